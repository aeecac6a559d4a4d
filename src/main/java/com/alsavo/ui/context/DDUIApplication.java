package com.alsavo.ui.context;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public class DDUIApplication {

    /**
     * The layout layoutId, inflated for the context.
     */
    public static View getView(Context context, int layoutId) {
        // No parent, so the layout root's layout_ attributes are dropped.
        return LayoutInflater.from(context).inflate(layoutId, null);
    }
}
