package com.dy.common.base.cosxml;

import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;
import com.tencent.qcloud.core.common.QCloudClientException;

public class TransferUploadObject {

    public static class ServerCredentialProvider extends BasicLifecycleCredentialProvider {

        public String secretId;
        public String secretKey;
        public String token;

        /**
         * Set the three public fields before a fetch, since null values are passed through
         * unchanged.
         */
        @Override
        public QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException {

            // This uses the same fixed window as the download provider, 1496 apart.
            return new SessionQCloudCredentials(this.secretId, this.secretKey, this.token,
                    1556182000,1556183496);

        }
    }
}
