/*
 * Screen for one map; createIntent passes the map's id in the mapId extra of an explicit intent.
 */
package me.welretor.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class MapsActivity extends Activity {
    public static Intent createIntent(Context context, String mapId) {
        return new Intent(context, MapsActivity.class).putExtra("mapId", mapId);
    }
}
