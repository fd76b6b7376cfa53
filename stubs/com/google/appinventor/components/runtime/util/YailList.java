// Stand-in for App Inventor's YailList (App Inventor is not served by any registry).
package com.google.appinventor.components.runtime.util;

import java.util.ArrayList;
import java.util.Collection;

/** A list of values as blocks pass them. */
public class YailList extends ArrayList<Object> {
    public YailList(Collection<?> items) {
        super(items);
    }

    public String[] toStringArray() {
        String[] strings = new String[size()];
        for (int i = 0; i < size(); i++) {
            strings[i] = String.valueOf(get(i));
        }
        return strings;
    }
}
