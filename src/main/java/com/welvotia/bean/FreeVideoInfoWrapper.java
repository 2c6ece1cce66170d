/*
 * Wraps a free video entry as a list row for a multi-type adapter. Its view type is set once in
 * the constructor, 1 for content or 2 for a tip.
 */
package com.welvotia.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class FreeVideoInfoWrapper implements MultiItemEntity {
    public static final int LIST_ITEM_CONTENT = 1;
    public static final int LIST_ITEM_TIP = 2;

    public int itemType;

    public FreeVideoInfoBean mVideoInfo;

    public FreeVideoInfoWrapper(int itemType) {
        this.itemType = itemType;
    }


    @Override
    public int getItemType() {
        return itemType;
    }
}
