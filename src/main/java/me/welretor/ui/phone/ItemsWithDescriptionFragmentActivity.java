/*
 * List screen driven by a ListConfig, which goes into the intent as a Serializable extra next to a
 * title string.
 */
package me.welretor.ui.phone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import me.welretor.model.ListConfig;

public class ItemsWithDescriptionFragmentActivity extends Activity {
    public static Intent createIntent(Context context, ListConfig listConfig, String title) {
        return new Intent(context, ItemsWithDescriptionFragmentActivity.class)
                .putExtra("listConfig", listConfig)
                .putExtra("title", title);
    }
}
