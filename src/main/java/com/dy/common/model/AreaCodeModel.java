/*
 * Holds one area entry with its country name, number and a selection flag; Lombok generates
 * accessors and both constructors.
 */
package com.dy.common.model;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
public class AreaCodeModel {
	private Long id;
	private String areaCountryName;
	private String areaNumber;
	private Boolean isSelected;
}
