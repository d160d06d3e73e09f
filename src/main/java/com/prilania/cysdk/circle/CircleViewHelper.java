/*
 * Converts this device's pixels to the fixed-width scale that circled positions are expressed in.
 */
package com.prilania.cysdk.circle;

import com.prilania.cysdk.collection.CYIO;

public class CircleViewHelper {
    /**
     * Width of the standard screen that circled element positions are given in.
     */
    private static final double STANDARD_WIDTH = 720.0;

    /**
     * Factor from this screen's pixels to the standard screen's, e.g. 0.5 on a 1440 px wide one.
     */
    public static double getRatioStandard() {
        int width = CYIO.getInstance().getApplicationContext().getResources().getDisplayMetrics().widthPixels;
        // A zero width falls back to 1.0 instead of an infinite factor.
        return width > 0 ? STANDARD_WIDTH / width : 1.0;
    }
}
