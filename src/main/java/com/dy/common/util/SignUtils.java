/*
 * Builds request signatures. The origin sign is split into three pieces joined by fixed literal
 * segments, the timestamp is appended, and the whole string is MD5-hashed into lowercase hex.
 */
package com.dy.common.util;

import com.blankj.utilcode.util.EncryptUtils;

public class SignUtils {

    /**
     * 构造需加密的串
     *
     * @param originSign    原始sign
     * @param timestamp     时间戳
     * @return String
     */
    public static String buildSignSource(String originSign, long timestamp){

        // A null origin is treated as empty, so the pieces become "" and the source is just the
        // literals plus the timestamp.
        if (originSign == null) {
            originSign = "";
        }

        int originSignLen = originSign.length();

        // The pieces are characters 0-3, 3-7 and 7-end, each clamped to the length. "abcdefghij"
        // gives "abc", "defg" and "hij", while "ab" gives "ab", "" and "".
        String result = originSign.substring(0, Math.min(3, originSignLen))
                + "<SALT_1>" + originSign.substring(Math.min(3, originSignLen), Math.min(7, originSignLen))
                + "<SALT_2>" + originSign.substring(Math.min(7, originSignLen), originSignLen)
                + "<SALT_3>" + timestamp;

        return result;
    }

    public static SignResult createSign(String originSign){
        //精确到秒
        long timestamp= System.currentTimeMillis()/1000;

        String result = SignUtils.buildSignSource(originSign, timestamp);

        // The timestamp from the line above goes both into the hashed source and into SignResult,
        // so a verifier can rebuild the same source.
        String sign = EncryptUtils.encryptMD5ToString(result).toLowerCase();

        return new SignResult(timestamp, sign);
    }
}
