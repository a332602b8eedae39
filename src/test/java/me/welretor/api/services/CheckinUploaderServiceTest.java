/*
 * Runs the check-in upload job end to end against a local server with Facebook publishing on, then
 * checks the toast and the requests sent. runJob writes the photo to a temp file, schedules the
 * job and drives it through Example.
 */
package me.welretor.api.services;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;

import java.nio.file.Files;
import java.nio.file.Path;

import me.welretor.Example;
import me.welretor.R;
import me.welretor.StubServer;
import me.welretor.social.FacebookSessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowJobService;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CheckinUploaderServiceTest {
    private final Context mContext = RuntimeEnvironment.getApplication();
    /**
     * A fresh server for each test, because JUnit creates one instance per test method.
     */
    private final StubServer mServer = new StubServer("token");

    public CheckinUploaderServiceTest() throws Exception {
        System.setProperty("facebook.graph.url", mServer.getUrl());
        System.setProperty("welretor.api.url", mServer.getUrl());
        FacebookSessionManager.openSession("token");
    }

    private void runJob(String photo) throws Exception {
        Path file = Files.write(Files.createTempFile("photo", ".jpg"), photo.getBytes());
        CheckinUploaderService.start(mContext, "true", "Hi", Uri.fromFile(file.toFile()), true);
        ShadowJobService job = shadowOf(new Example().startJob());
        Example.idleUntil(job::getIsJobFinished);
        // Stopping before the assert shuts the server even if the job never finished.
        mServer.stop();
        assertTrue(job.getIsJobFinished());
    }

    @Test
    public void uploadsThePhotoAndPublishesIt() throws Exception {
        runJob("PHOTO");

        assertTrue(ShadowToast.showedToast(mContext.getString(R.string.photo_upload_success)));
        String posts = "";
        for (StubServer.Post post : mServer.getPosts()) {
            posts += post.path + "?" + post.query + " " + new String(post.body) + "\n";
        }
        // The check-in upload sends the photo bytes as its body, so PHOTO follows the query; the
        // Facebook post only has to reach /me/photos.
        assertTrue(posts, posts.contains("/photos?isCheckinPhoto=true PHOTO\n") && posts.contains("/me/photos?"));
    }

    @Test
    public void aRefusedPhotoShowsTheFailure() throws Exception {
        // An empty photo file gives an empty body, which this test expects the server to refuse,
        // so the failure toast shows.
        runJob("");

        assertTrue(ShadowToast.showedToast(mContext.getString(R.string.photo_upload_failed)));
    }
}
