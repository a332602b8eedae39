/*
 * Screen for one meeting; createIntent passes the meeting id and a boolean fromRoute flag, both as
 * extras of an explicit intent.
 */
package me.welretor.ui.meetings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class MeetingDetailsFragmentActivity extends Activity {
    public static Intent createIntent(Context context, String meetingId, boolean fromRoute) {
        return new Intent(context, MeetingDetailsFragmentActivity.class)
                .putExtra("meetingId", meetingId)
                .putExtra("fromRoute", fromRoute);
    }
}
