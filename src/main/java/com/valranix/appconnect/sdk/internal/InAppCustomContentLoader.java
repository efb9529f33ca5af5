package com.valranix.appconnect.sdk.internal;

import android.graphics.Color;
import android.webkit.WebView;

import com.valranix.appconnect.sdk.ApplicationContextProvider;
import com.valranix.appconnect.sdk.core.AppConnectCore;
import com.valranix.appconnect.sdk.core.sdkstate.SdkStateClient;
import com.valranix.appconnect.sdk.iamessaging.InAppMessageDataDBI;
import com.valranix.appconnect.sdk.network.models.InAppMessageCustomContent;
import com.valranix.appconnect.sdk.util.AppConnectSystemFeatureChecker;
import com.valranix.appconnect.sdk.util.UrlUtils;
import com.valranix.appconnect.sdk.util.ConnectTaggedLog;
import com.valranix.appconnect.sdk.util.Logger;
import com.valranix.appconnect.sdk.util.time.CurrentTimeProvider;

import java.io.File;

/**
 * Loads custom in-app message content that has already been downloaded to the
 * file system into a {@link WebView} for display.
 * <p>
 * When given a {@link InAppMessageCustomContent}, this loader resolves the
 * expected local file path based on the content URL and the instance ID, and
 * if that file exists, it loads it into the provided {@link WebView} and
 * configures basic rendering behaviors (transparent background, disabled
 * scroll bars).
 */
public final class InAppCustomContentLoader {

    public final WebView webView;

    public final ConnectTaggedLog log;

    public final String instanceId;

    public final boolean isBanner;

    public final InAppMessageDependencies inAppComponents;

    public InAppCustomContentLoader(AppConnectCore appConnect,
                                    SdkStateClient stateClient,
                                    WebView webView,
                                    boolean isBanner,
                                    AppConnectSystemFeatureChecker systemFeatureChecker,
                                    CurrentTimeProvider currentTimeProvider,
                                    Logger logger,
                                    InAppMessageDataDBI dbi) {
        this.webView = webView;
        this.inAppComponents = new InAppMessageDependencies(
                appConnect,
                stateClient,
                systemFeatureChecker,
                currentTimeProvider,
                logger,
                dbi
        );

        this.isBanner = isBanner;

        // Read once here, while loadCustomContent reads the instance ID again from
        // inAppComponents.
        this.instanceId = appConnect.getAppConnectConfig().getInstanceId();

        this.log = inAppComponents.log;

    }

    /**
     * customContent must be non-null. If the URL has no file name, or the file is absent, the load
     * is only logged.
     */
    public void loadCustomContent(InAppMessageCustomContent customContent) {
        File path = null;
        String fileName = UrlUtils.getFileNameFromUrl(customContent.getUrl());
        if (fileName != null) {
            File cacheDirectory = ApplicationContextProvider.getInstance().getCacheDirectory();
            // The folder name is the instance ID joined to a fixed suffix with no separator. For
            // example, instance "abc" gives "abcconnect/..." under the cache directory.
            String directoryName = inAppComponents.config.getInstanceId() + "connect/262cf6cb98c17a1a2f6eabe45f41e9aded6cd800";
            path = new File(new File(cacheDirectory, directoryName), fileName);
        }

        if (path != null && path.exists()) {
            webView.getSettings().setAllowFileAccess(true);
            webView.loadUrl("file://" + path.getAbsolutePath());
            // The transparent background lets the host view show through. Scrolling is turned off
            // so the content stays fixed in its frame.
            webView.setBackgroundColor(Color.TRANSPARENT);
            webView.setVerticalScrollBarEnabled(false);
            webView.setHorizontalScrollBarEnabled(false);
            webView.setScrollContainer(false);
        } else {
            // The WebView is left unchanged when the file is missing.
            log.error("Tried to read custom in-app file but file is not exist: " + customContent.getUrl());
        }
    }
}
