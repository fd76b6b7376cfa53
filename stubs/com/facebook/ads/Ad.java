// Stand-in for the Facebook Audience Network SDK (an ad service, not served by the registries here).
package com.facebook.ads;

/** An ad of any kind. */
public interface Ad {
    void destroy();

    boolean isAdInvalidated();
}
