/*
 * Screen opened through createIntent, which targets this class directly and adds no extras.
 */
package me.welretor.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class BookmarksFragmentActivity extends Activity {
    public static Intent createIntent(Context context) {
        return new Intent(context, BookmarksFragmentActivity.class);
    }
}
