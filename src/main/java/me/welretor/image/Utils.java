/*
 * Turns a URL, or the url held by a web property, into an ACTION_VIEW intent that any app able to
 * show that URI may handle.
 */
package me.welretor.image;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import me.welretor.ui.util.WebMicroAppHelper;

public class Utils {
    public static Intent getIntentTypeForUrl(Context context, String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    public static Intent getIntentTypeForWebProperty(Context context, WebMicroAppHelper.WebProperty webProperty) {
        return getIntentTypeForUrl(context, webProperty.getUrl());
    }
}
