/*
 * Screen opened by an explicit intent from createIntent, which carries no extras.
 */
package me.welretor.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class AboutConfirmationFragmentActivity extends Activity {
    public static Intent createIntent(Context context) {
        return new Intent(context, AboutConfirmationFragmentActivity.class);
    }
}
