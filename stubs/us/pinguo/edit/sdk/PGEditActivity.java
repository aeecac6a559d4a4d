// Stand-in for the outside photo-edit SDK's editor: its one edit is a quarter turn.
package us.pinguo.edit.sdk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import us.pinguo.edit.sdk.base.PGEditSDK;

public class PGEditActivity extends Activity {

    private int turns;

    public void rotate() {
        turns++;
    }

    /** Saves the turned picture in the format that the output's extension names. */
    public void save() throws IOException {
        Intent data = getIntent();
        if (turns % 4 == 0) {
            setResult(PGEditSDK.PG_EDIT_SDK_RESULT_CODE_NOT_CHANGED, data);
        } else {
            Bitmap in = BitmapFactory.decodeFile(data.getStringExtra("in"));
            Matrix matrix = new Matrix();
            matrix.postRotate(90 * turns);
            Bitmap out = Bitmap.createBitmap(in, 0, 0, in.getWidth(), in.getHeight(), matrix, true);
            File file = new File(data.getStringExtra("out"));
            file.getParentFile().mkdirs();
            try (OutputStream stream = new FileOutputStream(file)) {
                boolean png = file.getName().endsWith(".png");
                out.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, stream);
            }
            setResult(RESULT_OK, data);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        setResult(PGEditSDK.PG_EDIT_SDK_RESULT_CODE_CANCEL);
        finish();
    }
}
