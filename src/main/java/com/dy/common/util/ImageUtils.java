/*
 * Saves bitmaps into the shared image collection through MediaStore as PNG files, and shows a
 * toast on success or failure. There are three entry routes. saveUrlImage downloads the image with
 * Glide and hands it to saveBitmapToGallery. saveViewAsImage renders a view, asks a BaseActivity
 * for the storage permission, then writes the bitmap in saveBitmapIfGranted. requestSaveUrlImage
 * asks for the permission first, then goes through handlePermissionResult and
 * downloadWithPermission to downloadAndSave, the only path that reports success to a Kotlin
 * callback. Glide calls the SimpleTarget callbacks on the main thread, so the writes run there,
 * and the Kotlin-facing methods return null in place of Unit.
 */
package com.dy.common.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dy.common.base.activity.BaseActivity;

import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 图片处理工具
 */
public class ImageUtils {
    /**
     * Static bridge that lets the Glide callback reach the instance method; utils must not be
     * null, and isWxScan is passed through unchanged.
     */
    public static void saveBitmap(ImageUtils utils, Bitmap bitmap, String filename, Context context, boolean isWxScan) {

        utils.saveBitmapToGallery(bitmap, filename, context, isWxScan);
    }

    /**
     * Loads url without disk caching, so each call fetches the image again. A null or empty url is
     * loaded as an empty string model and is not wrapped in a GlideUrl carrying the Referer
     * header. The arrived bitmap is written the same way as in saveBitmapToGallery, but function
     * is invoked with true after the write.
     */
    private void downloadAndSave(Context context, String url, Function1 function) {
        Glide.with(context).asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .load(TextUtils.isEmpty(url) ? "" : new GlideUrl(url, new LazyHeaders.Builder()
                .addHeader("Referer", "https://images.example").build()))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        try {
                            if (bitmap != null) {

                                // 保存图片到相册
                                String displayName = new SimpleDateFormat("SXS_yyyyMMddHHmmss", Locale.getDefault()).format(new Date()) + ".png";
                                String mimeType = "image/png";

                                ContentResolver contentResolver = context.getContentResolver();
                                ContentValues contentValues = new ContentValues();
                                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName);
                                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);

                                // 设置存储路径
                                if (Build.VERSION.SDK_INT >= 29) {
                                    contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                                }

                                // insert creates the row and returns its content Uri, or null when
                                // the provider refuses, which leads to the failure toast below.
                                Uri imageUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                                if (imageUri != null) {
                                    OutputStream outputStream = contentResolver.openOutputStream(imageUri);
                                    // PNG is lossless, so the quality value 100 has no effect on
                                    // the output.
                                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);

                                    if (outputStream != null) {
                                        outputStream.close();
                                    }
                                    // 刷新相册
                                    MediaScannerConnection.scanFile(context, new String[]{Objects.requireNonNull(imageUri.getPath())}, new String[]{mimeType}, null);
                                    // function is invoked only here, after the image is written;
                                    // denial and failures only toast, so callers of this path
                                    // never receive false.
                                    function.invoke(true);
                                    ToastUtils.showShortToast("保存成功");
                                } else {
                                    ToastUtils.showShortToast("保存失败");
                                }
                            } else {
                                ToastUtils.showShortToast("保存失败");
                            }
                        } catch (Exception e) {
                            // Exceptions from opening, compressing, closing or scanning are
                            // reduced to the failure toast and a stack trace.
                            ToastUtils.showShortToast("保存失败");
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 保存图片url
     *
     * @param url 需要保存的图片url
     */
    public void saveUrlImage(String url, Context context, boolean isWxScan) {
        // Uses DiskCacheStrategy.ALL, so saving the same URL again can be served from Glide's disk
        // cache; the Referer header and empty-url handling match downloadAndSave.
        Glide.with(context).asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .load(TextUtils.isEmpty(url) ? "" : new GlideUrl(url, new LazyHeaders.Builder()
                        .addHeader("Referer", "https://images.example").build()))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        try {
                            if (bitmap != null) {
                                String filename = new SimpleDateFormat("SXS_yyyyMMddHHmmss", Locale.getDefault()).format(new Date()) + ".png";
                                // contentResolver.insert sits outside the try in
                                // saveBitmapToGallery, so an exception it throws lands in the
                                // catch below and shows the failure toast.
                                ImageUtils.saveBitmap(ImageUtils.this, bitmap, filename, context, isWxScan);
                            } else {
                                ToastUtils.showShortToast("保存失败");
                            }
                        } catch (Exception e) {
                            ToastUtils.showShortToast("保存失败");
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 保存视图为图片
     *
     * @param view 需要截图的视图
     */
    public void saveViewAsImage(View view, Context context, boolean isWxScan) {
        // 获取视图的Bitmap
        Bitmap bitmap = com.blankj.utilcode.util.ImageUtils.view2Bitmap(view);
        // The bitmap is rendered now, before any permission prompt, so the saved image shows the
        // view as it looked at this call.
        saveBitmapWithPermission(bitmap, context, isWxScan);
    }

    /**
     * 保存Bitmap图片
     *
     * @param bitmap 需要保存的Bitmap对象
     */
    public void saveBitmapWithPermission(Bitmap bitmap, Context context, boolean isWxScan) {
        // Only a BaseActivity can host the permission request; with any other context nothing is
        // saved and no toast appears.
        if (context instanceof BaseActivity) {
            // The grant result arrives in the lambda, which forwards the already-rendered bitmap
            // to the static saveBitmapIfGranted.
            PermissionUtil.INSTANCE.requestPermission((BaseActivity) context, "android.permission.WRITE_EXTERNAL_STORAGE",
                    isGranted -> saveBitmapIfGranted(bitmap, context, isGranted));

        }
    }

    /**
     * Receives the permission result: a grant starts the download, a denial shows the permission
     * toast. isGranted is unboxed, so it must not be null.
     */
    public Unit downloadWithPermission(Context context, String url, Function1 function, Boolean isGranted) {
        if (isGranted) {
            downloadAndSave(context, url, function);
        } else {
            ToastUtils.showShortToast("保存失败，请先授权存储权限");
        }
        return null;
    }

    /**
     * 保存图片[imageUrl],先动态申请权限，用户同意之后保存图片，保存成功后回调 [function]
     *
     * @param imageUrl 图片地址
     * @param context  需为 BaseActivity
     * @param function 保存成功后以 true 回调
     */
    public void requestSaveUrlImage(String imageUrl, Context context, Function1<Boolean, Unit> function) {
        // The grant result goes on to handlePermissionResult, then downloadWithPermission, then
        // downloadAndSave. The cast is unchecked, so a context that is not a BaseActivity throws
        // ClassCastException here.
        PermissionUtil.INSTANCE.requestPermission((BaseActivity) context, "android.permission.WRITE_EXTERNAL_STORAGE",
                isGranted -> handlePermissionResult(context, imageUrl, function, isGranted));
    }

    /**
     * Writes bitmap as a PNG named displayName and toasts the outcome. insert runs outside the
     * try, so its exceptions reach the caller. The steps from opening the stream to the media scan
     * are caught and reported as a failure.
     */
    public final void saveBitmapToGallery(Bitmap bitmap, String displayName, Context context, boolean isWxScan) {
        String mimeType = "image/png";

        ContentResolver contentResolver = context.getContentResolver();
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName);
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);

        // 设置存储路径
        if (Build.VERSION.SDK_INT >= 29) {
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        }

        Uri imageUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        // A null Uri means no row was created, so nothing is written.
        if (imageUri != null) {
            try {
                OutputStream outputStream = contentResolver.openOutputStream(imageUri);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);

                if (outputStream != null) {
                    outputStream.close();
                }
                // 刷新相册
                MediaScannerConnection.scanFile(context, new String[]{Objects.requireNonNull(imageUri.getPath())}, new String[]{mimeType}, null);
                ToastUtils.showShortToast("保存成功");
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showShortToast("保存失败");
            }
        } else {
            ToastUtils.showShortToast("保存失败");
        }
    }

    /**
     * Static, so the permission lambda can call it without an instance. It performs the same write
     * as saveBitmapToGallery under a generated timestamp name. A denied permission, a null bitmap,
     * a failed insert or any exception each show a toast instead.
     */
    public static Unit saveBitmapIfGranted(Bitmap bitmap, Context context, Boolean isGranted) {
        if (isGranted) {
            try {
                if (bitmap != null) {

                    // 保存图片到相册
                    String displayName = new SimpleDateFormat("SXS_yyyyMMddHHmmss", Locale.getDefault()).format(new Date()) + ".png";
                    String mimeType = "image/png";

                    ContentResolver contentResolver = context.getContentResolver();
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName);
                    contentValues.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);

                    // 设置存储路径
                    if (Build.VERSION.SDK_INT >= 29) {
                        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                    }

                    Uri imageUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    if (imageUri != null) {
                        OutputStream outputStream = contentResolver.openOutputStream(imageUri);
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);

                        if (outputStream != null) {
                            outputStream.close();
                        }
                        // 刷新相册
                        MediaScannerConnection.scanFile(context, new String[]{Objects.requireNonNull(imageUri.getPath())}, new String[]{mimeType}, null);
                        ToastUtils.showShortToast("保存成功");
                    } else {
                        ToastUtils.showShortToast("保存失败");
                    }
                } else {
                    ToastUtils.showShortToast("保存失败");
                }
            } catch (Exception e) {
                ToastUtils.showShortToast("保存失败");
                e.printStackTrace();
            }
        } else {
            ToastUtils.showShortToast("保存失败，请先授权存储权限");
        }
        return null;
    }

    /**
     * Forwards the permission result unchanged; it is the target of the lambda in
     * requestSaveUrlImage.
     */
    public Unit handlePermissionResult(Context context, String url, Function1 function, Boolean isGranted) {
        downloadWithPermission(context, url, function, isGranted);
        return null;
    }
}
