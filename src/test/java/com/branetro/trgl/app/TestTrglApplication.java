/*
 * Sets EventBus's static default instance to null by reflection before the app's own startup, so
 * the next EventBus.getDefault() call builds a new bus for this test.
 */
package com.branetro.trgl.app;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;

/**
 * The app's Application as the tests run it (robolectric.properties): each test starts with a fresh default event
 * bus, so screens an earlier test left open hear nothing of this one.
 */
public class TestTrglApplication extends TrglApplication {
    @Override
    public void onCreate() {
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Runs after the reset, so the app's startup already sees the new bus.
        super.onCreate();
    }
}
