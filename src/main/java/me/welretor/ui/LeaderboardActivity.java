/*
 * Leaderboard screen, opened by an explicit intent from createIntent with no extras.
 */
package me.welretor.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class LeaderboardActivity extends Activity {
    public static Intent createIntent(Context context) {
        return new Intent(context, LeaderboardActivity.class);
    }
}
