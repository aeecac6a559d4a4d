/*
 * Renders a list row with a cover picture beside up to two photo thumbnails, plus a badge that
 * counts the photos not shown. The constructor picks a layout by style and injects the views. It
 * also derives the shared row width from the screen width minus margins, paddings and a gap. For
 * each bound item, setData calls initPicView, which resizes, shows or hides and loads the pictures
 * according to the photo count. Tapping a picture calls go2Gallery, which opens a gallery screen
 * at the index of that picture.
 */
package com.alsavo.app.list.v2;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.Transformation;
import com.alsavo.commons.bean.DDImage;
import com.alsavo.commons.config.DDListConfig;
import com.alsavo.commons.config.DDModule;
import com.alsavo.commons.control.DDController;
import com.alsavo.commons.v2.bean.DDPhotoBean;
import com.alsavo.image.DDImageLoader;
import com.alsavo.ui.R;
import com.alsavo.ui.container.DDComponentBase;
import com.alsavo.ui.context.DDUIApplication;
import com.alsavo.ui.utils.DDScreenUtils;
import com.alsavo.ui.utils.InjectByName;
import com.alsavo.ui.utils.Injection;
import com.alsavo.ui.widget.DDImageView;
import com.alsavo.ui.widget.DDTextView;

import java.util.HashMap;
import java.util.List;

public class ItemView16 extends DDComponentBase {

    @InjectByName
    private DDImageView iv_pic1, iv_pic2, iv_indexpic;
    @InjectByName
    private DDTextView  tv_title;
    @InjectByName
    private TextView    tv_count;

    /**
     * Height-to-width ratio of the cover, taken from the index picture config; a width times this
     * gives the matching height.
     */
    private float       scale;
    private int         height, width;
    /**
     * Sum of the left and right margins and item paddings in pixels, subtracted from the screen
     * width to get the usable row width.
     */
    private int         space;
    /**
     * Number of pictures a row can show (cover plus two thumbnails); also the photo count at which
     * the badge and the mask appear.
     */
    private static final int MAX_SIZE = 3;
    private static final int LINE_WIDTH = 5;
    private static int maskColor = 0;
    /**
     * Gap in pixels between the cover and the thumbnails, and between the two stacked thumbnails.
     */
    private int       lineWidth = 0;

    private int[] layoutIds = { R.layout.item_16_1, R.layout.item_16_2, };

