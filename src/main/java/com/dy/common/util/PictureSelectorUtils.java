/*
 * Opens the picture selector gallery for images from a fragment, with options fixed here. Images
 * already held by the grid adapter are passed in as the current selection. Selected items are
 * compressed, previewable, and limited to the given count. The result or a cancel is handed to the
 * caller's OnPopBtnListener through MyResultCallback.
 */
package com.dy.common.util;

import android.util.Log;

import com.dy.common.R;
import com.dy.common.adapter.GridImageAdapter;
import com.dy.common.fragment.MVPBaseFragment;
import com.dy.common.interfase.OnPopBtnListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.List;

public class PictureSelectorUtils {
    /**
     * maxSelectNum caps how many images can be picked. The adapter's media list preselects items,
     * so reopening shows earlier choices as checked. Thumbnails load through GlideEngine, and
     * cached remote resources are resolved through GlideCacheEngine. Compression runs at quality
     * 80, with 100 as the minimum compress size.
     */
    public static void openPictureSelector(int maxSelectNum, GridImageAdapter mAdapter, MVPBaseFragment mMVPBaseFragment, OnPopBtnListener listener) {
        PictureSelector.create(mMVPBaseFragment)
                .openGallery(SelectMimeType.ofImage())
                .imageEngine(GlideEngine.getInstance())
                .theme(R.style.picture_WeChat_style)
                .isWeChatStyle(true)
                .isUseCustomCamera(false)
                .isWithVideoImage(true)
                .maxSelectNum(maxSelectNum)
                .maxVideoSelectNum(1)
                .imageSpanCount(4)
                .isReturnEmpty(false)
                .isAndroidQTransform(false)
                .loadCacheResourcesCallback(GlideCacheEngine.getInstance())
                .setRequestedOrientation(-1)
                .isOriginalImageControl(false)
                .selectionMode(2)
                .isPreviewImage(true)
                .isPreviewVideo(false)
                .isEnablePreviewAudio(false)
                .isCamera(true)
                .isZoomAnim(true)
                .isEnableCrop(false)
                .isCompress(true)
                .compressQuality(80)
                .synOrAsy(true)
                .queryMaxFileSize(10)
                .isOpenClickSound(false)
                .selectionData(mAdapter.getMediaList())
                .isPreviewEggs(true)
                .cutOutQuality(90)
                .minimumCompressSize(100)
                .forResult(new MyResultCallback(listener));
    }

    /**
     * Adapts the selector's result callback to OnPopBtnListener. A null listener makes both
     * outcomes no-ops.
     */
    public static class MyResultCallback implements OnResultCallbackListener<LocalMedia> {
        public OnPopBtnListener listener;

        public MyResultCallback(OnPopBtnListener listener) {
            this.listener = listener;
        }

        @Override
        public void onResult(List<LocalMedia> result) {
            // Logs each item's compression, crop, original and sandbox paths, size and dimensions
            // with an empty tag, for inspection only.
            for (LocalMedia media : result) {
                Log.i("", "是否压缩:" + media.isCompressed());
                Log.i("", "压缩:" + media.getCompressPath());
                Log.i("", "原图:" + media.getPath());
                Log.i("", "是否裁剪:" + media.isCut());
                Log.i("", "裁剪:" + media.getCutPath());
                Log.i("", "是否开启原图:" + media.isOriginal());
                Log.i("", "原图路径:" + media.getOriginalPath());
                Log.i("", "Android Q 特有Path:" + media.getSandboxPath());
                Log.i("", "宽高: " + media.getWidth() + "x" + media.getHeight());
                Log.i("", "Size: " + media.getSize());
            }
            if (listener != null) {
                // The selected list is passed on unchanged. Its order is the one the selector
                // produced.
                listener.onConfirm(result);
            }
        }

        @Override
        public void onCancel() {
            if (listener != null) {
                listener.cancel();
            }
        }
    }

}
