/*
 * Represents a row in a post detail list for a multi-type adapter. The constructor fixes the row
 * type, 1 for post detail or 2 for comment, and the row holds a post in mTaskDetailInfoBean or a
 * comment in mCommentInfoBean. Both nested types read isTeacher as 1 teacher or 2 assistant and
 * offer a like toggle; the comment also reports ownership and authorship.
 */
package com.welvotia.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class PublishTaskDetailInfoBean implements MultiItemEntity {
    private static final int ISTEACHER = 1;
    private static final int ISASSISTANT = 2;

    private static final int IS_OWN = 1;
    //作者显示标志 0:否 1:是
    private static final int IS_AUTHOR = 1;

    public static final int LIKED = 1;
    public static final int UNLIKED = 0;

    public static final int LIST_ITEM_DETAIL_INFO_CONTENT = 1;
    public static final int LIST_ITEM_COMMENT_CONTENT = 2;
    public int itemType;

    public PublishTaskDetailInfoBean(int itemType) {
        this.itemType = itemType;
    }


    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * The constructor sets neither field, so both stay null until assigned.
     */
    public TaskDetailInfoBean mTaskDetailInfoBean;
    public CommentInfoBean mCommentInfoBean;

    public static class TaskDetailInfoBean {
        public String postContent; // 帖子内容
        public List<String> postImageList; // 帖子图片列表
        public String showTime; // 显示时间（距离发布时间多长时间），如“15分钟前”
        public int replies; // 回复数量
        public int likes; // 点赞量
        public int isTeacher; // 发帖人类型（1 老师  2 助教）
        public String nickName; // 发帖人昵称
        public int isLikes; // 当前用户是否点赞（1 已点赞 0 未点赞）
        public String topicName; // 帖子所属主题名字
        public String topicNo; // 帖子所属主题ID
        public String userImage;

        /**
         * isTeacher 2 means assistant and 1 means teacher; any other value makes both checks
         * false.
         */
        public boolean isAssistant() {
            return isTeacher == ISASSISTANT;
        }

        public boolean isTeacher() {
            return isTeacher == ISTEACHER;
        }

        public boolean isLiked() {
            return LIKED == isLikes;
        }

        /**
         * Flips isLikes: 1 becomes 0, and 0 or any other value becomes 1. The likes count is not
         * touched, so it has to be adjusted separately to stay in step.
         */
        public void setLikes() {
            isLikes = LIKED == isLikes ? UNLIKED : LIKED;
        }
    }

    public static class CommentInfoBean {
        public String postContent; // 帖子内容
        public String commentNo; // 评论编号
        public String showTime; // 发布评论（距离现在多长时间），如“10分钟前”
        public int likes; // 评论点赞数
        public int isTeacher; // 是否老师(1 老师  2 助教)
        public String nickName; // 用户昵称
        public int isLikes; // 当前用户是否点赞过评论(0 未点赞  1 已点赞)
        public int isOwn; // 主题是否属于当前用户 1 是 0 否
        public String userImage;

        public int isAuthor; // 评论人是否为作者， 0:否 1:是

        /**
         * True only when isOwn is exactly 1.
         */
        public boolean isOwnSendComment() {
            return isOwn == IS_OWN;
        }

        public boolean isAssistant() {
            return isTeacher == ISASSISTANT;
        }

        public boolean isTeacher() {
            return isTeacher == ISTEACHER;
        }

        public boolean isLiked() {
            return LIKED == isLikes;
        }

        /**
         * Same toggle as the post's setLikes: 1 becomes 0, anything else becomes 1, and likes is
         * left unchanged.
         */
        public void setLikes() {
            isLikes = LIKED == isLikes ? UNLIKED : LIKED;
        }

        public boolean isAuthor() {
            return isAuthor == IS_AUTHOR;
        }
    }
}
