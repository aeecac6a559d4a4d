package com.alsavo.commons.config;

/**
 * How a list shows its items, filled by the list's caller; sizes are on a 320 pixels wide design.
 */
public class DDListConfig {

    /** Which layout of a cell the list uses. */
    public int style;
    public Title title = new Title();
    public IndexPic indexPic = new IndexPic();
    /**
     * All zero unless the caller sets them.
     */
    public int marginLeft, marginRight, itemPaddingLeft, itemPaddingRight;

    public int getStyle() {
        return style;
    }

    public static class Title {
        /**
         * Defaults: 16 on the 320 pixels design, opaque black as ARGB.
         */
        public int textSize = 16;
        public int textColor = 0xFF000000;
    }

    public static class IndexPic {
        /** The cover's height to its width. */
        public float whScale;
        public float leftTopRadius;
    }
}
