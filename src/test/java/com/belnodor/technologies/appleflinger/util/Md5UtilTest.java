/*
 * Checks that md5Hex writes a digest as 32 hex digits, keeping leading zero bytes, for two inputs
 * with known digests.
 */
package com.belnodor.technologies.appleflinger.util;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class Md5UtilTest {
    @Test
    public void digestWithALeadingZeroByteKeepsThirtyTwoDigits() {
        // MD5("jk8ssl") begins with a zero byte.
        assertEquals("0000000018e6137ac2caab16074784a6", Md5Util.md5Hex("jk8ssl"));
        assertEquals("5d41402abc4b2a76b9719d911017c592", Md5Util.md5Hex("hello"));
    }
}
