/*
 * Forwards a route URI: it starts the screen the route resolves to and then finishes at once, so
 * it never shows anything itself.
 */
package me.welretor.ui;

import android.app.Activity;
import android.os.Bundle;

import me.welretor.api.impl.util.RouteHelper;

public class RouteActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        startActivity(RouteHelper.getIntentFromRoute(getIntent().getDataString(), this, null));
        finish();
    }
}
