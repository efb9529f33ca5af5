/*
 * Runs a WebView flow: it loads an HTML template into a WebView, with a URL carrying device
 * details, exposes an AccountInfo object to page scripts, and reports the outcome as status codes
 * on the object from b_2.j(). The constructor and reinitialize both go through setUpWebView and
 * configureWebView. AccountInfo's event callback leads to checkStatus, and load, HTTP or SSL
 * errors lead to completeFlow. Both first copy extra into lastExtra, then schedule teardown of the
 * WebView on the main thread. Getters expose the session id, status code and stored extra once a
 * run ends.
 */
package app.sensor;

import android.app.Application;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.webkit.ConsoleMessage;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyberfend.cyfsecurity.a_2;
import com.cyberfend.cyfsecurity.b_2;

public class WebVerifier {
    // counters used by the guard branches below
    public static int flagCounter = 5371;
    public static int stateCounter = 9500;
    /**
     * Class.toString() puts the "class " prefix before the qualified name.
     */
    public static final String TAG = WebVerifier.class.toString();
    public Application application = null;
    /**
     * Created once in setUpWebView and kept across reinitialize, so its callback keeps pointing at
     * this instance.
     */
    public AccountInfo bridge;
    public String extra;
    public Handler handler;
    /**
     * Copy of extra taken by storeExtra when a run ends; getExtra and hasResult read this field,
     * not extra.
     */
    public String lastExtra;
    public String template;
    public String url;
    public WebView webView;

    public WebVerifier(Application application, String url, String extra) {
        // Bound to the main looper, so CleanupTask and the delayed destroy run on the UI thread.
        this.handler = new Handler(Looper.getMainLooper());
        this.template = SensorCollector.decrypt("");
        // Setup failures are logged, not thrown, so a constructed object can still have a null
        // webView.
        try {
            this.application = application;
            this.url = url;
            this.extra = extra;
            // Clearing lastExtra keeps hasResult false until storeExtra runs.
            this.lastExtra = null;
            this.setUpWebView();
        } catch (Exception e) {
            ErrorLogger.appendError(e);
        }
    }

    public final void setUpWebView() {
        try {
            this.webView = new WebView(this.application);
            // The null check keeps one AccountInfo per instance, so reinitialize reuses the bridge
            // and its callback.
            if (this.bridge == null) {
                this.bridge = new AccountInfo(this.application, new AccountInfo.Callback() {
                    @Override
                    public void onEvent() {
                        WebVerifier.this.checkStatus();
                    }
                });
            }
            // Bit value 2 of ApplicationInfo.flags is FLAG_DEBUGGABLE, so remote WebView debugging
            // is turned on only for debuggable builds.
            if ((this.application.getApplicationInfo().flags & 2) != 0) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
            configureWebView();
        } catch (Exception e) {
            ErrorLogger.appendError(e);
        }
    }

    public void reinitialize(Application application, String url, String extra) {
        try {
            this.application = application;
            this.url = url;
            this.extra = extra;
            // Unlike the constructor, this path does not reset lastExtra, so hasResult can still
            // reflect the earlier run until the next storeExtra.
            this.setUpWebView();
        } catch (Exception e) {
            ErrorLogger.appendError(e);
        }
    }

    /**
     * Stores the extra and schedules teardown, then sets the monitor status from its current
     * state: state 3 becomes 11, state 2 becomes 10, and any other state becomes 1 when extra is
     * set or 9 when it is not.
     */
    public final void checkStatus() {
        this.storeExtra();
        this.clearWebView();
        if (b_2.j().q() == 3) {
            b_2.j().A(11);
            if ((flagCounter ^ 0x14fb) == 0) {
                return;
            }
        } else if (b_2.j().q() == 2) {
            a_2 monitor = b_2.j();
            if (stateCounter <= 9499) {
                int state;
                do {
                    state = stateCounter;
                } while (state + 143 != 70);
                stateCounter = (state % 45 >> 119) % 45;
            }
            monitor.A(10);
            if ((flagCounter ^ 0x14fb) == 0) {
                return;
            }
        } else {
            if (this.extra != null) {
                b_2.j().A(1);
                return;
            }
            b_2.j().A(9);
            if ((flagCounter ^ 0x14fb) == 0) {
                return;
            }
        }
        // guard loop on the counters
        while (true) {
            int flags = flagCounter;
            int flagSum = flags + 26;
            if (flagSum != 41) {
                if (flagSum != 152) {
                    if (flagSum != 166) {
                        if (flagSum != 181) {
                            continue;
                        }
                        int remainder = flags % 55;
                        if ((stateCounter ^ 0x251c) != 0) {
                            int state;
                            do {
                                state = stateCounter;
                            } while (state + 130 != 59);
                            stateCounter = state % 50 >> 80;
                        }
                        flagCounter = (remainder >> 70) + flags;
                        if ((stateCounter ^ 0x251c) != 0) {
                            int state;
                            do {
                                state = stateCounter;
                            } while (state + 26 != 73);
                            while (true) {
                                stateCounter = stateCounter + state ^ 0xd3d;
                            }
                        }
                        break;
                    }
                    flagCounter = (flags ^ 0xf14) % 39 + flags;
                    break;
                }
            } else {
                flagCounter = (flags >> 98) % 40 * 104;
            }
            do {
                flagCounter = flagCounter % 66 >> 50;
            } while (stateCounter > 9499);
            int state;
            while (true) {
                state = stateCounter;
                int stateSum = state + 91;
                if (stateSum != 87) {
                    if (stateSum != 95) {
                        if (stateSum != 271) {
                            continue;
                        }
                        break;
                    }
                    stateCounter = ((state ^ 0x9fa) + state) % 88;
                }
                stateCounter = stateCounter + state + state + state;
                break;
            }
            while (true) {
                stateCounter = (stateCounter + state) * 96 + state;
            }
        }
    }

