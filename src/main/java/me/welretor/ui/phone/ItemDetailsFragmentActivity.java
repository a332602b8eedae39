/*
 * Item details screen; the factory, which takes the item id first, adds the itemId and activityId
 * extras to an explicit intent.
 */
package me.welretor.ui.phone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class ItemDetailsFragmentActivity extends Activity {
    public static Intent createItemDetailsIntent(String itemId, Context context, String activityId) {
        return new Intent(context, ItemDetailsFragmentActivity.class)
                .putExtra("itemId", itemId)
                .putExtra("activityId", activityId);
    }
}
