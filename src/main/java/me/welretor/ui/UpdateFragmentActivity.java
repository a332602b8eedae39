/*
 * Screen for one update, opened by createIntent with the update's id in the updateId extra.
 */
package me.welretor.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class UpdateFragmentActivity extends Activity {
    public static Intent createIntent(Context context, String updateId) {
        return new Intent(context, UpdateFragmentActivity.class).putExtra("updateId", updateId);
    }
}
