/*
 * Carries one Facebook publish state as an immutable event; the test subscriber reads it through
 * getState.
 */
package me.welretor.events;

import me.welretor.social.FacebookSessionManager;

public class FacebookPublishStatusEvent {
    private final FacebookSessionManager.FacebookState mState;

    public FacebookPublishStatusEvent(FacebookSessionManager.FacebookState state) {
        mState = state;
    }

    public FacebookSessionManager.FacebookState getState() {
        return mState;
    }
}
