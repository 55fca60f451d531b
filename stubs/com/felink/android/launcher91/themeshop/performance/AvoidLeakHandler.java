package com.felink.android.launcher91.themeshop.performance;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

/**
 * Stand-in for the theme shop's main-thread Handler that holds its owner weakly, so a delayed task
 * neither keeps the owner alive nor runs once the owner is gone.
 */
public class AvoidLeakHandler<T> extends Handler {
    private final WeakReference<T> owner;

    public AvoidLeakHandler(T owner) {
        super(Looper.getMainLooper());
        this.owner = new WeakReference<T>(owner);
    }

    public T getOwner() {
        return owner.get();
    }

    /** Runs the task after delayMillis, if the owner is still alive then. */
    public void dealPostDelayed(final Runnable task, long delayMillis) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (owner.get() != null) {
                    task.run();
                }
            }
        }, delayMillis);
    }
}
