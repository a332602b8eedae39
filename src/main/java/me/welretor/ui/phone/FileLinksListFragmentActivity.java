/*
 * Screen listing file links for one topic, whose id createIntent passes in the topicId extra.
 */
package me.welretor.ui.phone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class FileLinksListFragmentActivity extends Activity {
    public static Intent createIntent(Context context, String topicId) {
        return new Intent(context, FileLinksListFragmentActivity.class).putExtra("topicId", topicId);
    }
}
