/*
 * An activity class with no members beyond what Activity provides.
 */
package me.welretor.ui.meetings;

import android.app.Activity;

public class MeetingTabActivity extends Activity {}
