package com.felink.android.launcher.newsdk.callback;

/** Stand-in for the news SDK's callback: a value on success, a reason on failure. */
public abstract class CallbackAdapter<R, E> {
    public abstract void onResolve(R resolveValue);

    public abstract void onReject(E rejectValue);
}
