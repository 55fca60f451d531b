package com.felink.android.launcher.newsdk.callback;

/** Stands in for the news SDK's callback (called on the main thread after a request to the local data server): a value on success, a reason on failure. */
public abstract class CallbackAdapter<R, E> {
    public abstract void onResolve(R resolveValue);

    public abstract void onReject(E rejectValue);
}
