package com.dy.common.model.adress;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * One region of the province/city/district tree (greenDAO entity, table REGION_MODEL). childrens is the
 * nested tree as parsed from JSON and selected is the UI mark: neither is stored.
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class RegionModel {
	private Long id;
	private String regionCode;
	private String regionName;
	private String parentCode;
	private int level;
	private List<RegionModel> childrens;
	private boolean selected;
}
