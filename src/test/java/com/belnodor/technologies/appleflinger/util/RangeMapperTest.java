/*
 * Pins down clampedLerp, whose arguments are input low, output low, input high, output high and
 * the value. The cases cover ranges that do not start at zero, a reversed input range, clamping
 * outside the range and an input range of zero width.
 */
package com.belnodor.technologies.appleflinger.util;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class RangeMapperTest {
    @Test
    public void mapsARangeThatDoesNotStartAtZero() {
        // Slingshot's band: the shortest length maps to the thickest band, the longest to the thinnest.
        assertEquals(0.0889f, RangeMapper.clampedLerp(0.228, 0.0889, 0.794, 0.055, 0.228), 1e-6);
        assertEquals(0.055f, RangeMapper.clampedLerp(0.228, 0.0889, 0.794, 0.055, 0.794), 1e-6);
        // 15 lies halfway between 10 and 20, so it maps halfway between 10 and 20: 15.
        assertEquals(15f, RangeMapper.clampedLerp(10, 10, 20, 20, 15), 1e-6);
    }

    @Test
    public void mapsAReversedInputRange() {
        assertEquals(100f, RangeMapper.clampedLerp(20, 100, 10, 200, 20), 1e-4);
        // 15 is halfway from 20 to 10, so the output is halfway from 100 to 200: 150.
        assertEquals(150f, RangeMapper.clampedLerp(20, 100, 10, 200, 15), 1e-4);
    }

    @Test
    public void clampsToTheInputRange() {
        // 5 lies below the input range 10 to 20 and clamps to the output 0; 25 above it clamps to
        // 100.
        assertEquals(0f, RangeMapper.clampedLerp(10, 0, 20, 100, 5), 1e-6);
        assertEquals(100f, RangeMapper.clampedLerp(10, 0, 20, 100, 25), 1e-6);
    }

    @Test
    public void zeroWidthRangeGivesTheHighOutput() {
        // Both input ends are 3, and the value 3 gives the high output 7.
        assertEquals(7f, RangeMapper.clampedLerp(3, 5, 3, 7, 3), 1e-6);
    }
}
