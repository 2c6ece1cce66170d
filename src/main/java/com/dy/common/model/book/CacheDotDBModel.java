/*
 * Stores a pending point record per user, book and lesson, with the point value and click count as
 * int fields that default to zero.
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
public class CacheDotDBModel {
	/**主键*/
	private Long id;
	/**用户编号*/
	private Long userId;
	/**书本编号*/
	private Long bookId;
	/**课程编号*/
	private Long lessonId;
	/**积分*/
	private int pointValue;
	/**点击次数*/
	private int count;
}
