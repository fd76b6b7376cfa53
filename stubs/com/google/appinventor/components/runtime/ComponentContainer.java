// Stand-in for App Inventor's ComponentContainer (App Inventor is not served by any registry).
package com.google.appinventor.components.runtime;

import android.app.Activity;

/** What holds components: the screen's Activity and its Form. */
public interface ComponentContainer {
    Activity $context();

    Form $form();
}
