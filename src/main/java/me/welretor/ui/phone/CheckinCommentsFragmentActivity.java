/*
 * Comments screen for one check-in; createIntent packs the user, check-in and comment ids plus a
 * showKeyboard flag into extras named like its parameters.
 */
package me.welretor.ui.phone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class CheckinCommentsFragmentActivity extends Activity {
    public static Intent createIntent(Context context, String userId, String checkinId, String commentId, boolean showKeyboard) {
        return new Intent(context, CheckinCommentsFragmentActivity.class)
                .putExtra("userId", userId)
                .putExtra("checkinId", checkinId)
                .putExtra("commentId", commentId)
                .putExtra("showKeyboard", showKeyboard);
    }
}
