/* Stand-in for the Tencent COS XML Android SDK (com.qcloud.cos:cos-android), a vendor upload SDK that is
   not served. The app only names these types (listeners, results, credentials) and starts no transfer: a download transfer and its result. */
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.model.CosXmlResult;

public class COSXMLDownloadTask {

    public static class COSXMLDownloadTaskResult extends CosXmlResult {
    }
}
