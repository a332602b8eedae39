/*
 * Declares an activity with no code beyond Activity's own.
 */
package me.welretor.ui.phone;

import android.app.Activity;

public class PhotoFeedFragmentActivity extends Activity {}
