package com.alsavo.app.base;

import android.app.Activity;
import android.os.Bundle;

/**
 * Base of the app's screens; mActivity is the screen itself, for its toasts and dialogs.
 */
public class BaseActivity extends Activity {

    protected Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set only in onCreate; before that mActivity is null.
        mActivity = this;
    }
}
