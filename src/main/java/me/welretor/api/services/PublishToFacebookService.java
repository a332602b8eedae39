/*
 * Job whose only work is to publish a message and an optional photo to Facebook. start puts both
 * into the job extras and schedules the job to run almost at once. onStartJob hands them to a
 * FacebookUploader and returns true, which keeps the job running until onUploadComplete calls
 * jobFinished with the saved parameters.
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

import me.welretor.R;
import me.welretor.social.FacebookSessionManager;

public class PublishToFacebookService extends JobService implements FacebookUploader.FacebookUploaderListener {
    private static final String TAG = PublishToFacebookService.class.getSimpleName();

    private FacebookUploader mFacebookUploader;
    /**
     * Set in onStartJob and read in onUploadComplete, which gets no parameters of its own.
     */
    private JobParameters mJobParameters;

    public static final String ITEM_MESSAGE_KEY = "message";
    public static final String IMAGE_URL_KEY = "imageUrl";
    /**
     * A different id resource from CheckinUploaderService's, so scheduling this job does not
     * replace a pending check-in upload.
     */
    private static final int JOB_ID = R.id.job_id_publish_to_facebook_service;

    @Override
    public void onUploadComplete(FacebookSessionManager.FacebookState state) {
        jobFinished(mJobParameters, false);
    }

    @Override
    public void onDestroy() {
        // Stops the session manager before the service is torn down.
        mFacebookUploader.stop();

        super.onDestroy();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        mFacebookUploader = new FacebookUploader();
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        mJobParameters = params;

        PersistableBundle extras = params.getExtras();
        String message = extras.getString(ITEM_MESSAGE_KEY);
        String imageUrl = extras.getString(IMAGE_URL_KEY);
        mFacebookUploader.upload(this, message, imageUrl, this);
        // Always true, because the publish finishes asynchronously. The job ends only when the
        // uploader reports a state.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning false means an interrupted publish is not rescheduled.
        return false;
    }

    public static void start(Context context, String message, Uri imageUri) {
        JobScheduler jobScheduler = (JobScheduler)context.getSystemService(Context.JOB_SCHEDULER_SERVICE);

        PersistableBundle jobParams = new PersistableBundle();
        jobParams.putString(ITEM_MESSAGE_KEY, message);

        // With no image, the key is left out. onStartJob then reads null, and only the message is
        // published.
        if (imageUri != null) {
            jobParams.putString(IMAGE_URL_KEY, imageUri.toString());
        }

        jobScheduler.schedule(new JobInfo.Builder(JOB_ID, new ComponentName(context, PublishToFacebookService.class))
            .setOverrideDeadline(1)
            .setMinimumLatency(1)
            .setExtras(jobParams).build());
    }
}