    /**
     * Tears down the WebView on the UI thread: stops loading, removes the script bridge, blanks
     * the page, turns off JavaScript and debugging, deletes two databases, clears history, cache,
     * clients and view state, then schedules destroyView.
     */
    class CleanupTask implements Runnable {
        CleanupTask() {
        }

        @Override
        public void run() {
            // Does nothing once the view has been destroyed, so a repeated teardown request is
            // harmless.
            if (WebVerifier.this.webView != null) {
                WebVerifier.this.webView.stopLoading();
                WebVerifier.this.webView.removeJavascriptInterface(CleanupTask.bridgeName);
                WebVerifier.this.webView.loadUrl(CleanupTask.blankUrl);
                // This is a process-wide WebView setting, so debugging goes off for every WebView
                // in the app, not only this one.
                WebView.setWebContentsDebuggingEnabled(false);
                WebVerifier.this.webView.getSettings().setJavaScriptEnabled(false);
                WebVerifier.this.application.deleteDatabase(CleanupTask.firstDatabase);
                WebVerifier.this.application.deleteDatabase(CleanupTask.secondDatabase);
                WebVerifier.this.webView.clearHistory();
                WebVerifier.this.webView.clearCache(true);
                WebVerifier.this.webView.setWebViewClient(null);
                WebVerifier.this.webView.setWebChromeClient(null);
                WebVerifier.this.webView.loadUrl(CleanupTask.blankUrl);
                WebVerifier.this.webView.clearFormData();
                WebVerifier.this.webView.clearSslPreferences();
                WebVerifier.this.webView.clearFocus();
                WebVerifier.this.webView.clearView();
                WebVerifier.this.webView.removeAllViewsInLayout();
                WebVerifier.this.webView.removeAllViews();
                WebVerifier.this.webView.clearAnimation();
                // destroyView runs as a later message, 50 ms after these calls, and checks webView
                // for null again.
                WebVerifier.this.handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        WebVerifier.this.destroyView();
                    }
                }, 50L);
            }
        }

        public static String bridgeName;
        public static String blankUrl;
        public static String firstDatabase;
        public static String secondDatabase;

        static {
            initStrings(false);
        }

        /**
         * With true the strings are assigned twice; the values match those from false.
         */
        public static void initStrings(boolean fromStatic) {
            if (fromStatic) {
                initStrings(false);
            }
            bridgeName = SensorCollector.decrypt("");
            blankUrl = SensorCollector.decrypt("");
            firstDatabase = SensorCollector.decrypt("");
            secondDatabase = SensorCollector.decrypt("");
        }
    }

    /**
     * Nulling the field after destroy makes any later CleanupTask or destroyView call do nothing.
     */
    public final void destroyView() {
        if (this.webView != null) {
            this.webView.destroy();
            this.webView = null;
        }
    }

    /**
     * Only posts the task; teardown runs later on the main thread, so the WebView still exists
     * when this returns.
     */
    public final void clearWebView() {
        try {
            this.handler.post(new CleanupTask());
        } catch (Exception e) {
            ErrorLogger.appendError(e);
        }
    }

    /**
     * Ends the run after a load, HTTP or SSL error: stores extra, schedules teardown, cancels the
     * bridge, then picks a status. With no network it sets 6; with a network, state 2 sets 5 and
     * returns, state 4 gives 7, and any other state gives 8. Each failing request calls this
     * again, so the status can be set more than once per page.
     */
    public final void completeFlow() {
        this.storeExtra();
        clearWebView();
        this.bridge.cancel();
        a_2 monitor;
        int status;
        if (NetworkMonitor.isNetworkAvailable()) {
            if (b_2.j().q() == 2) {
                b_2.j().A(5);
                if (stateCounter <= 9499) {
                    while (true) {
                        int state = stateCounter;
                        if (state + 39 != 69) {
                            continue;
                        }
                        stateCounter = (state + state) % 55;
                    }
                }
                return;
            }
            if (b_2.j().q() == 4) {
                if (flagCounter <= 5370) {
                    if (stateCounter <= 9499) {
                        while (true) {
                            int state = stateCounter;
                            int stateSum = state + 78;
                            if (stateSum != 15) {
                                if (stateSum != 179) {
                                    if (stateSum != 199) {
                                        continue;
                                    }
                                    stateCounter = (state ^ 0x108f) + state >> 104;
                                }
                                stateCounter = stateCounter * 600 ^ 0x1566;
                            }
                            stateCounter = (stateCounter + state) * 63 + state;
                        }
                    }
                    int flags;
                    do {
                        flags = flagCounter;
                    } while (flags + 65 != 82);
                    flagCounter = (flags >> 13) % 126;
                }
                monitor = b_2.j();
                status = 7;
            } else {
                monitor = b_2.j();
                status = 8;
            }
        } else {
            monitor = b_2.j();
            status = 6;
        }
        monitor.A(status);
    }

    /**
     * Null when there is no bridge or the bridge reports no session id.
     */
    public String getSessionId() {
        if (this.bridge == null || !this.bridge.hasSessionId()) {
            return null;
        }
        return this.bridge.getSessionId();
    }

    public String[] getErrors() {
        if (this.bridge == null) {
            return null;
        }
        this.bridge.getErrors();
        return null;
    }

    /**
     * Unlike getSessionId there is no null check, so call this only after the bridge has been
     * created.
     */
    public Integer getStatusCode() {
        return this.bridge.getStatusCode();
    }

    public String getExtra() {
        return this.lastExtra;
    }

    /**
     * True only after storeExtra has copied a non-null extra and the bridge has a session id.
     */
    public Boolean hasResult() {
        return this.lastExtra != null && getSessionId() != null;
    }

    /**
     * Enables JavaScript, uses cache mode 2 (LOAD_NO_CACHE) so content is fetched from the
     * network, registers the bridge for scripts, silences console messages, and routes every load,
     * HTTP or SSL error to completeFlow. It then builds a URL from this.url with device
     * parameters, substitutes it into the template and loads the result as inline data.
     */
    public void configureWebView() {
        try {
            this.webView.getSettings().setJavaScriptEnabled(true);
            this.webView.getSettings().setCacheMode(2);
            this.webView.addJavascriptInterface(this.bridge, SensorCollector.decrypt(""));
            this.webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                    // Returning true marks each console message as handled, so WebView does not
                    // log it.
                    return true;
                }
            });
            this.webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                    WebVerifier.this.completeFlow();
                    // completeFlow runs before the default handling, so teardown is queued first.
                    super.onReceivedError(webView, webResourceRequest, webResourceError);
                }

                @Override
                public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                    WebVerifier.this.completeFlow();
                    super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                }

                @Override
                public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                    WebVerifier.this.completeFlow();
                    // The default WebViewClient handling cancels the request, so the page does not
                    // proceed past an SSL error.
                    super.onReceivedSslError(webView, sslErrorHandler, sslError);
                }
            });
            android.net.Uri.Builder builder = Uri.parse(this.url).buildUpon();
            builder.appendPath(SensorCollector.decrypt(""));
            builder.appendPath(SensorCollector.decrypt(""));
            builder.appendQueryParameter(SensorCollector.decrypt(""), SensorCollector.decrypt(""));
            builder.appendQueryParameter(SensorCollector.decrypt(""), this.bridge.startTime());
            builder.appendQueryParameter(SensorCollector.decrypt(""), this.bridge.systemVersion());
            builder.appendQueryParameter(SensorCollector.decrypt(""), this.bridge.model());
            builder.appendQueryParameter(SensorCollector.decrypt(""), this.bridge.hardWareType());
            builder.appendQueryParameter(SensorCollector.decrypt(""), this.bridge.appIdentifier());
            builder.appendQueryParameter(SensorCollector.decrypt(""), this.bridge.androidId());
            // extra is added as the last parameter only when present; the same condition later
            // sets status 14 once the load has been started.
            if (this.extra != null) {
                builder.appendQueryParameter(SensorCollector.decrypt(""), this.extra);
            }
            // Every occurrence of the placeholder text in template is replaced by the built URL.
            String s = this.template.replace(SensorCollector.decrypt(""), builder.toString());
            // With a null encoding the data is not decoded as base64.
            this.webView.loadData(s, SensorCollector.decrypt(""), null);
            if (this.extra != null) {
                b_2.j().A(14);
            }
        } catch (Exception e) {
            ErrorLogger.appendError(e);
        }
    }

    /**
     * Copies extra into lastExtra even when it is null, so a run without extra leaves hasResult
     * false; a non-null extra is also hashed with StringUtil2.hashHex and passed to
     * PreferenceStore's saveSecondary.
     */
    public final void storeExtra() {
        this.lastExtra = this.extra;
        if (this.extra != null) {
            if (stateCounter <= 9499) {
                while (true) {
                    int state = stateCounter;
                    if (state + 26 != 29) {
                        continue;
                    }
                    stateCounter = state % 88 * 35;
                }
            }
            String hash = StringUtil2.hashHex(this.extra);
            PreferenceStore.getInstance().saveSecondary(hash);
        }
    }
}
