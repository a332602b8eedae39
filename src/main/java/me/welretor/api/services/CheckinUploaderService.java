/*
 * Job that uploads a check-in photo and can also publish the check-in to Facebook. start packs the
 * message, image URI and flags into the job extras, and the job is scheduled to run almost at
 * once. onStartJob starts the Facebook publish through a FacebookUploader created in onCreate,
 * then runs the image upload before it returns. When publishing, the job stays alive until the
 * uploader's callback calls jobFinished with the parameters saved in onStartJob.
 */
package me.welretor.api.services;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;
import android.os.PersistableBundle;

import java.util.ArrayList;

import me.welretor.R;
import me.welretor.social.FacebookSessionManager;

public class CheckinUploaderService extends JobService implements ImageUploader.ImageUploadNotificationListener, FacebookUploader.FacebookUploaderListener {
    private FacebookUploader mFacebookUploader;
    /**
     * Saved by onStartJob so that onUploadComplete, which gets no parameters, can finish this job.
     */
    private JobParameters mJobParameters;

    public static final String ITEM_MESSAGE_KEY = "message";
    public static final String PUBLISH_TO_FB = "publishToFacebook";
    public static final String IMAGE_URL_KEY = "imageUrl";

    /**
     * A fixed job id, so scheduling a new check-in upload replaces one that is still pending.
     */
    private static final int JOB_ID = R.id.job_id_checkin_uploader_service;

    @Override
    public void updateNotification(String contentText, String tickerValue) {

    }

    @Override
    public void onCreate() {
        super.onCreate();

        mFacebookUploader = new FacebookUploader();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Ends the Facebook session manager if one was created, so callbacks stop once the service
        // is gone.
        mFacebookUploader.stop();
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        mJobParameters = params;

        PersistableBundle extras = params.getExtras();
        String message = extras.getString(ITEM_MESSAGE_KEY);
        String imageUrl = extras.getString(IMAGE_URL_KEY);
        // The literal key "isCheckinPhoto" must match the one written in start.
        String isCheckinPhoto =  extras.getString("isCheckinPhoto");
        // The flag is stored as an int, 1 or 0, because start writes it with putInt.
        boolean postToFacebook = extras.getInt(PUBLISH_TO_FB) != 0;

        if (postToFacebook) {
            mFacebookUploader.upload(this, message, imageUrl, this);
        }

        if (imageUrl != null) {
            ArrayList<Uri> uris = new ArrayList<>();
            uris.add(Uri.parse(imageUrl));

            ImageUploader imageUploader = ImageUploader.getCheckinPhotoUploader(isCheckinPhoto, uris);
            // The image upload finishes before onStartJob returns, and its result is shown to the
            // user at once. Without an image URL, no upload happens and no message appears.
            boolean uploadSuccessful = imageUploader.upload(this, true, this);
            ImageUploadService.showPhotoUploadResultMessage(this, uploadSuccessful);

        }
        // Work continues after this method returns only while the Facebook publish runs.
        return postToFacebook;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning false means a stopped job is not rescheduled, so an interrupted publish is
        // dropped.
        return false;
    }

    @Override
    public void onUploadComplete(FacebookSessionManager.FacebookState state) {
        // Called on the first state update the uploader forwards, whatever that state is.
        jobFinished(mJobParameters, false);
    }

    public static void start(Context context, String isCheckinPhoto, String message, Uri imageUri, boolean publishToFacebook) {
        JobScheduler jobScheduler = (JobScheduler)context.getSystemService(Context.JOB_SCHEDULER_SERVICE);

        PersistableBundle jobParams = new PersistableBundle();
        jobParams.putString("isCheckinPhoto", isCheckinPhoto);
        jobParams.putString(ITEM_MESSAGE_KEY, message);

        if (imageUri != null) {
            jobParams.putString(IMAGE_URL_KEY, imageUri.toString());
        }

        jobParams.putInt(PUBLISH_TO_FB, publishToFacebook  ? 1 : 0) ;

        // Both the minimum latency and the override deadline are 1 ms, so the job runs as soon as
        // the scheduler allows, with no other constraints.
        jobScheduler.schedule(new JobInfo.Builder(JOB_ID, new ComponentName(context, CheckinUploaderService.class))
            .setOverrideDeadline(1)
            .setMinimumLatency(1)
            .setExtras(jobParams).build());
    }
}
