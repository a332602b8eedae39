/*
 * Publishes a message and an optional photo to Facebook through a FacebookSessionManager that has
 * no UI. Every state the manager reports is posted on the EventBus. A token error closes the
 * session, and a post error turns off the push-to-Facebook setting and shows a toast. Then the
 * state is passed to the listener given in the last upload call.
 */
package me.welretor.api.services;

import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import de.greenrobot.event.EventBus;

import me.welretor.R;
import me.welretor.StateManager;
import me.welretor.events.FacebookPublishStatusEvent;
import me.welretor.social.FacebookSessionManager;

public class FacebookUploader {
    private FacebookSessionManager mFacebookSM;
    private FacebookUploaderListener mListener;
    private CallBack mCallback;
    private String mMessage;
    private Uri mPhotoUri = null;
    private Context mContext;

    public interface FacebookUploaderListener {
        void onUploadComplete(FacebookSessionManager.FacebookState state);
    }

    /**
     * The callback and session manager are created on the first call only and reused afterwards. A
     * null imageUri clears any photo left from an earlier call.
     */
    public void upload(Context context, String message, String imageUri, FacebookUploaderListener listener) {
        // Holds the application context rather than the caller's, so the toast and string lookups
        // in the callback do not keep the calling service alive.
        mContext = context.getApplicationContext();

        if (mCallback == null) mCallback = new CallBack();
        if (mFacebookSM == null) mFacebookSM = FacebookSessionManager.managerWithoutUI(mCallback);

        mMessage = message;

        if (imageUri != null) {
            mPhotoUri = Uri.parse(imageUri);
        } else {
            mPhotoUri = null;
        }

        mFacebookSM.publishToFacebook(mMessage, mPhotoUri);
        mListener = listener;
    }

    public void stop() {
        if (mFacebookSM != null) {
            mFacebookSM.clearFacebookSM();
        }
    }

    private class CallBack implements FacebookSessionManager.FacebookCallback {

        @Override
        public void updateFacebookUserId(String aUserId) {
            // Not used
        }

        @Override
        public void updateUIState(FacebookSessionManager.FacebookState aState) {
            // Every state is posted and forwarded to the listener, not only final ones.
            EventBus.getDefault().post(new FacebookPublishStatusEvent(aState));

            if (aState == FacebookSessionManager.FacebookState.ERROR_CLEAR_TOKEN) {
                mFacebookSM.closeSession(true);
            } else if (aState == FacebookSessionManager.FacebookState.POST_TO_FACEBOOK_ERROR) {
                // A failed post turns off the stored push-to-Facebook setting.
                StateManager.setPushToFacebook(mContext, false);
                String msg = mContext.getResources().getString(R.string.post_failed_facebook);
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }

            if (mListener != null) {
                mListener.onUploadComplete(aState);
            }
        }
    }
}
