/*
 * Topic list screen, opened by an explicit intent from createIntent that carries no extras.
 */
package me.welretor.ui.channels;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class TopicListActivity extends Activity {
    public static Intent createIntent(Context context) {
        return new Intent(context, TopicListActivity.class);
    }
}
