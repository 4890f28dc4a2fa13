/*
 * Clamps an int into the inclusive range [min, max]: clamp(12, 0, 10) gives 10 and clamp(-3, 0,
 * 10) gives 0.
 */
package com.alrano.pdf.touch;

public class MathUtils {
    /**
     * Limit value between given bounds
     */
    public static int clamp(int n, int min, int max) {
        if (n <= min) {
            return min;
        } else if (n >= max) {
            return max;
        }
        return n;
    }
}
