/*
 * Replaces the application under Robolectric so Firebase and media playback are ready before any
 * activity starts.
 */
package com.dalralix.vincheck;

import android.app.Application;

import com.google.firebase.FirebaseApp;

import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The host's part that Robolectric leaves out: it starts no content provider, so FirebaseApp is
 * started here, and it decodes no media, so every sound is taken as a short clip.
 */
public class TestHostApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // Clearing first lets initializeApp run again in each test's new application instead of
        // failing on an already existing default app.
        FirebaseApp.clearInstancesForTest();
        FirebaseApp.initializeApp(this);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(150, 0));
    }
}
