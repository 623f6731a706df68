package com.gallarel.gallarel;

import android.app.Application;

import com.raizlabs.android.dbflow.config.FlowManager;

/**
 * Opens the local database (DBFlow) when the app starts.
 */
public class GallarelApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        FlowManager.init(this);
    }
}
