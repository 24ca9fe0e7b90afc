/*
 * Checks that the share URL encoder turns a space into a plus sign and writes ä and & as
 * percent-escaped UTF-8 bytes.
 */
package com.belnodor.technologies.appleflinger;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class UrlEncoderTest {
    @Test
    public void encodesSpacesAndNonAsciiAsUtf8() {
        assertEquals("Apfel+%C3%A4%26b", SocialShareHandler.UrlEncoder.encode("Apfel ä&b"));
    }
}
