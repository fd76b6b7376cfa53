// Stand-in for App Inventor's AndroidNonvisibleComponent (App Inventor is not served by any registry).
package com.google.appinventor.components.runtime;

/** The base of a component that the screen does not show. */
public abstract class AndroidNonvisibleComponent {
    protected final Form form;

    protected AndroidNonvisibleComponent(Form form) {
        this.form = form;
    }
}
