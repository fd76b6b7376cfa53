// Stand-in for App Inventor's EventDispatcher (App Inventor is not served by any registry).
package com.google.appinventor.components.runtime;

/** Hands a component's event to the screen that holds the component. */
public final class EventDispatcher {
    private EventDispatcher() {
    }

    /** Returns whether the screen ran a handler for the event. */
    public static boolean dispatchEvent(AndroidNonvisibleComponent component, String eventName,
            Object... args) {
        return component.form.dispatchEvent(component, eventName, args);
    }
}
