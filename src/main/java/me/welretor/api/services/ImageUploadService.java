/*
 * Shows a short toast that tells the user whether a photo upload succeeded or failed, from a
 * boolean result.
 */
package me.welretor.api.services;

import android.content.Context;
import android.widget.Toast;

import me.welretor.R;

public class ImageUploadService {
    public static void showPhotoUploadResultMessage(Context context, boolean uploadSuccessful) {
        int message = uploadSuccessful ? R.string.photo_upload_success : R.string.photo_upload_failed;
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
