/*
 * Drives the app's launcher screen, a DDEditActivity, through its photo edit flow under
 * Robolectric. start() launches it on a picture path, openEditor() taps Edit and builds the editor
 * from the intent started for a result, and finishEditor() hands that editor's result code and
 * data back to the screen. The tests then check the preview, toasts, whether the screen finishes,
 * and its "editPath" result.
 */
package com.zenbefen.android.app26727.camera360;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenbefen.android.app26727.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

import us.pinguo.edit.sdk.PGEditActivity;

@RunWith(RobolectricTestRunner.class)
public class DDEditActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Writes a red 100 x 50 picture, a PNG or a JPEG by the name's extension. */
    public static String picture(File folder, String name) throws IOException {
        // A 100 x 50 opaque red bitmap; the tests derive their sizes from it.
        Bitmap bitmap = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFFF0000);
        File file = new File(folder, name);
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality 90 matters only for JPEG; PNG ignores it.
            bitmap.compress(name.endsWith("png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }

    /** Starts the manifest's launcher activity on the picture at path, as the app would be. */
    private DDEditActivity start(String path) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Taking the class from the launch intent tests whichever activity the manifest launches,
        // and the cast fails if that is not a DDEditActivity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // The picture path goes in the "path" extra; null means no picture.
        return (DDEditActivity) Robolectric.buildActivity(type, launch.putExtra("path", path)).setup().get();
    }

    private void tapEdit(DDEditActivity screen) {
        // The Edit button is expected as the second child of the layout's root view.
        ViewGroup content = screen.findViewById(android.R.id.content);
        ((ViewGroup) content.getChildAt(0)).getChildAt(1).performClick();
    }

    /** Taps Edit and opens the editor that the screen started. */
    private PGEditActivity openEditor(DDEditActivity screen) {
        tapEdit(screen);
        // The editor is built from the exact intent the screen started, so its "in" and "out"
        // extras are the screen's.
        Intent started = shadowOf(screen).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(PGEditActivity.class, started).setup().get();
    }

    /** Hands the editor's result back to the screen. */
    private void finishEditor(DDEditActivity screen, PGEditActivity editor) {
        // receiveResult finds the request by the editor's intent and calls the screen's
        // onActivityResult with the editor's code and data.
        shadowOf(screen).receiveResult(editor.getIntent(), shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    private Bitmap shown(DDEditActivity screen) {
        return ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.img)).getDrawable()).getBitmap();
    }

    @Test
    public void previewsThePictureScaledTo720Wide() throws Exception {
        Bitmap preview = shown(start(picture(folder.getRoot(), "a.jpg")));
        // The preview keeps the 2:1 aspect: 50 x 720 / 100 = 360.
        assertEquals(720, preview.getWidth());
        assertEquals(360, preview.getHeight());
    }

    @Test
    public void savedEditShowsItsThumbnailAndFinishesWithItsPath() throws Exception {
        DDEditActivity screen = start(picture(folder.getRoot(), "a.jpg"));
        PGEditActivity editor = openEditor(screen);
        // One quarter turn makes the editor save the 100 x 50 picture as 50 x 100.
        editor.rotate();
        editor.save();
        finishEditor(screen, editor);

        String out = editor.getIntent().getStringExtra("out");
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // The edit must land in a new .jpg under the public DCIM folder; out doubles as the
        // failure message.
        assertTrue(out, out.startsWith(dcim.getAbsolutePath() + File.separator) && out.endsWith(".jpg"));
        assertEquals(100, BitmapFactory.decodeFile(out).getHeight());
        // The thumbnail is decoded at inSampleSize 4, so 100 / 4 = 25 high.
        assertEquals(25, shown(screen).getHeight());
        // The toast text ends with the saved path.
        assertEquals("图片已存放在:" + out, ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The screen finishes with RESULT_OK and a one-entry "editPath" list holding the new path.
        assertEquals(Arrays.asList(out), shadowOf(screen).getResultIntent().getStringArrayListExtra("editPath"));
    }

    @Test
    public void pngPictureGetsAPngOutput() throws Exception {
        // The editor's output path takes the input's extension, so a PNG in gives a PNG out.
        String out = openEditor(start(picture(folder.getRoot(), "b.png"))).getIntent().getStringExtra("out");
        assertTrue(out, out.endsWith(".png"));
    }

    @Test
    public void cancelledEditToastsAndStays() throws Exception {
        DDEditActivity screen = start(picture(folder.getRoot(), "a.jpg"));
        PGEditActivity editor = openEditor(screen);
        // Back sets the SDK's cancel code and finishes the editor.
        editor.onBackPressed();
        finishEditor(screen, editor);
        assertEquals("已取消编辑", ShadowToast.getTextOfLatestToast());
        // After a cancel the screen toasts and stays open.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void unchangedEditFinishesWithTheOriginalPath() throws Exception {
        String path = picture(folder.getRoot(), "a.jpg");
        DDEditActivity screen = start(path);
        PGEditActivity editor = openEditor(screen);
        // Saving with no turns returns the not-changed code, and the screen answers with the
        // original path.
        editor.save();
        finishEditor(screen, editor);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(Arrays.asList(path), shadowOf(screen).getResultIntent().getStringArrayListExtra("editPath"));
    }

    @Test
    public void withoutAPictureEditOpensNothing() throws Exception {
        DDEditActivity screen = start(null);
        tapEdit(screen);
        assertEquals("请先选择一张图片", ShadowToast.getTextOfLatestToast());
        // With no path, Edit only toasts, and no editor is started.
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
    }
}
