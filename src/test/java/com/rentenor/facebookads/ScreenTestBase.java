package com.rentenor.facebookads;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.facebook.ads.AdSettings;
import com.google.appinventor.components.runtime.AndroidNonvisibleComponent;
import com.google.appinventor.components.runtime.Form;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Opens a screen that records each event it receives as "Component.Event arg ...". */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {
    public static class RecordingScreen extends Form {
        final List<String> events = new ArrayList<>();

        @Override
        public boolean dispatchEvent(AndroidNonvisibleComponent component, String eventName,
                Object... args) {
            StringBuilder line = new StringBuilder(component.getClass().getSimpleName())
                    .append('.').append(eventName);
            for (Object arg : args) {
                line.append(' ').append(arg);
            }
            events.add(line.toString());
            return true;
        }
    }

    ActivityController<RecordingScreen> controller;
    RecordingScreen screen;

    @Before
    public void openScreen() {
        // The SDK-wide settings outlive a test.
        AdSettings.setTestMode(false);
        AdSettings.clearTestDevices();
        controller = Robolectric.buildActivity(RecordingScreen.class).setup();
        screen = controller.get();
    }

    /** Runs what the main Looper has due, such as ended loads. */
    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Returns the events received so far and forgets them. */
    List<String> events() {
        List<String> events = new ArrayList<>(screen.events);
        screen.events.clear();
        return events;
    }
}
