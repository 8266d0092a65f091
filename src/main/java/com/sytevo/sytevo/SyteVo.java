/*
 * Sets up process-wide services at start-up: the Fresco and Picasso image loaders, the Dagger
 * AppComponent built from the app, database and API modules, and a lifecycle callback that tracks
 * how many activities are started. Other code reaches these through the static context,
 * getAppComponent, getDefaultTracker and getActivityInForegroundCounter, which hold meaningful
 * values only after onCreate has run.
 */
package com.sytevo.sytevo;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.squareup.picasso.Picasso;
import com.sytevo.sytevo.di.component.AppComponent;
import com.sytevo.sytevo.di.component.DaggerAppComponent;
import com.sytevo.sytevo.di.module.ApiModule;
import com.sytevo.sytevo.di.module.AppModule;
import com.sytevo.sytevo.di.module.DatabaseModule;

/**
 * The application: builds the app-wide Dagger graph, keeps the application context for static
 * callers and counts the activities that are in the foreground.
 */
public class SyteVo extends Application {

    /**
     * Null until onCreate assigns it. It holds the application context rather than an activity, so
     * keeping it static ties no screen to the process.
     */
    public static Context context;

    /**
     * Started activities minus stopped ones. If A starts (1), B starts over it (2) and A stops
     * (1), the count is 1; zero means none is visible.
     */
    private static int activityInForegroundCounter;

    private AppComponent appComponent;

    private Tracker tracker;

    @Override
    public void onCreate() {
        super.onCreate();
        // Java memory chunks and transcoder: the image pipeline needs no native library.
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
                .build());
        try {
            Picasso.setSingletonInstance(new Picasso.Builder(this).build());
        } catch (IllegalStateException alreadySet) {
            // Picasso keeps its instance for the life of the process.
        }
        context = getApplicationContext();
        // Each module gets this application where it needs a Context; getAppComponent returns null
        // if it is asked before this assignment.
        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .databaseModule(new DatabaseModule(this))
                .apiModule(new ApiModule())
                .build();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                // Lifecycle callbacks arrive on the main thread, as does the decrement below, so
                // the counter is changed from one thread only.
                activityInForegroundCounter++;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                activityInForegroundCounter--;
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    /**
     * The Google Analytics tracker, made on first use from the settings in res/xml/global_tracker.xml.
     */
    public synchronized Tracker getDefaultTracker() {
        // synchronized keeps two first callers from each making a tracker; every later call
        // returns the same one.
        if (tracker == null) {
            tracker = GoogleAnalytics.getInstance(this).newTracker(R.xml.global_tracker);
        }
        return tracker;
    }

    public static int getActivityInForegroundCounter() {
        return activityInForegroundCounter;
    }
}
