package com.alsavo.ui.container;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.alsavo.commons.bean.DDContentBean;
import com.alsavo.commons.bean.DDImage;
import com.alsavo.commons.config.DDListConfig;
import com.alsavo.commons.config.DDModule;

/**
 * A row of a list: it holds the row's layout (holder) and shows one item.
 */
public class DDComponentBase extends FrameLayout {

    protected Context mContext;
    protected DDModule mModule;
    protected DDListConfig mListConfig;
    protected View holder;
    protected DDContentBean mContentBean;
    protected DDContentBean mComponentBean;

    public DDComponentBase(Context context, DDModule module, DDListConfig listConfig) {
        super(context);
        mContext = context;
        mModule = module;
        mListConfig = listConfig;
    }

    /** Puts the row's layout in the row. */
    protected void initView() {
        // holder must be set before this, or addView throws on a null child.
        addView(holder);
    }

    /**
     * Frames the row's layout: rowWidth wide, top pixels down, and at least width x height.
     */
    protected void initCornerViews(int width, int height, int rowWidth, int top) {
        // Replaces any layout params holder had; its height follows its content.
        LayoutParams params = new LayoutParams(rowWidth, LayoutParams.WRAP_CONTENT);
        params.topMargin = top;
        holder.setLayoutParams(params);
        // Minimums only, so the content can make the layout larger.
        holder.setMinimumWidth(width);
        holder.setMinimumHeight(height);
    }

    /** Shows the item, a DDContentBean. */
    public void setData(int position, Object data) {
        // Both fields name the same item; any other type throws ClassCastException, and null
        // clears both.
        mComponentBean = mContentBean = (DDContentBean) data;
    }

    protected String getTitle() {
        return (String) mContentBean.get("title");
    }

    protected DDImage getCover() {
        // An "indexpic" that is not a DDImage throws ClassCastException.
        return (DDImage) mContentBean.get("indexpic");
    }

    protected Object getContentValue(DDContentBean bean, String key) {
        return bean.get(key);
    }
}
