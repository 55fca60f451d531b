package com.felink.http.control;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the maker's server queue: the server is not part of this build, so every request fails. */
public class MessageQueueManager {
    private static final MessageQueueManager INSTANCE = new MessageQueueManager();

    public static MessageQueueManager getInstance() {
        return INSTANCE;
    }

    /** Reports a failed result (code -1) to the request's callback on the main thread. */
    public void sendMessage(final MessageEntity entity) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                BusinessResult result = new BusinessResult();
                result.mBussnessCode = entity.businessCode;
                result.mServerResultCode = -1;
                if (entity.callback != null) {
                    entity.callback.onBusinessPost(result);
                }
            }
        });
    }
}
