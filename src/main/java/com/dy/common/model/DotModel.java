/*
 * Carries a point value tied to a lesson number and a course number, with Lombok-generated
 * accessors and constructors.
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
public class DotModel {
	private Long lessonsNo;
	private String courseNo;
	private Long pointValue;
}
