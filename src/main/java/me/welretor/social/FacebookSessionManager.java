/*
 * Keeps one process-wide access token and posts a message, with an optional photo, to the Graph
 * API as a multipart form. openSession has to set the token before publishToFacebook is called.
 * That call takes a snapshot of the token, posts on a new thread and hands the resulting state to
 * the callback through a main-looper Handler, unless clearFacebookSM has dropped the callback
 * first. closeSession clears the token only when asked.
 */
package me.welretor.social;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * The app's Facebook session. It publishes through the Graph API at the system property
 * facebook.graph.url; Facebook's sign-in, not rebuilt here, hands its token to openSession.
 */
public class FacebookSessionManager {
    private static final String CHARSET = "UTF-8";

    public enum FacebookState {
        /**
         * ERROR_CLEAR_TOKEN comes only from a 401 response; a missing token, any other failing
         * status and I/O errors all give POST_TO_FACEBOOK_ERROR.
         */
        POST_TO_FACEBOOK_SUCCESS, POST_TO_FACEBOOK_ERROR, ERROR_CLEAR_TOKEN
    }

    public interface FacebookCallback {
        void updateFacebookUserId(String aUserId);
        void updateUIState(FacebookState aState);
    }

    // Static, since a manager without UI gets no Context to keep it in.
    private static String sAccessToken;

    /**
     * Not final, because clearFacebookSM nulls it so that a result arriving later is dropped.
     */
    private FacebookCallback mCallback;

    private FacebookSessionManager(FacebookCallback callback) {
        mCallback = callback;
    }

    public static FacebookSessionManager managerWithoutUI(FacebookCallback callback) {
        return new FacebookSessionManager(callback);
    }

    public static void openSession(String accessToken) {
        sAccessToken = accessToken;
    }

    public void closeSession(boolean clearToken) {
        if (clearToken) {
            sAccessToken = null;
        }
    }

    public void clearFacebookSM() {
        mCallback = null;
    }

    // Returns at once; the state reaches the callback later, on the main thread.
    public void publishToFacebook(final String message, final Uri photoUri) {
        // Read once here, so closing or replacing the session afterwards does not change a post
        // that is already under way.
        final String accessToken = sAccessToken;
        new Thread(() -> {
            FacebookState state = accessToken == null
                    ? FacebookState.POST_TO_FACEBOOK_ERROR : post(accessToken, message, photoUri);
            // The null check also runs on the main looper, at delivery time rather than when the
            // post started.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (mCallback != null) {
                    mCallback.updateUIState(state);
                }
            });
        }).start();
    }

    private static FacebookState post(String accessToken, String message, Uri photoUri) {
        // nanoTime gives a new boundary for each request; the form only parses if that string
        // appears in neither the message nor the photo.
        String boundary = "----" + System.nanoTime();
        String part = "--" + boundary + "\r\nContent-Disposition: form-data; name=";
        try {
            // With a photo the form goes to /me/photos, otherwise to /me/feed; the token travels
            // URL-encoded in the query string.
            URL url = new URL(System.getProperty("facebook.graph.url", "https://graph.facebook.com")
                    + (photoUri == null ? "/me/feed" : "/me/photos") + "?access_token=" + URLEncoder.encode(accessToken, CHARSET));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            try (OutputStream out = connection.getOutputStream()) {
                out.write((part + "\"message\"\r\n\r\n" + message + "\r\n").getBytes(CHARSET));
                if (photoUri != null) {
                    out.write((part + "\"source\"; filename=\"photo\"\r\n\r\n").getBytes(CHARSET));
                    // Opens the URI's path as a local file, so this expects a file URI such as the
                    // one Uri.fromFile gives.
                    try (InputStream in = new FileInputStream(photoUri.getPath())) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                        }
                    }
                    out.write("\r\n".getBytes(CHARSET));
                }
                // The trailing -- marks the final boundary, which closes the multipart body.
                out.write(("--" + boundary + "--\r\n").getBytes(CHARSET));
            }
            int status = connection.getResponseCode();
            connection.disconnect();
            if (status / 100 == 2) {
                return FacebookState.POST_TO_FACEBOOK_SUCCESS;
            }
            // e.g. 401 gives ERROR_CLEAR_TOKEN, while 403 or 500 give POST_TO_FACEBOOK_ERROR.
            return status == 401 ? FacebookState.ERROR_CLEAR_TOKEN : FacebookState.POST_TO_FACEBOOK_ERROR;
        } catch (IOException e) {
            return FacebookState.POST_TO_FACEBOOK_ERROR;
        }
    }
}
