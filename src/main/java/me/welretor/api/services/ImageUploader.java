/*
 * Sends each photo URI in turn as a raw JPEG body in its own POST, and stops at the first failure.
 * A factory builds the uploader from a flag string and a list of URIs. upload then walks that
 * list, can report progress to a listener before each photo, and reads every response status
 * before it moves on.
 */
package me.welretor.api.services;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import me.welretor.R;

/**
 * Uploads photos on the calling thread to the app's API at the system property welretor.api.url.
 */
public class ImageUploader {
    /**
     * Sent on every request as the isCheckinPhoto query parameter, URL-encoded.
     */
    private final String mIsCheckinPhoto;
    private final ArrayList<Uri> mUris;

    public interface ImageUploadNotificationListener {
        void updateNotification(String contentText, String tickerValue);
    }

    private ImageUploader(String isCheckinPhoto, ArrayList<Uri> uris) {
        mIsCheckinPhoto = isCheckinPhoto;
        mUris = uris;
    }

    public static ImageUploader getCheckinPhotoUploader(String isCheckinPhoto, ArrayList<Uri> uris) {
        return new ImageUploader(isCheckinPhoto, uris);
    }

    // True only when the API took every photo.
    public boolean upload(Context context, boolean showNotification, ImageUploadNotificationListener listener) {
        // Read on every call, so a property set before upload (as the tests do) redirects the
        // requests; otherwise the default host is used.
        String api = System.getProperty("welretor.api.url", "https://api.welretor.me");
        for (Uri uri : mUris) {
            // The listener is called only when showNotification is true, so it may be null
            // otherwise.
            if (showNotification) {
                String text = context.getString(R.string.uploading_photo);
                listener.updateNotification(text, text);
            }
            try {
                URL url = new URL(api + "/photos?isCheckinPhoto=" + URLEncoder.encode(mIsCheckinPhoto, "UTF-8"));
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "image/jpeg");
                try (InputStream in = context.getContentResolver().openInputStream(uri);
                     OutputStream out = connection.getOutputStream()) {
                    byte[] buffer = new byte[8192];
                    // Copies 8192-byte chunks until the stream ends; an empty photo sends an empty
                    // body.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
                int status = connection.getResponseCode();
                connection.disconnect();
                // Any status outside 200–299 returns at once, so photos after a refused one are
                // never sent; e.g. 413 / 100 = 4 fails.
                if (status / 100 != 2) {
                    return false;
                }
            } catch (IOException e) {
                return false;
            }
        }
        return true;
    }
}
