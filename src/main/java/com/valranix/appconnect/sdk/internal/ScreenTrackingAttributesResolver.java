package com.valranix.appconnect.sdk.internal;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.valranix.appconnect.sdk.analytics.screentracking.ScreenTrackerClient;
import com.valranix.appconnect.sdk.autocollect.component.ViewProxy;
import com.valranix.appconnect.sdk.core.event.ScreenTrackingAttributes;
import com.valranix.appconnect.sdk.util.ConnectTaggedLog;

/**
 * Resolver class that can be used to resolve the corresponding {@link ScreenTrackingAttributes} for
 * a view
 *
 * @see ScreenTrackingAttributes
 */

public final class ScreenTrackingAttributesResolver {

    public final ScreenTrackerClient screenTrackerClient;

    public final ConnectTaggedLog logger;

    /**
     * Constructor for {@link ScreenTrackingAttributesResolver}
     *
     * @param screenTrackerClient    A client that can be used to get screen tracking attributes
     * @param logger                 A logger instance
     */
    public ScreenTrackingAttributesResolver(
            final ScreenTrackerClient screenTrackerClient,
            final ConnectTaggedLog logger
    ) {

        this.screenTrackerClient = screenTrackerClient;

        this.logger = logger;
    }

    /**
     * Method that resolves the screen tracking attributes from a view, after which it will attempt
     * to return it
     *
     * @param viewProxy {@link ViewProxy} whose screen tracking attributes are attempted to be
     *                                   retrieved
     * @return {@link ScreenTrackingAttributes} associated with the supplied {@link ViewProxy}
     */
    public final ScreenTrackingAttributes resolveAttributes(
            final ViewProxy viewProxy
    ) {

        // Stays null unless a container is found and the client returns attributes.
        ScreenTrackingAttributes screenTrackingAttributes = null;

        // A containing fragment takes precedence. The activity is looked up only when no fragment
        // contains the view.
        Fragment containerFragment = screenTrackerClient.getContainerFragmentFromView(viewProxy.getView());

        if (containerFragment != null) {

            screenTrackingAttributes = screenTrackerClient.getScreenTrackingAttributes(containerFragment);

            // A missing result is logged as an error, but null is still returned rather than
            // falling back to the activity.
            if (screenTrackingAttributes == null) {

                logger.error("Screen tracking attributes could not be retrieved for fragment: "
                        + containerFragment);
            }
        } else {

            Activity containerActivity = screenTrackerClient.getContainerActivityFromView(viewProxy.getView());

            if (containerActivity != null) {

                screenTrackingAttributes = screenTrackerClient.getScreenTrackingAttributes(containerActivity);

                if (screenTrackingAttributes == null) {

                    logger.error("Screen tracking attributes could not be retrieved for activity: "
                            + containerActivity);

                }
            }
        }

        // Null when the view has no fragment or activity container, or when the lookup returned
        // nothing. Callers must handle null.
        return screenTrackingAttributes;
    }
}
