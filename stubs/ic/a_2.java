// Stands in for com.facebook.applinks.AppLinkData (Facebook SDK), renamed ic.a_2 by the original
// build: c = fetchDeferredAppLinkData, f = getTargetUri.
package ic;

import android.content.Context;
import android.net.Uri;

import com.facebook.applinks.AppLinkData;

public final class a_2 {

    /** AppLinkData.CompletionHandler: receives the deferred link, or null when there is none. */
    public interface CompletionHandler {
        void onDeferredAppLinkDataFetched(a_2 appLinkData);
    }

    private final AppLinkData data;

    private a_2(AppLinkData data) {
        this.data = data;
    }

    public static void c(Context context, CompletionHandler handler) {
        AppLinkData.fetchDeferredAppLinkData(context,
                data -> handler.onDeferredAppLinkDataFetched(data == null ? null : new a_2(data)));
    }

    public Uri f() {
        return data.getTargetUri();
    }
}
