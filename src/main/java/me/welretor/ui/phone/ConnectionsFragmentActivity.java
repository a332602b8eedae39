/*
 * Connections screen for one user; the factory takes the user id first and stores it in the userId
 * extra.
 */
package me.welretor.ui.phone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class ConnectionsFragmentActivity extends Activity {
    public static Intent createConnectionsActivityIntent(String userId, Context context) {
        return new Intent(context, ConnectionsFragmentActivity.class).putExtra("userId", userId);
    }
}
