package com.alsavo.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.alsavo.commons.config.DDListConfig;
import com.alsavo.ui.utils.DDScreenUtils;

public class DDTextView extends TextView {

    public DDTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Styles the text from its config: a size on the 320 pixels wide design, and a colour.
     */
    public void init(DDListConfig.Title title) {
        // Pixels scaled from the design, not sp: 16 on a 640 wide screen gives 32 px, whatever the
        // user's font scale.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, DDScreenUtils.to320(title.textSize));
        setTextColor(title.textColor);
    }

    public void setValue(String value) {
        setText(value);
    }
}
