/*
 * Stores one book a user has added, with its cover, serialized info, sort time and the download
 * and study progress shown for it. The two boolean flags opt out of Lombok and get hand-written
 * accessors, while every other field uses generated ones.
 */
package com.dy.common.model.book;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * The all-args constructor takes fields in declaration order, so adding or reordering fields
 * changes its parameter list for every caller.
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class BookDBModel {
	/***
	 * 本表主键
	 */
	private Long id;
	/***
	 * 书本编号
	 */
	private Long bookId;
	/***
	 * 用户编号
	 */
	private Long userId;
	/***
	 * 书本名称
	 */
	private String bookName;
	/***
	 * 书本封面
	 */
	private String bookCover;
	/***
	 * 书本json
	 */
	private String bookInfoJson;
	/***
	 * 更新排序
	 */
	private long updateTime = 0;
	/***
	 * 书本被加入的次数
	 */
	private int bookCasedCount;
	/***
	 * 现在是否正在下载
	 */
	@Getter(AccessLevel.NONE)
	@Setter(AccessLevel.NONE)
	private boolean isDownloading;
	/***
	 * 当前下载的课程名称
	 */
	private String nowLessonsName;
	/***
	 * 当前下载网速
	 */
	private long nowDownloadSpeed;
	/***
	 * 当前下载进度
	 */
	private int nowProgress;
	/***
	 * 已下载大小
	 */
	private long totalSize;
	/***
	 * 已下载资源
	 */
	private int hasDownload;
	/***
	 * 已经学过的资源
	 */
	private int hasWatch;
	/***
	 * 是否选中
	 */
	@Getter(AccessLevel.NONE)
	@Setter(AccessLevel.NONE)
	private boolean isManagerSel;

	/**
	 * Hand-written so the names stay getIsDownloading and setIsDownloading, where Lombok would
	 * generate isDownloading and setDownloading for this boolean field.
	 */
	public boolean getIsDownloading() {
		return isDownloading;
	}

	public void setIsDownloading(boolean isDownloading) {
		this.isDownloading = isDownloading;
	}

	/**
	 * Same naming reason as the download flag: keeps getIsManagerSel and setIsManagerSel.
	 */
	public boolean getIsManagerSel() {
		return isManagerSel;
	}

	public void setIsManagerSel(boolean isManagerSel) {
		this.isManagerSel = isManagerSel;
	}

}
