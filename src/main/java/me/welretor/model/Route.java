/*
 * Holds the result of parsing a route URI: a screen type plus the ids and query parameters that
 * screen needs. Parsing code fills it through setters. The host form of setType maps a host name
 * onto an enum constant, and setQueryParameters copies a URI's query into the shared map.
 */
package me.welretor.model;

import android.net.Uri;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Route {
    public enum RouteType {
        DIGITAL_ATTENDEE_BADGE, REACT, WEB, DD_WEB, SURVEY, POLL, AGENDA, ITEM, PROFILE, CHECKIN,
        ACTIVITY_FEED, ACTIVITY, TOPICINFO, UPDATE, SHOWUP, HASHTAG, ERROR, ABOUT, MAP, LEADERBOARD,
        FRIENDS, LEADS, QRCODESCANNER, USERS, TOPIC, PHOTOFEED, FAVORITES, MESSAGES, CHANNELS, MEETINGS
    }

    private RouteType mType;
    private String mItemId;
    private String mSurveyId;
    private String mRoomId;
    private String mMeetingId;
    /**
     * Created once and returned live by getQueryParameters, so a caller that changes it changes
     * the route; a later URI adds names or overwrites them.
     */
    private final Map<String, String> mQueryParameters = new HashMap<>();

    public RouteType getType() {
        return mType;
    }

    public void setType(RouteType type) {
        mType = type;
    }

    // A dd host names its type, ignoring case; web is a web micro-app. An unknown host throws.
    public void setType(String host) {
        // Locale.US keeps the upper-casing the same under every device locale; a null host fails
        // the web check and then throws NullPointerException.
        mType = "web".equalsIgnoreCase(host) ? RouteType.DD_WEB : RouteType.valueOf(host.toUpperCase(Locale.US));
    }

    public String getItemId() {
        return mItemId;
    }

    public void setItemId(String itemId) {
        mItemId = itemId;
    }

    public String getSurveyId() {
        return mSurveyId;
    }

    public void setSurveyId(String surveyId) {
        mSurveyId = surveyId;
    }

    public String getRoomId() {
        return mRoomId;
    }

    public void setRoomId(String roomId) {
        mRoomId = roomId;
    }

    public String getMeetingId() {
        return mMeetingId;
    }

    public void setMeetingId(String meetingId) {
        mMeetingId = meetingId;
    }

    public Map<String, String> getQueryParameters() {
        return mQueryParameters;
    }

    // An opaque URI has no query parameters.
    public void setQueryParameters(Uri uri) {
        if (uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                mQueryParameters.put(name, uri.getQueryParameter(name));
            }
        }
    }
}
