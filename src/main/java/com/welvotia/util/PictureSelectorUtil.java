package com.welvotia.util;

import android.content.Context;
import android.text.TextUtils;

import com.dy.common.util.GlideEngine;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureSelectorStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks images with PictureSelector 3: the feedback and task pages pick several (keeping the ones
 * already chosen), the profile page one avatar from the gallery or the camera.
 */
public class PictureSelectorUtil {

    /** Receives the chosen images; a cancelled pick calls nothing. */
    public interface ISelectResult {
        void onSelect(ArrayList<LocalMedia> medias);
    }

    public static PictureSelectorStyle createSelectorStyle(Context context) {
        return new PictureSelectorStyle();
    }

    /** Several images, at most maxCount, starting from the ones already selected. */
    public static void openGalleryWithSelection(Context context, int maxCount, List<LocalMedia> selected,
                                                PictureSelectorStyle style, ISelectResult result) {
        PictureSelector.create(context)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSelectorUIStyle(style)
                .setSelectionMode(SelectModeConfig.MULTIPLE)
                .setMaxSelectNum(maxCount)
                .isDisplayCamera(true)
                .setSelectedData(selected)
                // each picked image gets a compressed copy: the pages upload getCompressPath()
                .setCompressEngine(new com.luck.picture.lib.PictureSelector.JpegCompressEngine(80, 0, false))
                .forResult(listener(result));
    }

    /** One image from the gallery. */
    public static void openGallery2(Context context, PictureSelectorStyle style, ISelectResult result) {
        PictureSelector.create(context)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSelectorUIStyle(style)
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setMaxSelectNum(1)
                .isDisplayCamera(false)
                .forResult(listener(result));
    }

    /** One photo taken with the camera. */
    public static void openCamera2(Context context, ISelectResult result) {
        PictureSelector.create(context)
                .openCamera(SelectMimeType.ofImage())
                .forResult(listener(result));
    }

    /** The file of a chosen image: the cropped or compressed copy when there is one, else the original. */
    public static String getSelectedPath(LocalMedia media) {
        if (media == null) {
            return "";
        }
        if (media.isCut() && !TextUtils.isEmpty(media.getCutPath())) {
            return media.getCutPath();
        }
        if (media.isCompressed() && !TextUtils.isEmpty(media.getCompressPath())) {
            return media.getCompressPath();
        }
        if (!TextUtils.isEmpty(media.getRealPath())) {
            return media.getRealPath();
        }
        return media.getAvailablePath();
    }

    private static OnResultCallbackListener<LocalMedia> listener(ISelectResult result) {
        return new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> list) {
                if (result != null) {
                    result.onSelect(list != null ? list : new ArrayList<>());
                }
            }

            @Override
            public void onCancel() {
            }
        };
    }
}
