package com.norlavik.azkarnabavee.stubs;

import android.app.Application;

/**
 * The application that the test and start runs give Robolectric (src/test/resources/robolectric.properties):
 * the plain Application that the app's manifest implies, on a host that has the stand-in MP3 decoder.
 */
public class StandInDevicesApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Mp3DecoderStandIn.install();
    }
}
