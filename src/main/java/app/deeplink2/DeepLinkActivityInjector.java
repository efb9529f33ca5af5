/*
 * DeepLinkBaseActivity casts its component to this type and passes itself here.
 */
package app.deeplink2;

import com.lorberix.mea.pegasus.core.util.deeplink.navigator.internal.InternalDeepLinkNavigatorActivity;

public interface DeepLinkActivityInjector {
    void injectDeepLinkActivity(InternalDeepLinkNavigatorActivity activity);
}
