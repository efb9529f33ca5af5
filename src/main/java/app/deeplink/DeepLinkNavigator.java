/*
 * Declares one inject method; DeepLinkNavigatorBaseActivity casts m9's result to this type.
 */
package app.deeplink;

import com.lorberix.mea.pegasus.core.util.deeplink.navigator.DeepLinkNavigatorActivity;

public interface DeepLinkNavigator {
    void inject(DeepLinkNavigatorActivity deepLinkNavigatorActivity);
}
