/*
 * Feed screen for one hashtag; createIntent passes the hashtag text in the hashtag extra of an
 * explicit intent.
 */
package me.welretor.ui.activityfeed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class HashtagFeedFragmentActivity extends Activity {
    public static Intent createIntent(Context context, String hashtag) {
        return new Intent(context, HashtagFeedFragmentActivity.class).putExtra("hashtag", hashtag);
    }
}
