package com.nd.hilauncherdev.rxjava;

import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * App-wide event bus: whatever is posted goes to the current subscribers.
 */
public class RxEventBus {
    private static final RxEventBus INSTANCE = new RxEventBus();
    private final Subject bus = new SerializedSubject(PublishSubject.create());

    public static RxEventBus getInstance() {
        return INSTANCE;
    }

    public void post(Object event) {
        bus.onNext(event);
    }
}
