/*
 * Turns a route string into a Route model and then into an Intent that opens the matching screen.
 * getRouteModelFromRoute parses the string as a Uri. http(s) links become REACT,
 * DIGITAL_ATTENDEE_BADGE or WEB. "dd" links take their type from the host and their ids from the
 * path. Any parse failure, or a route with no recognised type, ends as ERROR. getIntentFromRoute
 * always calls the parser first and switches on the resulting type, so each new route type needs a
 * branch in both methods.
 */
package me.welretor.api.impl.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.List;
import java.util.Locale;

import me.welretor.StateManager;
import me.welretor.crashmanager.CrashManager;
import me.welretor.ibeacon.ShowupAndShowItemActionActivity;
import me.welretor.image.Utils;
import me.welretor.model.ListConfig;
import me.welretor.model.Route;
import me.welretor.ui.AboutConfirmationFragmentActivity;
import me.welretor.ui.ActivityFeedFragmentActivity;
import me.welretor.ui.AgendaListFragmentActivity;
import me.welretor.ui.BookmarksFragmentActivity;
import me.welretor.ui.LeaderboardActivity;
import me.welretor.ui.MapsActivity;
import me.welretor.ui.QRCodeActivity;
import me.welretor.ui.StartSurveyFragmentActivity;
import me.welretor.ui.UpdateFragmentActivity;
import me.welretor.ui.activityfeed.HashtagFeedFragmentActivity;
import me.welretor.ui.attendeebadge.AttendeeBadgeFragmentActivity;
import me.welretor.ui.channels.ChannelsRoomListActivity;
import me.welretor.ui.channels.MessagingActivity;
import me.welretor.ui.channels.TopicListActivity;
import me.welretor.ui.meetings.MeetingDetailsFragmentActivity;
import me.welretor.ui.meetings.MeetingTabActivity;
import me.welretor.ui.phone.CheckinCommentsFragmentActivity;
import me.welretor.ui.phone.ConnectionsFragmentActivity;
import me.welretor.ui.phone.FileLinksListFragmentActivity;
import me.welretor.ui.phone.ItemDetailsFragmentActivity;
import me.welretor.ui.phone.ItemsWithDescriptionFragmentActivity;
import me.welretor.ui.phone.LeadListFragmentActivity;
import me.welretor.ui.phone.MicroAppErrorFragmentActivity;
import me.welretor.ui.phone.PhotoFeedFragmentActivity;
import me.welretor.ui.phone.ProfileDisplayFragmentActivity;
import me.welretor.ui.phone.ReactPluginFragmentActivity;
import me.welretor.ui.phone.UsersFragmentActivity;
import me.welretor.ui.poll.PollFragmentActivity;
import me.welretor.ui.util.WebMicroAppHelper;
import me.welretor.util.DDLog;

import org.apache.commons.lang3.StringUtils;

public class RouteHelper {

