/*
 * Starts the activity that a list item's "outlink" names, passing the caller's extra map as Intent
 * extras.
 */
package com.alsavo.commons.control;

import android.content.Context;
import android.content.Intent;

import com.alsavo.commons.bean.DDContentBean;
import com.alsavo.commons.config.DDModule;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class DDController {

    /**
     * Opens the page that the item's "outlink" names, with extra as the Intent's extras.
     */
    public static void switchWidow(Context context, DDContentBean componentBean, DDModule module,
            HashMap<String, Object> extra) {
        // The class is looked up in the context's own package, so "outlink" must hold a full class
        // name.
        Intent intent = new Intent().setClassName(context, (String) componentBean.get("outlink"));
        for (Map.Entry<String, Object> entry : extra.entrySet()) {
            // Each value must be Serializable, or this cast throws ClassCastException.
            intent.putExtra(entry.getKey(), (Serializable) entry.getValue());
        }
        context.startActivity(intent);
    }
}
