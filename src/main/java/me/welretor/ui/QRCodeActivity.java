/*
 * Declares an activity that adds nothing to the platform Activity.
 */
package me.welretor.ui;

import android.app.Activity;

public class QRCodeActivity extends Activity {}
