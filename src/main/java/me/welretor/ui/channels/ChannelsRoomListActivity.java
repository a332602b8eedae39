/*
 * Room list screen for channels, opened by createIntent with no extras.
 */
package me.welretor.ui.channels;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class ChannelsRoomListActivity extends Activity {
    public static Intent createIntent(Context context) {
        return new Intent(context, ChannelsRoomListActivity.class);
    }
}
