/*
 * Converts dp to device pixels with the system display density, rounding to the nearest pixel.
 */
package com.client.russia.film.Utils;

import android.content.res.Resources;

public class DensityUtils {
    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
