/*
 * Opens this screen for one item: createIntent targets this activity and puts the id in the itemId
 * extra.
 */
package me.welretor.ibeacon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class ShowupAndShowItemActionActivity extends Activity {
    public static Intent createIntent(Context context, String itemId) {
        return new Intent(context, ShowupAndShowItemActionActivity.class).putExtra("itemId", itemId);
    }
}
