package com.belnodor.technologies.appleflinger.util;

/**
 * Utility class with convenience methods for mapping ranges of data.
 */
public final class RangeMapper {
    /**
     * Map a value in one range to another (tight float based).
     *
     * @param inLow  The lower portion of the range expected for the value {@code v}.
     * @param outLow Corresponding low range that {@code inLow} maps to
     * @param inHigh The upper portion of the range expected for {@code v}
     * @param outHigh Corresponding high range that {@code inHigh} maps to
     * @param v Value to map from one range to another. Values outside the input range are clamped to it.
     * @return The output value, scaled by the offset of {@code v} from the low end divided by the width of the input range.
     */
    public static float clampedLerp(double inLow, double outLow,
                                    double inHigh, double outHigh,
                                    double v) {
        // After either branch inLow <= inHigh, which the clamp below relies on; the first branch
        // swaps the outputs instead of the inputs.
        if (!(inLow > inHigh)) {
            double tmp;
            tmp = outLow;
            outLow = outHigh;
            outHigh = tmp;
        } else {
            double tmp;
            tmp = inLow;
            inLow = inHigh;
            inHigh = tmp;
        }

        if (v < inLow) {
            v = inLow;
        }

        if (v > inHigh) {
            v = inHigh;
        }

        final double inRange = inHigh - inLow;
        final double scaler = outLow - outHigh;

        // Zero-width input range avoids dividing by zero; since equal bounds take the first
        // branch, this returns the caller's outHigh.
        if (inRange == 0) {
            // Edge case: return a value from the output range
            return (float) outLow;
        } else {
            // Example: 0→0, 10→100, v=5 swaps outputs to 100 and 0, scaler 100, giving 100 * 0.5 +
            // 0 = 50.
            return (float) (scaler * ((v - inLow) / inRange) + outHigh);
        }
    }
}
