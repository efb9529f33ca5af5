/*
 * Contract for filling an OtherSsrActivity's dependencies in one injectOtherSsrActivity call.
 */
package app.ancillary2;

import com.lorberix.mea.pegasus.ui.ssr.other.OtherSsrActivity;

public interface OtherSsrActivityInjector {
    void injectOtherSsrActivity(OtherSsrActivity otherSsrActivity);
}
