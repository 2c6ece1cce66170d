/*
 * Builds session credentials for uploads from three public fields, which callers set before the
 * SDK asks for credentials.
 */
package com.dy.common.base.cosxml;

import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;
import com.tencent.qcloud.core.common.QCloudClientException;

public class TransferUploadObject {

    public static class ServerCredentialProvider extends BasicLifecycleCredentialProvider {

        /**
         * These are read at every fetch, so new values apply from the next refresh.
         */
        public String secretId;
        public String secretKey;
        public String token;

        @Override
        public QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException {

            // This uses a window 1496 seconds long, starting at the current time.
            long beginTime = System.currentTimeMillis() / 1000;
            // beginTime is whole epoch seconds: 5,000,999 ms gives a window from 5000 to 6496.
            return new SessionQCloudCredentials(this.secretId, this.secretKey, this.token,
                    beginTime, beginTime + 1496);

        }
    }
}
