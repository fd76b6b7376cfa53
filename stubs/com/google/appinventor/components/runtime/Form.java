// Stand-in for App Inventor's Form, the screen (App Inventor is not served by any registry).
package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen: an Activity that shows its arrangements one below the other and holds its components.
 * A screen overrides dispatchEvent to handle its components' events.
 */
public class Form extends Activity implements ComponentContainer {
    private final List<OnDestroyListener> onDestroyListeners = new ArrayList<>();
    private LinearLayout arrangements;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arrangements = new LinearLayout(this);
        arrangements.setOrientation(LinearLayout.VERTICAL);
        setContentView(arrangements);
    }

    @Override
    public Activity $context() {
        return this;
    }

    @Override
    public Form $form() {
        return this;
    }

    void addArrangement(View view) {
        arrangements.addView(view);
    }

    public void registerForOnDestroy(OnDestroyListener listener) {
        onDestroyListeners.add(listener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (OnDestroyListener listener : onDestroyListeners) {
            listener.onDestroy();
        }
    }

    /** Runs the screen's handler for a component's event; returns whether one ran. */
    public boolean dispatchEvent(AndroidNonvisibleComponent component, String eventName,
            Object... args) {
        return false;
    }
}
