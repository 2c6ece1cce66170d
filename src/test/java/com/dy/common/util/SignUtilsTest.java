/*
 * Pins SignUtils.buildSignSource with fixed examples, then checks createSign against an MD5
 * computed here.
 */
package com.dy.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.junit.Test;

/** The login request's sign: the name cut at 3 and 7 with the salts between, then the time, MD5 in lower-case hex. */
public class SignUtilsTest {

    @Test
    public void signSourceCutsTheNameAroundTheSalts() {
        // Eleven digits split as 138, 0013 and 8000, that is cut at indexes 3 and 7, with the
        // timestamp last.
        assertEquals("138<SALT_1>0013<SALT_2>8000<SALT_3>1700000000",
                SignUtils.buildSignSource("13800138000", 1700000000L));
        // A name shorter than 3 stays whole with the salts run together after it; null counts as
        // empty.
        assertEquals("ab<SALT_1><SALT_2><SALT_3>5", SignUtils.buildSignSource("ab", 5));
        assertEquals("<SALT_1><SALT_2><SALT_3>5", SignUtils.buildSignSource(null, 5));
    }

    @Test
    public void signIsTheMd5OfTheSourceAtTheCurrentSecond() throws Exception {
        long before = System.currentTimeMillis() / 1000;
        SignResult result = SignUtils.createSign("13800138000");
        long after = System.currentTimeMillis() / 1000;

        // Bracketing by the seconds before and after keeps this valid when the call crosses a
        // second.
        assertTrue(result.timestamp >= before && result.timestamp <= after);
        byte[] md5 = MessageDigest.getInstance("MD5").digest(
                SignUtils.buildSignSource("13800138000", result.timestamp).getBytes(StandardCharsets.UTF_8));
        // %032x keeps leading zeros that BigInteger drops.
        assertEquals(String.format("%032x", new BigInteger(1, md5)), result.sign);
    }
}
