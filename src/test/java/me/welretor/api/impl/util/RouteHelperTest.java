/*
 * Checks how route strings become Route models and intents: RouteActivity's forwarding, the web
 * URL types, the survey id rules, channel, meeting and web ids, and which inputs fall back to
 * ERROR. The two helpers are shorthands over RouteHelper.getRouteModelFromRoute.
 */
package me.welretor.api.impl.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import me.welretor.model.Route;
import me.welretor.model.Route.RouteType;
import me.welretor.ui.AgendaListFragmentActivity;
import me.welretor.ui.RouteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RouteHelperTest {
    private static Route parse(String route) {
        return RouteHelper.getRouteModelFromRoute(route);
    }

    private static RouteType type(String route) {
        return parse(route).getType();
    }

    @Test
    public void routeActivityOpensTheScreenAndFinishes() {
        // setup runs onCreate, so by the time get returns, the forward has started and finish has
        // been called.
        RouteActivity activity = Robolectric.buildActivity(RouteActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("dd://agenda/12"))).setup().get();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AgendaListFragmentActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("12", started.getStringExtra("agendaId"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void webUrls() {
        assertEquals(RouteType.WEB, type("http://example.org/a"));
        // The #plugin fragment turns an attendee-badge URL into REACT; without it the same URL is
        // DIGITAL_ATTENDEE_BADGE, and any other http URL is WEB.
        assertEquals(RouteType.REACT, type("https://example.org/attendee-badge/1#plugin"));
        assertEquals(RouteType.DIGITAL_ATTENDEE_BADGE, type("https://example.org/attendee-badge/1"));
    }

    @Test
    public void surveys() {
        assertEquals(RouteType.ERROR, type("dd://survey/%20"));
        assertEquals(RouteType.ERROR, type("dd://survey/0"));
        assertEquals(RouteType.ERROR, type("dd://survey/5?version=V2"));
        Route one = parse("dd://survey/5");
        assertEquals(RouteType.SURVEY, one.getType());
        assertEquals("5", one.getSurveyId());
        assertNull(one.getItemId());
        // An item id comes only from exactly two path segments: /5/7 gives 7, and the longer
        // /5/7/8 gives none.
        assertEquals("7", parse("dd://survey/5/7").getItemId());
        assertNull(parse("dd://survey/5/7/8").getItemId());
    }

    @Test
    public void channelsMeetingsAndOtherIds() {
        assertEquals("r1", parse("dd://channels/r1").getRoomId());
        // A capitalized host still maps, because Route.setType upper-cases it before valueOf.
        Route meeting = parse("dd://Meetings/m1");
        assertEquals(RouteType.MEETINGS, meeting.getType());
        assertEquals("m1", meeting.getMeetingId());
        // The host web becomes DD_WEB rather than WEB, and the url query value comes back decoded
        // from %3A and %2F.
        Route web = parse("dd://web?url=https%3A%2F%2Fexample.org%2Fa");
        assertEquals(RouteType.DD_WEB, web.getType());
        assertEquals("https://example.org/a", web.getQueryParameters().get("url"));
    }

    @Test
    public void unreadableRoutesAreErrors() {
        // Each gives ERROR here, although Route.setType on its own throws for an unknown host such
        // as nosuchscreen.
        assertEquals(RouteType.ERROR, type("tt://agenda/1"));
        assertEquals(RouteType.ERROR, type("dd://nosuchscreen/1"));
        assertEquals(RouteType.ERROR, type(null));
        assertEquals(RouteType.ERROR, type(""));
        assertEquals(RouteType.ERROR, type("tt:x"));
    }
}