    public static Route getRouteModelFromRoute(String route) {
        Route routeModel = new Route();
        if(route != null && route.length() > 0) {
            Uri uri = Uri.parse(route);
            // Query parameters are copied for every parsed route, whatever its scheme. The DD_WEB
            // branch of getIntentFromRoute builds its WebProperty from them.
            routeModel.setQueryParameters(uri);

            String scheme = uri.getScheme();
            // Only the host is taken, so any port or user info in the authority is ignored. A
            // string with no host, such as "foo", skips all branches and falls through to ERROR.
            String authority = uri.getHost();

            try {
                if (authority != null) {
                    // A route with a host but no scheme, such as "//host/x", makes scheme null.
                    // startsWith then throws, and the catch below sets ERROR. "http" as a prefix
                    // also matches "https".
                    if (scheme.startsWith("http")) {
                        // The "#plugin" suffix is tested before the badge check. A badge URL
                        // ending in "#plugin" therefore opens as a React plugin.
                        if (route.endsWith("#plugin")) {
                            routeModel.setType(Route.RouteType.REACT);
                            routeModel.setItemId(route);
                        } else if (WebMicroAppHelper.isAttendeBadgeUrl(route)) {
                            routeModel.setType(Route.RouteType.DIGITAL_ATTENDEE_BADGE);
                            routeModel.setItemId(route);
                        } else {
                            routeModel.setType(Route.RouteType.WEB);
                            routeModel.setItemId(route);
                        }
                    } else if (scheme.startsWith("tt")) {
                        // Only logged. The type stays unset, so the null check after the try turns
                        // it into ERROR.
                        CrashManager.logException(new Exception("Received tt route " + route));
                    } else if (scheme.startsWith("dd")) {
                        routeModel.setType(authority);
                        List<String> pathSegments = uri.getPathSegments();
                        if (pathSegments.size() > 0) {
                            String id = pathSegments.get(0);
                            if ("survey".equals(authority.toLowerCase(Locale.US))) {
                                if (StringUtils.isBlank(id) || "0".equalsIgnoreCase(id)) {
                                    throw new MalformedDDUrlException();
                                }

                                // Don't handle v2 surveys.
                                if (StringUtils.containsIgnoreCase(route, "v2")) {
                                    throw new MalformedDDUrlException();
                                }

                                routeModel.setSurveyId(id);

                                // The item id is used only when there are exactly two segments.
                                // With three or more segments the item is null.
                                if ((pathSegments.size() == 2) && (!"0".equalsIgnoreCase(pathSegments.get(1)))) {
                                    routeModel.setItemId(pathSegments.get(1));
                                } else {
                                    routeModel.setItemId(null);
                                }
                            } else if (pathSegments.size() >= 1) {
                                if ("channels".equals(authority.toLowerCase(Locale.US))) {
                                    routeModel.setRoomId(id);
                                } else if ("meetings".contains(authority.toLowerCase(Locale.US))) {
                                    routeModel.setType("meetings");
                                    routeModel.setMeetingId(id);
                                } else {
                                    routeModel.setItemId(id);
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Catches everything, including MalformedDDUrlException and the null-scheme case.
                // Any id fields already set stay on the returned model.
                DDLog.e(DDLog.DEFAULT_TAG, e.getMessage(), e);
                routeModel.setType(Route.RouteType.ERROR);
            }
        }

        if(routeModel.getType() == null) {
            routeModel.setType(Route.RouteType.ERROR);
        }

        return routeModel;

    }

    /**
     * activityId is passed through only to the SURVEY and ITEM screens. The switch needs getType()
     * to be non-null, which the parser guarantees.
     */
    public static Intent getIntentFromRoute(String route, Context context, String activityId) {
        Route routeModel = getRouteModelFromRoute(route);
        Intent intent;

        String id;

        switch(routeModel.getType()) {
            case DIGITAL_ATTENDEE_BADGE:
                id = routeModel.getItemId();
                intent = AttendeeBadgeFragmentActivity.createIntent(context, id);
                break;
            case REACT:
                id = routeModel.getItemId();
                intent = ReactPluginFragmentActivity.createIntent(context, id);
                break;
            case WEB:
                id = routeModel.getItemId();
                intent = Utils.getIntentTypeForUrl(context, id);
                // setFlags replaces any flags the intent from Utils already carried, leaving
                // FLAG_ACTIVITY_CLEAR_TOP as the only flag.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                break;
            case DD_WEB:
                // This uses only the query parameters stored on the model; the item id is ignored.
                WebMicroAppHelper.WebProperty webProperty = new WebMicroAppHelper.WebProperty(routeModel.getQueryParameters());
                intent = Utils.getIntentTypeForWebProperty(context, webProperty);
                break;
            case SURVEY:
                intent = StartSurveyFragmentActivity.createIntent(context, routeModel.getSurveyId(), routeModel.getItemId(), activityId);
                break;
            case POLL:
                id = routeModel.getItemId();
                intent = PollFragmentActivity.createIntent(context, id);
                break;
            case AGENDA:
                id = routeModel.getItemId();
                intent = AgendaListFragmentActivity.createIntent(context, id);
                break;
            case ITEM:
                id = routeModel.getItemId();
                intent = ItemDetailsFragmentActivity.createItemDetailsIntent(id, context, activityId);
                break;
            case PROFILE:
                id = routeModel.getItemId();
                intent = ProfileDisplayFragmentActivity.createProfileActivityIntent(id, context);
                break;
            case CHECKIN:
                id = routeModel.getItemId();
                // CHECKIN and ACTIVITY both open the check-in comments screen with the item id in
                // the same argument position.
                intent = CheckinCommentsFragmentActivity.createIntent(context, null, id, null, false);
                break;
            case ACTIVITY_FEED:
                intent = ActivityFeedFragmentActivity.createIntent(context);
                break;
            case ACTIVITY:
                id = routeModel.getItemId();
                intent = CheckinCommentsFragmentActivity.createIntent(context, null, id, null, false);
                break;
            case TOPICINFO:
                id = routeModel.getItemId();
                intent = FileLinksListFragmentActivity.createIntent(context, id);
                break;
            case UPDATE:
                id = routeModel.getItemId();
                intent = UpdateFragmentActivity.createIntent(context, id);
                break;
            case SHOWUP:
                id = routeModel.getItemId();
                intent = ShowupAndShowItemActionActivity.createIntent(context, id);
                break;
            case HASHTAG:
                id = routeModel.getItemId();
                intent = HashtagFeedFragmentActivity.createIntent(context, id);
                break;
            case ERROR:
                // The error screen gets the original route string, not the parsed model, so it can
                // show what failed.
                intent = MicroAppErrorFragmentActivity.createIntent(context, route);
                break;
            case ABOUT:
                intent = AboutConfirmationFragmentActivity.createIntent(context);
                break;
            case MAP:
                id = routeModel.getItemId();
                intent = MapsActivity.createIntent(context, id);
                break;
            case LEADERBOARD:
                intent = LeaderboardActivity.createIntent(context);
                break;
            case FRIENDS:
                // No id comes from the route here. Connections are always those of the signed-in
                // user, read from StateManager.
                String userId = StateManager.getUserId(context);
                intent = ConnectionsFragmentActivity.createConnectionsActivityIntent(userId, context);
                break;
            case LEADS:
                intent = new Intent(context, LeadListFragmentActivity.class);
                break;
            case QRCODESCANNER:
                intent = new Intent(context, QRCodeActivity.class);
                break;
            case USERS:
                intent = UsersFragmentActivity.createUserListIntent(context);
                break;
            case TOPIC:
                id = routeModel.getItemId();
                ListConfig listConfig = new ListConfig();
                listConfig.setId(id);
                intent = ItemsWithDescriptionFragmentActivity.createIntent(context, listConfig, null);
                break;
            case PHOTOFEED:
                intent = new Intent(context, PhotoFeedFragmentActivity.class);
                break;
            case FAVORITES:
                intent = BookmarksFragmentActivity.createIntent(context);
                break;
            case MESSAGES:
                intent = ChannelsRoomListActivity.createIntent(context);
                break;
            case CHANNELS:
                if (StringUtils.isNotBlank(routeModel.getRoomId())) {
                    intent = MessagingActivity.createIntentChannelRoom(context, routeModel.getRoomId());
                } else {
                    intent = TopicListActivity.createIntent(context);
                }
                break;
            case MEETINGS:
                if (StringUtils.isNotEmpty(routeModel.getMeetingId())) {
                    intent = MeetingDetailsFragmentActivity.createIntent(context, routeModel.getMeetingId(), true);
                } else {
                    intent = new Intent(context, MeetingTabActivity.class);
                }
                // Gives each intent a unique action
                intent.setAction(Long.toString(System.currentTimeMillis()));
                break;
            default:
                // Any type without its own case here opens the activity feed instead of failing.
                intent = ActivityFeedFragmentActivity.createIntent(context);
        }

        return intent;
    }

}
