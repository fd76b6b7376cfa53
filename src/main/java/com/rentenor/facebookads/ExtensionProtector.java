package com.rentenor.facebookads;

import java.util.Locale;

/**
 * Keeps the extension of the given name from running under another one: its classes must stand in
 * the package made from that name, com.rentenor. and the name in lower case. Otherwise the
 * component that is being created fails with an error that names the extension.
 */
public class ExtensionProtector {
    public ExtensionProtector(String extensionName) {
        String name = ExtensionProtector.class.getName();
        String expected = "com.rentenor." + extensionName.toLowerCase(Locale.ROOT);
        if (!name.substring(0, name.lastIndexOf('.')).equals(expected)) {
            throw new IllegalStateException("The " + extensionName + " extension may only run as "
                    + expected);
        }
    }
}
