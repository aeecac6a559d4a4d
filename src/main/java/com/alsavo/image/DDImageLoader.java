/*
 * Glide helpers: getCornerTransform builds a transformation that centre-crops and rounds a bitmap,
 * and loadImage loads a picture as a bitmap through such a transformation into an ImageView.
 */
package com.alsavo.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

public class DDImageLoader {

    /**
     * Crops a picture to the view's size from its centre and rounds its corners by radius pixels.
     */
    public static Transformation<Bitmap> getCornerTransform(Context context, final int radius) {
        return new BitmapTransformation(context) {
            @Override
            protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
                // Fills outWidth x outHeight and trims the overflow: a 100 x 50 picture for a 196
                // x 147 view is scaled by 2.94 to 294 x 147, then cut to 196 wide.
                Bitmap cropped = TransformationUtils.centerCrop(null, toTransform, outWidth, outHeight);
                // A new ARGB_8888 bitmap starts fully transparent, so the corners outside the
                // rounded rectangle stay at alpha 0.
                Bitmap result = Bitmap.createBitmap(cropped.getWidth(), cropped.getHeight(), Bitmap.Config.ARGB_8888);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setShader(new BitmapShader(cropped, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                new Canvas(result).drawRoundRect(new RectF(0, 0, result.getWidth(), result.getHeight()), radius, radius, paint);
                return result;
            }

            @Override
            public String getId() {
                // Glide keys its cache by this id, so including radius keeps copies rounded by
                // different radii apart.
                return "corner" + radius;
            }
        };
    }

    @SuppressWarnings("unchecked")
    public static void loadImage(Context context, String url, ImageView view, Transformation<Bitmap> transform) {
        // asBitmap is needed for the transformation to be handed bitmaps.
        Glide.with(context).load(url).asBitmap().transform(transform).into(view);
    }
}
