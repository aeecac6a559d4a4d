/*
 * An ImageView that adds nothing; its two-argument constructor lets layout XML inflate it.
 */
package com.alsavo.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class DDImageView extends ImageView {

    public DDImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
