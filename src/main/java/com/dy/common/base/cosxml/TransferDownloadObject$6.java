/*
 * Receives a download's outcome: failures print the stack trace of the exception given, and
 * success casts the generic result to a download task result.
 */
package com.dy.common.base.cosxml;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLDownloadTask;

public class TransferDownloadObject$6 implements CosXmlResultListener {
    @Override
    public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
        // Client exception is tested first; otherwise serviceException must not be null.
        if (clientException != null) {
            clientException.printStackTrace();
        } else {
            serviceException.printStackTrace();
        }
    }

    @Override
    public void onSuccess(CosXmlRequest request, CosXmlResult result) {
        // Fails with ClassCastException for another result type.
        COSXMLDownloadTask.COSXMLDownloadTaskResult downloadTaskResult = (COSXMLDownloadTask.COSXMLDownloadTaskResult) result;
    }
}
