/*
 * Screen for taking a survey; createIntent carries the survey, item and activity ids in the extras
 * surveyId, itemId and activityId.
 */
package me.welretor.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class StartSurveyFragmentActivity extends Activity {
    public static Intent createIntent(Context context, String surveyId, String itemId, String activityId) {
        return new Intent(context, StartSurveyFragmentActivity.class)
                .putExtra("surveyId", surveyId)
                .putExtra("itemId", itemId)
                .putExtra("activityId", activityId);
    }
}
