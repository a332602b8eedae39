/*
 * Plugin screen; createIntent passes it a URL in the url extra of an explicit intent.
 */
package me.welretor.ui.phone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class ReactPluginFragmentActivity extends Activity {
    public static Intent createIntent(Context context, String url) {
        return new Intent(context, ReactPluginFragmentActivity.class).putExtra("url", url);
    }
}
