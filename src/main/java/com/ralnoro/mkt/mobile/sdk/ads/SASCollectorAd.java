package com.ralnoro.mkt.mobile.sdk.ads;

import android.content.Context;
import android.util.AttributeSet;

import com.ralnoro.ia.android.sdk.AbstractAd;
import com.ralnoro.ia.android.sdk.AdRequest;
import com.ralnoro.ia.android.sdk.SASCollectorAdData;
import com.ralnoro.mkt.mobile.sdk.InternalSingleton;
import com.ralnoro.mkt.mobile.sdk.SASCollector;
import com.ralnoro.mkt.mobile.sdk.server.MidtierServicesException;
import com.ralnoro.mkt.mobile.sdk.tasks.AdRequestRedirectTask;

import java.util.HashMap;
import java.util.Map;

/**
 * A view showing a spot's content: the server names the address of the spot's content, which is
 * then loaded into the ad's web view. The delegate hears how the load ends.
 */
public class SASCollectorAd extends AbstractAd {

    private static final String TAG = SASCollectorAd.class.getSimpleName();

    public SASCollectorAd(Context context) {
        super(context);
    }

    public SASCollectorAd(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public SASCollectorAd(Context context, AttributeSet attributeSet, int defaultStyle) {
        super(context, attributeSet, defaultStyle);
    }

    public void load(final String spotId, final Map<String, String> attributes) {
        if (spotId == null || spotId.isEmpty() || !SASCollector.getInstance().isInitialized()) {
            getDelegate().onLoadFailed(this, 0, "SASCollector is not initialized or spot is empty", null);
            return;
        }
        Map<String, String> requested = new HashMap<>();
        requested.put("spot_id", spotId);
        InternalSingleton.get().addAppEvent("spot_requested", requested);
        InternalSingleton.get().getCommonExecutor().execute(new AdRequestRedirectTask(spotId, new AdRequestRedirectTask.ResultHandler() {
            @Override
            public void handleResult(final String redirectUrl) {
                post(() -> {
                    String url = SASCollectorAdData.composeIAUrl(redirectUrl, attributes);
                    if (url == null) {
                        getDelegate().onLoadFailed(SASCollectorAd.this, 0, "Invalid Ad Redirect.", null);
                        return;
                    }
                    try {
                        load(new AdRequest(url));
                    } catch (java.io.IOException e) {
                        getDelegate().onLoadFailed(SASCollectorAd.this, 0, e.getMessage(), url);
                    }
                });
            }

            @Override
            public void handleError(final MidtierServicesException e) {
                post(() -> SASCollectorAd.this.handleError(e, SASCollectorAd.this, TAG));
            }
        }), true);
    }
}
