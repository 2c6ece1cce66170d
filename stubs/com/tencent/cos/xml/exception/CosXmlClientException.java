/* Stand-in for the Tencent COS XML Android SDK (com.qcloud.cos:cos-android), a vendor upload SDK that is
   not served. The app only names these types (listeners, results, credentials) and starts no transfer: a failure on the client side of a request. */
package com.tencent.cos.xml.exception;

import com.tencent.qcloud.core.common.QCloudClientException;

public class CosXmlClientException extends QCloudClientException {
}
