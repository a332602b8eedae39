package me.welretor.api.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.preference.PreferenceManager;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.welretor.Example;
import me.welretor.R;
import me.welretor.StubServer;
import me.welretor.social.FacebookSessionManager;
import me.welretor.social.FacebookSessionManager.FacebookState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowJobService;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PublishToFacebookServiceTest {
    private final Context mContext = RuntimeEnvironment.getApplication();
    private final StubServer mServer = new StubServer("token");
    private final List<FacebookState> mStates = new ArrayList<>();

    public PublishToFacebookServiceTest() throws Exception {
        System.setProperty("facebook.graph.url", mServer.getUrl());
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void publishesThePhotoAndFinishes() throws Exception {
        FacebookSessionManager.openSession("token");
        Path photo = Files.write(Files.createTempFile("photo", ".jpg"), "PHOTO".getBytes());
        Example host = new Example();

        PublishToFacebookService.start(mContext, "Hello", Uri.fromFile(photo.toFile()));
        ShadowJobService job = shadowOf(host.startJob());
        Example.idleUntil(job::getIsJobFinished);

        assertTrue(job.getIsJobFinished());
        assertEquals(Arrays.asList(FacebookState.POST_TO_FACEBOOK_SUCCESS), host.mStates);
        String post = mServer.getPosts().get(0).path + new String(mServer.getPosts().get(0).body);
        assertTrue(post, post.startsWith("/me/photos") && post.contains("Hello") && post.contains("PHOTO"));
    }

    // FacebookUploader's error paths

    private void publish(FacebookUploader uploader) throws InterruptedException {
        int states = mStates.size() + 1;
        uploader.upload(mContext, "Hello", null, mStates::add);
        Example.idleUntil(() -> mStates.size() == states);
    }

    @Test
    public void aRefusedTokenIsForgotten() throws Exception {
        FacebookSessionManager.openSession("other");
        FacebookUploader uploader = new FacebookUploader();

        publish(uploader);
        publish(uploader);

        assertEquals(Arrays.asList(FacebookState.ERROR_CLEAR_TOKEN, FacebookState.POST_TO_FACEBOOK_ERROR), mStates);
    }

    @Test
    public void withoutSignInThePostFailsAndPushingIsTurnedOff() throws Exception {
        FacebookSessionManager.openSession(null);

        publish(new FacebookUploader());

        assertEquals(Arrays.asList(FacebookState.POST_TO_FACEBOOK_ERROR), mStates);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("pushToFacebook", true));
        assertTrue(ShadowToast.showedToast(mContext.getString(R.string.post_failed_facebook)));
    }
}
