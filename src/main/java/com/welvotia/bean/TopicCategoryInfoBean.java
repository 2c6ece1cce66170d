/*
 * Holds a topic's name and id, plus a selected flag that starts false.
 */
package com.welvotia.bean;

public class TopicCategoryInfoBean {
    public String name;
    public String topicNo;

    public boolean selected;
}
