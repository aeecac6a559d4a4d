package com.alsavo.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class DDBitmapUtils {

    /**
     * The picture in the file at path, or null when there is none.
     */
    public static Bitmap getResouceBitmap(String path) {
        // Full size; null for a missing or undecodable file.
        return BitmapFactory.decodeFile(path);
    }

    /**
     * The bitmap scaled to width pixels wide, its aspect kept; null stays null.
     */
    public static Bitmap scaleImgByWidth(Bitmap bitmap, int width) {
        if (bitmap == null) {
            return null;
        }
        // 100 x 50 to width 720 gives 720 x 360; the height rounds down.
        return Bitmap.createScaledBitmap(bitmap, width, bitmap.getHeight() * width / bitmap.getWidth(), true);
    }
}
