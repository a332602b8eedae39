/*
 * Runs one scenario chosen by system properties under Robolectric and prints what came out. If
 * route is set, it only resolves that route through RouteActivity. Otherwise it points both HTTP
 * bases at a local server, opens a Facebook session and starts either the publish job or the
 * check-in upload job. It then drives that job by hand and prints the bus states, the last toast,
 * the preferences and every request the server kept.
 */
package me.welretor;

import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import me.welretor.api.services.CheckinUploaderService;
import me.welretor.api.services.PublishToFacebookService;
import me.welretor.events.FacebookPublishStatusEvent;
import me.welretor.social.FacebookSessionManager;
import me.welretor.social.FacebookSessionManager.FacebookState;
import me.welretor.ui.RouteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowJobService;
import org.robolectric.shadows.ShadowToast;

// The README's start; it also does the JobScheduler's part for the tests.
@RunWith(RobolectricTestRunner.class)
public class Example {
    /**
     * Filled by onEvent from the default EventBus, in the order the events are posted.
     */
    public final List<FacebookState> mStates = new ArrayList<>();

    public Example() {
        // Registering in the constructor means every instance subscribes to the default bus,
        // including the ones other tests create just to call startJob.
        EventBus.getDefault().register(this);
    }

    public void onEvent(FacebookPublishStatusEvent event) {
        mStates.add(event.getState());
    }

    // Takes the pending job, creates the service it names and starts the job with its extras.
    public JobService startJob() throws Exception {
        // Takes only the first pending job, so exactly one job should be scheduled; with none,
        // get(0) throws IndexOutOfBoundsException.
        JobInfo job = RuntimeEnvironment.getApplication().getSystemService(JobScheduler.class).getAllPendingJobs().get(0);
        JobService service = Robolectric.setupService(Class.forName(job.getService().getClassName()).asSubclass(JobService.class));
        // The mocked JobParameters answers getExtras with the job's extras; any other call returns
        // Mockito's defaults.
        JobParameters params = mock(JobParameters.class);
        when(params.getExtras()).thenReturn(job.getExtras());
        service.onStartJob(params);
        return service;
    }

    // Idles the main looper until the condition holds, for ten seconds at most.
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // 1000 rounds of a 10 ms sleep plus a looper idle give the ten-second cap; on timeout it
        // returns silently, so callers must check the condition again.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void run() throws Exception {
        // With -Droute, only that route is resolved and nothing is uploaded.
        String route = System.getProperty("route");
        if (route != null) {
            Intent intent = shadowOf(Robolectric.buildActivity(RouteActivity.class,
                    new Intent(Intent.ACTION_VIEW, Uri.parse(route))).setup().get()).getNextStartedActivity();
            System.out.println((intent.getComponent() != null ? intent.getComponent().getClassName()
                    : intent.getAction() + " " + intent.getData()) + ", extras: " + intent.getExtras());
            return;
        }

        StubServer server = new StubServer("stand-in-token");
        // Both base URLs are set before any job runs, because ImageUploader and
        // FacebookSessionManager read them when each request starts.
        System.setProperty("facebook.graph.url", server.getUrl());
        System.setProperty("welretor.api.url", server.getUrl());
        String token = System.getProperty("token", "stand-in-token");
        // An empty -Dtoken opens the session with null, so FacebookSessionManager reports
        // POST_TO_FACEBOOK_ERROR without sending anything.
        FacebookSessionManager.openSession(token.isEmpty() ? null : token);
        String photo = System.getProperty("photo");
        // An absolute file URI, because FacebookSessionManager opens the photo by its path.
        Uri photoUri = photo == null ? null : Uri.fromFile(new File(photo).getAbsoluteFile());
        Context context = RuntimeEnvironment.getApplication();
        if (System.getProperty("publish") != null) {
            PublishToFacebookService.start(context, System.getProperty("publish"), photoUri);
            ShadowJobService job = shadowOf(startJob());
            // The publish job is watched until it reports finished; the check-in path below waits
            // for events instead.
            idleUntil(job::getIsJobFinished);
            System.out.println("job finished: " + job.getIsJobFinished());
        } else {
            boolean facebook = Boolean.parseBoolean(System.getProperty("facebook"));
            CheckinUploaderService.start(context, System.getProperty("isCheckinPhoto", "true"),
                    System.getProperty("checkin"), photoUri, facebook);
            startJob();
            // Without Facebook the wait ends at once; with it, the first publish event ends it.
            idleUntil(() -> !facebook || !mStates.isEmpty());
        }
        System.out.println("states: " + mStates);
        System.out.println("last toast: " + ShadowToast.getTextOfLatestToast());
        System.out.println("settings: " + PreferenceManager.getDefaultSharedPreferences(context).getAll());
        // Prints every request the server kept, with the body decoded as UTF-8, so photo bytes
        // print as text.
        for (StubServer.Post post : server.getPosts()) {
            System.out.println("stand-in kept " + post.path + "?" + post.query + ": " + new String(post.body, "UTF-8"));
        }
        server.stop();
    }
}
