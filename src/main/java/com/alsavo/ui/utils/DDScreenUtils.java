package com.alsavo.ui.utils;

import android.content.res.Resources;

public class DDScreenUtils {

    /** The screen's width in pixels. */
    public static int WIDTH = Resources.getSystem().getDisplayMetrics().widthPixels;

    /**
     * A size on a 320 pixels wide design, scaled to this screen's width.
     */
    public static int to320(int size) {
        // Integer maths rounds down: 10 on a 1080 wide screen gives 33.
        return size * WIDTH / 320;
    }
}
