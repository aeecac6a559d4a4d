// Stand-in for the outside photo-edit SDK: what its editor saved.
package us.pinguo.edit.sdk.base;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class PGEditResult {

    private final String path;

    PGEditResult(String path) {
        this.path = path;
    }

    public String getReturnPhotoPath() {
        return path;
    }

    /** The saved picture at a quarter of its size. */
    public Bitmap getThumbNail() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 4;
        return BitmapFactory.decodeFile(path, options);
    }
}
