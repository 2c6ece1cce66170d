/* Stand-in for the Tencent COS XML Android SDK (com.qcloud.cos:cos-android), a vendor upload SDK that is
   not served. The app only names these types (listeners, results, credentials) and starts no transfer: a provider that fetches new credentials when the old ones run out. */
package com.tencent.qcloud.core.auth;

import com.tencent.qcloud.core.common.QCloudClientException;

public abstract class BasicLifecycleCredentialProvider {

    protected abstract QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException;
}
