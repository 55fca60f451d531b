package com.felink.android.launcher91.louterlib.router;

import android.content.Context;

import java.util.HashMap;

/** Stand-in for the maker's router: an action another module invokes by name, with its parameters. */
public abstract class BaseAction {
    /** Whether invoke runs asynchronously. */
    public abstract boolean isAsyn(Context context);

    public abstract Object invoke(Context context, HashMap params);
}