    public ItemView16(Context context, DDModule module, DDListConfig listConfig) {
        super(context, module, listConfig);
        // A style outside the layout array falls back to the first layout, e.g. style 1 picks
        // item_16_2 while style 5 or -1 picks item_16_1.
        int layoutID = layoutIds[0];
        if (mListConfig.getStyle() >= 0 && mListConfig.getStyle() < layoutIds.length)
            layoutID = layoutIds[mListConfig.getStyle()];
        holder = DDUIApplication.getView(mContext, layoutID);
        // Injection must run before initView and any use of the annotated views, which are bound
        // from holder by their field names.
        Injection.init2(this, holder);
        initView();
        tv_title.init(listConfig.title);
        scale = listConfig.indexPic.whScale;
        space = DDScreenUtils.to320(mListConfig.marginRight) + DDScreenUtils.to320(mListConfig.marginLeft)
        + DDScreenUtils.to320(mListConfig.itemPaddingLeft) + DDScreenUtils.to320(mListConfig.itemPaddingRight);
        lineWidth = DDScreenUtils.to320(LINE_WIDTH);
        maskColor = mContext.getResources().getColor(R.color.mask_color);
        // Width shared by the cover and the thumbnails: screen width less the gap and less the
        // margins and paddings.
        width = DDScreenUtils.WIDTH - lineWidth - space;

        int marginLeft = DDScreenUtils.to320(listConfig.marginLeft);
        int marginRight = DDScreenUtils.to320(listConfig.marginRight);
        // Screen width less the outer margins only, passed on to the corner views.
        int paddingRight = DDScreenUtils.WIDTH - marginLeft - marginRight;

        initCornerViews(width, height, paddingRight, 0);

        iv_indexpic.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                go2Gallery(0, true);
            }
        });
        iv_pic1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                go2Gallery(1, true);
            }
        });
        iv_pic2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The second thumbnail opens the gallery at index 2, one past the first thumbnail.
                go2Gallery(MAX_SIZE - 1, true);
            }
        });

    }

    @Override
    public void setData(int position, Object data) {
        super.setData(position, data);
        List<DDPhotoBean> pics = mContentBean.getPhotos();
        // Without a photo list, the pictures and badge keep whatever the recycled row last showed;
        // only the title is refreshed.
        if (pics != null) {
            initPicView(pics);
            // With three or more photos the badge counts those beyond the first two, e.g. 5 photos
            // give "3+".
            if (pics.size() >= MAX_SIZE) {
                tv_count.setText((pics.size() - (MAX_SIZE - 1)) + "+");
            } else {
                tv_count.setText("");
            }
        }
        tv_title.setValue(getTitle());
    }

    private void initPicView(List<DDPhotoBean> pics) {
        DDImage image;
        String url;

        // Rounded-corner transform for the cover, using the configured top-left radius, or 0 when
        // indexPic is null.
        Transformation<Bitmap> centerCrop = DDImageLoader.getCornerTransform(mContext,
                (int) (mListConfig.indexPic == null ? 0.0f : mListConfig.indexPic.leftTopRadius));

        // All three pictures are made visible first, and each case below hides the ones it does
        // not use.
        iv_pic1.setVisibility(View.VISIBLE);
        iv_pic2.setVisibility(View.VISIBLE);
        iv_indexpic.setVisibility(View.VISIBLE);

        int indexPicWidth = 0;
        int indexPicHeight = 0;
        int pic1Width = 0;
        int pic1Height = 0;
        int pic2Width = 0;
        int pic2Height = 0;
        boolean isNeed1Pic = false, isNeed2Pic = false;

        int measureWidth = width;
        // No photos: the cover alone takes the full width less margins and paddings, with no gap
        // subtracted.
        if (pics.size() == 0) {
            indexPicWidth = DDScreenUtils.WIDTH - space;
            indexPicHeight = (int) (indexPicWidth * scale);

            iv_pic1.setVisibility(View.GONE);
            iv_pic2.setVisibility(View.GONE);
            iv_indexpic.setVisibility(View.VISIBLE);
            tv_count.setVisibility(View.GONE);
        } else if (pics.size() == 1) {
            // One photo: the cover takes two thirds of the width and the thumbnail takes the other
            // third at the cover's height, e.g. width 300 and scale 0.75 give a 200x150 cover and
            // a 100x150 thumbnail.
            indexPicWidth = measureWidth * 2 / 3;
            indexPicHeight = (int) (indexPicWidth * scale);
            pic1Width = measureWidth * 1 / 3;
            pic1Height = indexPicHeight;
            isNeed1Pic = true;
            isNeed2Pic = false;

            iv_pic1.setVisibility(View.VISIBLE);
            iv_pic2.setVisibility(View.GONE);
            iv_indexpic.setVisibility(View.VISIBLE);
            tv_count.setVisibility(View.GONE);
        } else {
            indexPicWidth = measureWidth * 2 / 3;
            indexPicHeight = (int) (indexPicWidth * scale);
            pic1Width = measureWidth * 1 / 3;
            // Two or more photos: the thumbnails stack beside the cover with one gap between them,
            // e.g. cover height 150 and gap 5 give thumbnails (150-5)/2 = 72 pixels high.
            pic1Height = (indexPicHeight - lineWidth) / 2;

            pic2Width = pic1Width;
            pic2Height = pic1Height;
            isNeed1Pic = true;
            isNeed2Pic = true;

            iv_pic1.setVisibility(View.VISIBLE);
            iv_pic2.setVisibility(View.VISIBLE);
            iv_indexpic.setVisibility(View.VISIBLE);
            tv_count.setVisibility(View.VISIBLE);
        }

        // indexpic
        RelativeLayout.LayoutParams indexPicParams = (RelativeLayout.LayoutParams) iv_indexpic.getLayoutParams();
        indexPicParams.width = indexPicWidth;
        indexPicParams.height = indexPicHeight;
        iv_indexpic.setLayoutParams(indexPicParams);
        if (isNeed1Pic) {
            RelativeLayout.LayoutParams pic1IndexParams = (RelativeLayout.LayoutParams) iv_pic1.getLayoutParams();
            pic1IndexParams.width = pic1Width;
            pic1IndexParams.height = pic1Height;
            iv_pic1.setLayoutParams(pic1IndexParams);
        }

        if (isNeed2Pic) {
            RelativeLayout.LayoutParams pic2IndexParams = (RelativeLayout.LayoutParams) iv_pic2.getLayoutParams();
            pic2IndexParams.width = pic2Width;
            pic2IndexParams.height = pic2Height;
            iv_pic2.setLayoutParams(pic2IndexParams);
            // The badge takes the second thumbnail's params, so it covers the same area.
            tv_count.setLayoutParams(pic2IndexParams);
        }
        // 封面图
        image = getCover();
        // A missing cover loads an empty URL; otherwise the URL is built for the cover size just
        // computed.
        url = image == null ? "" : image.getImageUrl(indexPicWidth, indexPicHeight);
        DDImageLoader.loadImage(mContext, url, iv_indexpic, centerCrop);

        if (isNeed1Pic) {
            // 第一张图
            image = pics.get(0);
            url = image == null ? "" :image.getImageUrl(pic1Width, pic1Height);
            Transformation<Bitmap> centerCrop1 = DDImageLoader.getCornerTransform(mContext,
                    (int) (mListConfig.indexPic == null ? 0.0f : mListConfig.indexPic.leftTopRadius / 2));
            DDImageLoader.loadImage(mContext, url, iv_pic1, centerCrop1);
        }
        if (isNeed2Pic) {
            // 第二张图
            image = pics.get(1);
            // Uses the first thumbnail's sizes, which equal the second's in this branch.
            url = image == null ? "" : image.getImageUrl(pic1Width, pic1Height);
            Transformation<Bitmap> centerCrop1 = DDImageLoader.getCornerTransform(mContext,
                    (int) (mListConfig.indexPic == null ? 0.0f : mListConfig.indexPic.leftTopRadius / 2));
            DDImageLoader.loadImage(mContext, url, iv_pic2, centerCrop1);
            // Darkens the second thumbnail under the count badge; a recycled row with two photos
            // has it cleared.
            if (pics.size() >= MAX_SIZE) {
                iv_pic2.setColorFilter(maskColor);
            } else {
                iv_pic2.clearColorFilter();
            }
        }
    }

    /**
     * Passes the row's content bean, its indexpic value, the start index and the picture-only flag
     * to the screen that DDController opens.
     */
    private void go2Gallery(int curIndex, boolean isOnlyShowPic) {
        HashMap<String, Object> extra = new HashMap<String, Object>();
        extra.put("contentBean", mContentBean);
        extra.put("indexpic", getContentValue(mContentBean, "indexpic"));
        extra.put("curIndex", curIndex);
        extra.put("isOnlyShowPic", isOnlyShowPic);
        // 跳转
        DDController.switchWidow(mContext, mComponentBean, mModule, extra);
    }

}
