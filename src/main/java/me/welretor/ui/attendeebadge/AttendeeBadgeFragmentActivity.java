/*
 * Screen for an attendee badge page; createIntent hands it the page URL in the url extra.
 */
package me.welretor.ui.attendeebadge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class AttendeeBadgeFragmentActivity extends Activity {
    public static Intent createIntent(Context context, String url) {
        return new Intent(context, AttendeeBadgeFragmentActivity.class).putExtra("url", url);
    }
}
