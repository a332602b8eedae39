/*
 * Messaging screen for one channel room; the factory passes the room id in the roomId extra.
 */
package me.welretor.ui.channels;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class MessagingActivity extends Activity {
    public static Intent createIntentChannelRoom(Context context, String roomId) {
        return new Intent(context, MessagingActivity.class).putExtra("roomId", roomId);
    }
}
