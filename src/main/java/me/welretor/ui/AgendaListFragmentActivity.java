/*
 * Screen for one agenda; createIntent puts the id in the agendaId extra, which the route test
 * reads back.
 */
package me.welretor.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class AgendaListFragmentActivity extends Activity {
    public static Intent createIntent(Context context, String agendaId) {
        return new Intent(context, AgendaListFragmentActivity.class).putExtra("agendaId", agendaId);
    }
}
