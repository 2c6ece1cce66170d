/*
 * Records points for a user's reading item; the int count defaults to zero, while the Long fields
 * start as null.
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
public class EveryDayReadDotModel {
	private Long id;
	private Long userId;
	private Long readingId;
	private Long pointValue;
	private int count;

}
