/*
 * Stores a point record for a user's book and lesson; the int point value defaults to zero, while
 * the ids may be null.
 */
package com.dy.common.model.book;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
public class ErrorDotDBModel {
	private Long id;
	private Long userId;
	private Long bookId;
	private Long lessonId;
	private int pointValue;
}
