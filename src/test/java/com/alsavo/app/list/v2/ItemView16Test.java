/*
 * Checks the ItemView16 list row under Robolectric: it must build the layout chosen by
 * config.style, fill title and pictures from a DDContentBean, size cover and thumbnails by the
 * number of photos, and open the gallery on taps. Every test builds rows through row(), which
 * edits the shared config and makes the row the activity's content; native graphics mode lets the
 * loaded picture's pixels be read back.
 */
package com.alsavo.app.list.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alsavo.commons.bean.DDContentBean;
import com.alsavo.commons.bean.DDImage;
import com.alsavo.commons.config.DDListConfig;
import com.alsavo.commons.config.DDModule;
import com.alsavo.commons.v2.bean.DDPhotoBean;
import com.alsavo.ui.R;
import com.zenbefen.android.app26727.camera360.DDEditActivityTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;

/** The screen here is 320 px wide, so sizes on the 320 design are pixels. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ItemView16Test {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * One activity hosts every row of a test; setContentView in row() swaps the previous row out.
     */
    private Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private DDListConfig config = new DDListConfig();

    /** An item whose cover and photos are one local picture. */
    private DDContentBean item(int photoCount) throws Exception {
        // DDEditActivityTest.picture writes a red 100 x 50 JPEG, and the cover and every photo
        // share that file.
        String picture = DDEditActivityTest.picture(folder.getRoot(), "a.jpg");
        ArrayList<DDPhotoBean> photos = new ArrayList<DDPhotoBean>();
        for (int i = 0; i < photoCount; i++) {
            photos.add(new DDPhotoBean(picture));
        }
        DDContentBean item = new DDContentBean();
        item.put("title", "Trip");
        item.put("indexpic", new DDImage(picture));
        item.put("photos", photos);
        item.put("outlink", "com.example.Gallery");
        return item;
    }

    /** A list row showing item(photoCount). */
    private ItemView16 row(int photoCount) throws Exception {
        // On this 320 px screen design sizes are pixels: the title is 20 px, and a cover without
        // photos spans 320 - 10 - 10 = 300 px and is 300 x 0.75 = 225 high.
        config.title.textSize = 20;
        config.indexPic.whScale = 0.75f;
        config.indexPic.leftTopRadius = 20;
        config.marginLeft = config.marginRight = 10;
        ItemView16 row = new ItemView16(activity, new DDModule(), config);
        row.setData(0, item(photoCount));
        activity.setContentView(row);
        return row;
    }

    private void assertShown(View row, int id, int width, int height) {
        View view = row.findViewById(id);
        assertEquals(View.VISIBLE, view.getVisibility());
        // Width and height are compared as one "WxH" string so a failure shows both.
        assertEquals(width + "x" + height, view.getLayoutParams().width + "x" + view.getLayoutParams().height);
    }

    private void assertGone(View row, int... ids) {
        for (int id : ids) {
            assertEquals(View.GONE, row.findViewById(id).getVisibility());
        }
    }

    @Test
    public void buildsTheLayoutOfItsStyleAndFallsBackToTheFirst() throws Exception {
        // Pairs of style and the title's expected index in its parent: style 1 moves the title to
        // second place, while 2 and the invalid -1 get style 0's layout.
        int[][] styleAndTitlePlace = { { 0, 0 }, { 1, 1 }, { 2, 0 }, { -1, 0 } };
        for (int[] c : styleAndTitlePlace) {
            config.style = c[0];
            TextView title = row(0).findViewById(R.id.tv_title);
            assertEquals(c[1], ((ViewGroup) title.getParent()).indexOfChild(title));
            assertEquals(20f, title.getTextSize(), 0f);
        }
    }

    @Test
    public void showsTheItemsPicturesWithRoundedCorners() throws Exception {
        ItemView16 row = row(1);
        assertEquals("Trip", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        ImageView cover = row.findViewById(R.id.iv_indexpic);
        // The cover arrives asynchronously; this polls up to 100 x 50 ms, idling the main looper
        // so the finished load can reach the view.
        for (int i = 0; i < 100 && cover.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Bitmap shown = ((BitmapDrawable) cover.getDrawable()).getBitmap();
        assertEquals(196 + "x" + 147, shown.getWidth() + "x" + shown.getHeight());
        // The 20 px rounded top-left corner must leave that pixel with alpha 0.
        assertEquals(0, shown.getPixel(0, 0) >>> 24);
        // ORing 0x0F0F0F hides JPEG noise in the low bits: the centre must be opaque, with red at
        // least 0xF0 and green and blue below 0x10.
        assertEquals(0xFFFF0F0F, shown.getPixel(98, 73) | 0x0F0F0F);
    }

    @Test
    public void sizesThePicturesByHowManyPhotosThereAre() throws Exception {
        ItemView16 none = row(0);
        assertShown(none, R.id.iv_indexpic, 300, 225);
        assertGone(none, R.id.iv_pic1, R.id.iv_pic2, R.id.tv_count);

        ItemView16 one = row(1);
        // One photo splits the row into a 196 wide cover and a 98 wide thumbnail, both 196 x 0.75
        // = 147 high.
        assertShown(one, R.id.iv_indexpic, 196, 147);
        assertShown(one, R.id.iv_pic1, 98, 147);
        assertGone(one, R.id.iv_pic2, R.id.tv_count);

        ItemView16 three = row(3);
        assertShown(three, R.id.iv_pic1, 98, 71);
        assertShown(three, R.id.iv_pic2, 98, 71);
        assertShown(three, R.id.tv_count, 98, 71);
        // Three photos fill both thumbnails and the count cell, which reads "1+".
        assertEquals("1+", ((TextView) three.findViewById(R.id.tv_count)).getText().toString());
        // pic2 carries a colour filter while the count cell shows, and reusing the row for two
        // photos must clear it.
        assertNotNull(((ImageView) three.findViewById(R.id.iv_pic2)).getColorFilter());
        three.setData(1, item(2));
        assertNull(((ImageView) three.findViewById(R.id.iv_pic2)).getColorFilter());
    }

    @Test
    public void tapsOpenTheGalleryAtThePictureTapped() throws Exception {
        ItemView16 row = row(3);
        int[] ids = { R.id.iv_indexpic, R.id.iv_pic1, R.id.iv_pic2 };
        for (int i = 0; i < ids.length; i++) {
            row.findViewById(ids[i]).performClick();
            Intent gallery = shadowOf(activity).getNextStartedActivity();
            assertEquals("com.example.Gallery", gallery.getComponent().getClassName());
            // The tapped picture's index goes in "curIndex": 0 for the cover, 1 and 2 for the
            // thumbnails.
            assertEquals(i, gallery.getIntExtra("curIndex", -1));
            assertEquals(true, gallery.getBooleanExtra("isOnlyShowPic", false));
            DDContentBean item = (DDContentBean) gallery.getSerializableExtra("contentBean");
            // assertSame requires the "indexpic" extra to be the very DDImage held in the
            // "contentBean" extra.
            assertSame(item.get("indexpic"), gallery.getSerializableExtra("indexpic"));
        }
    }
}
