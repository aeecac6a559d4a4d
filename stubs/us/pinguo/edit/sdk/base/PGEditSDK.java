// Stand-in for the outside photo-edit SDK, with just what DDEditActivity reaches by reflection.
package us.pinguo.edit.sdk.base;

import android.app.Activity;
import android.content.Intent;

public class PGEditSDK {

    public static final int PG_EDIT_SDK_REQUEST_CODE = 9527;
    public static final int PG_EDIT_SDK_RESULT_CODE_CANCEL = 9528;
    public static final int PG_EDIT_SDK_RESULT_CODE_NOT_CHANGED = 9529;
    private static final PGEditSDK INSTANCE = new PGEditSDK();

    public static PGEditSDK instance() {
        return INSTANCE;
    }

    /** Opens the editor on the picture at in; it saves the edited picture at out. */
    public void startEdit(Activity activity, Class editor, String in, String out) {
        Intent intent = new Intent(activity, editor).putExtra("in", in).putExtra("out", out);
        activity.startActivityForResult(intent, PG_EDIT_SDK_REQUEST_CODE);
    }

    public PGEditResult handleEditResult(Intent data) {
        return new PGEditResult(data.getStringExtra("out"));
    }
}
