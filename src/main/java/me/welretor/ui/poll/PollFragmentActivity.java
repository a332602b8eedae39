/*
 * Screen for one poll; createIntent passes the poll id in the pollId extra.
 */
package me.welretor.ui.poll;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class PollFragmentActivity extends Activity {
    public static Intent createIntent(Context context, String pollId) {
        return new Intent(context, PollFragmentActivity.class).putExtra("pollId", pollId);
    }
}
