/*
 * Profile screen for one user; the factory takes the user id first and puts it in the userId
 * extra.
 */
package me.welretor.ui.phone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class ProfileDisplayFragmentActivity extends Activity {
    public static Intent createProfileActivityIntent(String userId, Context context) {
        return new Intent(context, ProfileDisplayFragmentActivity.class).putExtra("userId", userId);
    }
}
