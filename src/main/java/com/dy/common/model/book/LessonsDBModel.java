/*
 * Stores one lesson of a user's book with its download state, speed, progress, sizes, source URL,
 * local file path, sort order and learning-plan flag.
 */
package com.dy.common.model.book;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * The defaults for isEncrypt, isManagerSel and learnPlan apply only through the no-arg
 * constructor; the all-args constructor sets every field from its arguments.
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class LessonsDBModel {
	/***
	 * 本表主键
	 */
	private Long id;
	/***
	 * 标示
	 */
	private String tag;
	/***
	 * 用户编号
	 */
	private Long userId;
	/***
	 * 书本编号
	 */
	private Long bookId;
	/***
	 * 课程编号
	 */
	private Long lessonsId;
	/***
	 * 课程名称
	 */
	private String lessonsName;
	/***
	 * 时长
	 */
	private long videoTime;
	/***
	 * 下载状态
	 */
	private int downLoadStats;
	/***
	 * 下载速度
	 */
	private long nowDownloadSpeed;
	/***
	 * 下载进度
	 */
	private int nowProgress;
	/***
	 * 总大小
	 */
	private long totalSize;
	/***
	 * 当前大小
	 */
	private long currentSize;
	/***
	 * 下载地址
	 */
	private String url;
	/***
	 * 是否加密
	 */
	private int isEncrypt = 0;
	/***
	 * 课程json
	 */
	private String lessonJson;
	/***
	 * 文件地址
	 */
	private String filePath;
	/***
	 * 排序
	 */
	private int sort;
	/***
	 * 是否选中
	 */
	@Getter(AccessLevel.NONE)
	@Setter(AccessLevel.NONE)
	private boolean isManagerSel = false;
	/***
	 * 是否添加到计划
	 */
	private int learnPlan = 0;

	/**
	 * Hand-written so the names stay getIsManagerSel and setIsManagerSel rather than Lombok's
	 * isManagerSel and setManagerSel.
	 */
	public boolean getIsManagerSel() {
		return isManagerSel;
	}

	public void setIsManagerSel(boolean isManagerSel) {
		this.isManagerSel = isManagerSel;
	}
}
