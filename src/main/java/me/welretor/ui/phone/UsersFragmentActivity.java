/*
 * User list screen, opened by createUserListIntent through an explicit intent without extras.
 */
package me.welretor.ui.phone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class UsersFragmentActivity extends Activity {
    public static Intent createUserListIntent(Context context) {
        return new Intent(context, UsersFragmentActivity.class);
    }
}
