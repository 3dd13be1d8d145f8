package com.google.firebase.abt.component;

import android.content.Context;

/** The A/B testing component: the application context its experiments are read in. */
public class AbtComponent {

    private final Context appContext;

    public AbtComponent(Context appContext) {
        this.appContext = appContext;
    }

    public Context getAppContext() {
        return appContext;
    }
}
