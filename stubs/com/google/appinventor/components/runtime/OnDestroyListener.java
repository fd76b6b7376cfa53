// Stand-in for App Inventor's OnDestroyListener (App Inventor is not served by any registry).
package com.google.appinventor.components.runtime;

/** Told when the screen that it was registered with is destroyed. */
public interface OnDestroyListener {
    void onDestroy();
}
