/*
 * Immutable pair holding the seconds-resolution timestamp and the lowercase MD5 signature that
 * SignUtils.createSign produces together.
 */
package com.dy.common.util;

public class SignResult {

    public final long timestamp;
    public final String sign;

    public SignResult(long timestamp, String sign) {
        this.timestamp = timestamp;
        this.sign = sign;
    }

}
