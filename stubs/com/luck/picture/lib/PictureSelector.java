/* Stand-in for PictureSelector 2's entry (com.luck.picture.lib.PictureSelector), not in the served v3:
 * the v2 chain create(fragment).openGallery(type)...forResult(listener) handed on to the served v3 API
 * (com.luck.picture.lib.basic.PictureSelector). v2 options v3 has are passed on; compression (isCompress,
 * compressQuality, minimumCompressSize, synOrAsy) is done by a JPEG compress engine here. v2 options with
 * no v3 counterpart (theme resource, WeChat style, custom camera, Android Q copy, crop quality, preview
 * eggs, cache engine) are kept on the model but change nothing in v3's picker. */
package com.luck.picture.lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.engine.CacheResourcesEngine;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    private final com.luck.picture.lib.basic.PictureSelector selector;

    private PictureSelector(com.luck.picture.lib.basic.PictureSelector selector) {
        this.selector = selector;
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(com.luck.picture.lib.basic.PictureSelector.create(fragment));
    }

    /** Opens the gallery for a media type (0 all, 1 image, 2 video, 3 audio, as in v2 and v3). */
    public SelectionModel openGallery(int chooseMode) {
        return new SelectionModel(selector.openGallery(chooseMode));
    }

    /** The v2 option chain over a v3 PictureSelectionModel. */
    public static final class SelectionModel {
        private final com.luck.picture.lib.basic.PictureSelectionModel model;
        private boolean compress;
        private int compressQuality = 80;
        private int minimumCompressSizeKb = 100;
        private boolean compressSynchronously = true;

        /** v2-only settings, kept as given. */
        public int themeStyleId;
        public boolean weChatStyle;
        public boolean useCustomCamera;
        public boolean androidQTransform;
        public boolean enableCrop;
        public int cutOutQuality;
        public boolean previewEggs;
        public CacheResourcesEngine cacheResourcesEngine;

        SelectionModel(com.luck.picture.lib.basic.PictureSelectionModel model) {
            this.model = model;
        }

        public SelectionModel imageEngine(ImageEngine engine) {
            model.setImageEngine(engine);
            return this;
        }

        public SelectionModel theme(int themeStyleId) {
            this.themeStyleId = themeStyleId;
            return this;
        }

        public SelectionModel isWeChatStyle(boolean weChatStyle) {
            this.weChatStyle = weChatStyle;
            return this;
        }

        public SelectionModel isUseCustomCamera(boolean useCustomCamera) {
            this.useCustomCamera = useCustomCamera;
            return this;
        }

        public SelectionModel isWithVideoImage(boolean withVideoImage) {
            model.isWithSelectVideoImage(withVideoImage);
            return this;
        }

        public SelectionModel maxSelectNum(int max) {
            model.setMaxSelectNum(max);
            return this;
        }

        public SelectionModel maxVideoSelectNum(int max) {
            model.setMaxVideoSelectNum(max);
            return this;
        }

        public SelectionModel imageSpanCount(int count) {
            model.setImageSpanCount(count);
            return this;
        }

        public SelectionModel isReturnEmpty(boolean returnEmpty) {
            model.isEmptyResultReturn(returnEmpty);
            return this;
        }

        public SelectionModel isAndroidQTransform(boolean transform) {
            this.androidQTransform = transform;
            return this;
        }

        public SelectionModel loadCacheResourcesCallback(CacheResourcesEngine engine) {
            this.cacheResourcesEngine = engine;
            return this;
        }

        public SelectionModel setRequestedOrientation(int orientation) {
            model.setRequestedOrientation(orientation);
            return this;
        }

        public SelectionModel isOriginalImageControl(boolean originalControl) {
            model.isOriginalControl(originalControl);
            return this;
        }

        /** 1 single, 2 multiple (same codes in v3). */
        public SelectionModel selectionMode(int mode) {
            model.setSelectionMode(mode);
            return this;
        }

        public SelectionModel isPreviewImage(boolean preview) {
            model.isPreviewImage(preview);
            return this;
        }

        public SelectionModel isPreviewVideo(boolean preview) {
            model.isPreviewVideo(preview);
            return this;
        }

        public SelectionModel isEnablePreviewAudio(boolean preview) {
            model.isPreviewAudio(preview);
            return this;
        }

        public SelectionModel isCamera(boolean displayCamera) {
            model.isDisplayCamera(displayCamera);
            return this;
        }

        public SelectionModel isZoomAnim(boolean zoomAnim) {
            model.isSelectZoomAnim(zoomAnim);
            return this;
        }

        /**
         * This value is only stored. No crop screen follows the selection in this stub, whereas in
         * PictureSelector 2 a true value opened a crop screen after the media were picked.
         */
        public SelectionModel isEnableCrop(boolean enableCrop) {
            this.enableCrop = enableCrop;
            return this;
        }

        public SelectionModel isCompress(boolean compress) {
            this.compress = compress;
            return this;
        }

        /** JPEG quality (0-100) of compressed images. */
        public SelectionModel compressQuality(int quality) {
            this.compressQuality = Math.max(0, Math.min(100, quality));
            return this;
        }

        /** True: images are compressed on the calling thread; false: on a worker thread. */
        public SelectionModel synOrAsy(boolean synchronous) {
            this.compressSynchronously = synchronous;
            return this;
        }

        /** Files larger than this many MB are not listed. */
        public SelectionModel queryMaxFileSize(float maxMb) {
            model.setFilterMaxFileSize((long) (maxMb * 1024));
            return this;
        }

        public SelectionModel isOpenClickSound(boolean clickSound) {
            model.isOpenClickSound(clickSound);
            return this;
        }

        public SelectionModel selectionData(List<LocalMedia> selected) {
            model.setSelectedData(selected);
            return this;
        }

        public SelectionModel isPreviewEggs(boolean previewEggs) {
            this.previewEggs = previewEggs;
            return this;
        }

        public SelectionModel cutOutQuality(int quality) {
            this.cutOutQuality = quality;
            return this;
        }

        /** Images up to this many KB are left uncompressed. */
        public SelectionModel minimumCompressSize(int kb) {
            this.minimumCompressSizeKb = kb;
            return this;
        }

        /** Opens the picker; the chosen media (or a cancel) go to listener. */
        public void forResult(OnResultCallbackListener<LocalMedia> listener) {
            if (compress) {
                model.setCompressEngine(new JpegCompressEngine(compressQuality, minimumCompressSizeKb, compressSynchronously));
            }
            model.forResult(new com.luck.picture.lib.interfaces.OnResultCallbackListener<LocalMedia>() {
                @Override
                public void onResult(ArrayList<LocalMedia> result) {
                    listener.onResult(result);
                }

                @Override
                public void onCancel() {
                    listener.onCancel();
                }
            });
        }
    }

    /** Re-encodes picked images larger than a threshold as JPEG files in the app's cache. */
    public static final class JpegCompressEngine implements CompressFileEngine {
        private final int quality;
        private final int minimumKb;
        private final boolean synchronous;

        public JpegCompressEngine(int quality, int minimumKb, boolean synchronous) {
            this.quality = quality;
            this.minimumKb = minimumKb;
            this.synchronous = synchronous;
        }

        @Override
        public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
            Context app = context.getApplicationContext();
            Runnable work = () -> {
                for (Uri uri : source) {
                    // v3 files its media under the path it gave: a plain path for file: URIs, else the URI.
                    String key = "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString();
                    call.onCallback(key, compress(app, uri));
                }
            };
            if (synchronous) {
                work.run();
            } else {
                new Thread(work, "PictureSelector-compress").start();
            }
        }

        /** Path of the compressed copy, or null to keep the original. */
        private String compress(Context context, Uri uri) {
            try {
                byte[] bytes;
                try (InputStream in = open(context, uri)) {
                    if (in == null) {
                        return null;
                    }
                    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                    byte[] chunk = new byte[8192];
                    for (int n; (n = in.read(chunk)) > 0; ) {
                        buffer.write(chunk, 0, n);
                    }
                    bytes = buffer.toByteArray();
                }
                if (bytes.length <= (long) minimumKb * 1024) {
                    return null;
                }
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                if (bitmap == null) {
                    return null;
                }
                File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
                File out = new File(dir, "compress_" + System.nanoTime() + ".jpg");
                try (OutputStream os = new FileOutputStream(out)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
                } finally {
                    bitmap.recycle();
                }
                return out.getAbsolutePath();
            } catch (Exception e) {
                return null;
            }
        }

        private static InputStream open(Context context, Uri uri) throws Exception {
            String scheme = uri.getScheme();
            if (scheme == null || "file".equals(scheme)) {
                return new FileInputStream(uri.getPath());
            }
            return context.getContentResolver().openInputStream(uri);
        }
    }
}
