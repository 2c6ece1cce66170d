/*
 * Receives upload progress callbacks from the COS XML SDK and logs the completed and target
 * amounts together at info level.
 */
package com.dy.common.util.cosutils;

import com.blankj.utilcode.util.LogUtils;
import com.tencent.cos.xml.listener.CosXmlProgressListener;

/**
 * 文件上传进度监听
 */
public final class CosXmlUploadProgressListener implements CosXmlProgressListener {
    @Override
    public void onProgress(long complete, long target) {
        LogUtils.i("CosXmlServiceUrl_uploadUrl_" + complete + "_" + target);
    }
}
