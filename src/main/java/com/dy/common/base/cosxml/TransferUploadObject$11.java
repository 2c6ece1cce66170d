/*
 * Upload progress listener that discards each completed and target update.
 */
package com.dy.common.base.cosxml;

import com.tencent.cos.xml.listener.CosXmlProgressListener;

public final class TransferUploadObject$11 implements CosXmlProgressListener {
    @Override
    public void onProgress(long complete, long target) {}
}
