/*
 * Error screen for a micro-app route; createIntent passes the route string in the route extra.
 */
package me.welretor.ui.phone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class MicroAppErrorFragmentActivity extends Activity {
    public static Intent createIntent(Context context, String route) {
        return new Intent(context, MicroAppErrorFragmentActivity.class).putExtra("route", route);
    }
}
