/*
 * Download state listener that is told of each TransferState change and does nothing with it.
 */
package com.dy.common.base.cosxml;

import com.tencent.cos.xml.transfer.TransferState;
import com.tencent.cos.xml.transfer.TransferStateListener;

public class TransferDownloadObject$7 implements TransferStateListener {
    @Override
    public void onStateChanged(TransferState state) {}
}
