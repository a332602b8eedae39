/*
 * Answers questions about web micro-app URLs: whether the path marks an attendee badge, and what
 * the url query value is.
 */
package me.welretor.ui.util;

import android.net.Uri;

import java.util.Map;

public class WebMicroAppHelper {
    public static boolean isAttendeBadgeUrl(String url) {
        String path = Uri.parse(url).getPath();
        return path != null && path.contains("attendee-badge");
    }

    public static class WebProperty {
        private final String mUrl;

        public WebProperty(Map<String, String> queryParameters) {
            mUrl = queryParameters.get("url");
        }

        public String getUrl() {
            return mUrl;
        }
    }
}
