// Stand-in for the MegLive SDK's table of flash colours.
package com.megvii.meglive_sdk.i;

import android.graphics.Color;

public final class d {
    private static final int[] COLOURS = {Color.WHITE, Color.RED, Color.GREEN, Color.BLUE};

    /** The colour of flash step {@code step}. */
    public static int a(int step) {
        return COLOURS[step % COLOURS.length];
    }
}
