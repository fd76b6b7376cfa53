// Stand-in for App Inventor's HVArrangement (App Inventor is not served by any registry).
package com.google.appinventor.components.runtime;

import android.view.View;
import android.widget.LinearLayout;

/** An arrangement on the screen: a vertical LinearLayout that the screen shows. */
public class HVArrangement {
    private final LinearLayout layout;

    public HVArrangement(ComponentContainer container) {
        layout = new LinearLayout(container.$context());
        layout.setOrientation(LinearLayout.VERTICAL);
        container.$form().addArrangement(layout);
    }

    public View getView() {
        return layout;
    }
}
