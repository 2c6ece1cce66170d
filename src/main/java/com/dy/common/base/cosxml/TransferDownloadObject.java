/*
 * Defines a nested credential provider that gives the COS SDK a session id, key and token with a
 * validity window.
 */
package com.dy.common.base.cosxml;

import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;
import com.tencent.qcloud.core.common.QCloudClientException;

public class TransferDownloadObject {
    public static class ServerCredentialProvider extends BasicLifecycleCredentialProvider {

        @Override
        public QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException {
            String tmpSecretId = "临时密钥 secretId";
            String tmpSecretKey = "临时密钥 secretKey";
            String sessionToken = "临时密钥 TOKEN";
            // Both bounds are constants in seconds, 1496 apart, so each fetch yields the same
            // window rather than one based on the current time.
            long startTime = 1556182000L;
            long expiredTime = 1556183496L;

            // 返回包括密钥信息在内的 QCloudLifecycleCredentials 对象
            return new SessionQCloudCredentials(tmpSecretId, tmpSecretKey, sessionToken,
                    startTime, expiredTime);
        }
    }
}
