/*
 * Sets an OtherSsrActivity's public presenter field to the given OtherSsrPresenter, replacing any
 * value already there.
 */
package app.ancillary2;

import com.lorberix.mea.pegasus.ui.ssr.other.OtherSsrActivity;

public final class OtherSsrActivityFieldInjector {
    public static void setOtherSsrDependency(OtherSsrActivity otherSsrActivity, OtherSsrPresenter otherSsrPresenter) {
        otherSsrActivity.presenter = otherSsrPresenter;
    }
}
