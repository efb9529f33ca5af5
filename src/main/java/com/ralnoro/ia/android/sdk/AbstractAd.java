package com.ralnoro.ia.android.sdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.ralnoro.mkt.mobile.sdk.server.MidtierServicesException;
import com.ralnoro.mkt.mobile.sdk.util.SLog;

import java.lang.ref.WeakReference;
import java.text.NumberFormat;

/**
 * The base class that displays advertising data inside an MRAID web view
 * and forwards its events to an {@link AdDelegate}.
 */
public abstract class AbstractAd extends RelativeLayout {

    private final String TAG = AbstractAd.class.getSimpleName();
    
    /**
     * Forwards every MRAID view callback to getDelegate(), passing the enclosing ad instead of the
     * web view, so listeners only ever see the AbstractAd.
     */
    public class AdMRAIDWebViewDelegate implements MRAIDWebView.Delegate {

        private AdMRAIDWebViewDelegate() {
        }

        @Override
        public void onActionFinished(MRAIDWebView view) {
            getDelegate().onActionFinished(AbstractAd.this);
        }

        @Override
        public void onClosed(MRAIDWebView view) {
            getDelegate().onClosed(AbstractAd.this);
        }

        @Override
        public void onExpandFinished(MRAIDWebView view) {
            getDelegate().onExpandFinished(AbstractAd.this);
        }

        @Override
        public void onLoadFailed(MRAIDWebView view, int errorCode, String errorMessage, String errorDetail) {
            getDelegate().onLoadFailed(AbstractAd.this, errorCode, errorMessage, errorDetail);
        }

        @Override
        public void onLoaded(MRAIDWebView view) {
            String content = view.htmlContent();
            // Content containing "/FCID=-" or "/FCID=0" counts as the default ad. In that case
            // loaded stays false and fcid keeps the null set by load().
            defaultLoaded = (content.contains("/FCID=-") || content.contains("/FCID=0"));
            if(defaultLoaded) {
                getDelegate().onDefaultLoaded(AbstractAd.this);
            } else {
                // defaultLoaded is always false in this branch, so loaded becomes true, even if
                // processAdHTML fails below.
                loaded = !defaultLoaded;
                int i = content.indexOf("/FCID=");
                if(i >= 0) {
                    try {
                        NumberFormat nf = NumberFormat.getIntegerInstance();
                        // Uses the first "/FCID=" and skips its 6 characters. parse reads only the
                        // leading number, so "/FCID=123/x" gives 123. A non-numeric value throws
                        // and yields -1.
                        fcid = nf.parse(content.substring(i+6)).intValue();
                    } catch(Exception e) {
                        fcid = -1;
                    }
                } else {
                    fcid = -1;
                }
                // Runs only for non-default content. A non-success result is reported with the
                // enum ordinal as error code and its name as message.
                TagProcessResult tagProcessResult = processAdHTML(content);
                if(tagProcessResult != TagProcessResult.success) {
                    getDelegate().onLoadFailed(AbstractAd.this, tagProcessResult.ordinal(), tagProcessResult.toString(), null);
                } else {
                    getDelegate().onLoaded(AbstractAd.this);
                }
            }
        }

        @Override
        public void onResizeFinished(MRAIDWebView view) {
            getDelegate().onResizeFinished(AbstractAd.this);
        }

        @Override
        public void useCustomClose(MRAIDWebView view, boolean flag) {
            AbstractAd.this.useCustomClose(flag);
        }

        @Override
        public boolean willBeginAction(MRAIDWebView view, String urlString) {
            return getDelegate().willBeginAction(AbstractAd.this, urlString);
        }

        @Override
        public boolean willClose(MRAIDWebView view) {
            return getDelegate().willClose(AbstractAd.this);
        }

        @Override
        public boolean willExpand(MRAIDWebView view, String urlString) {
            return getDelegate().willExpand(AbstractAd.this, urlString);
        }

        @Override
        public boolean willResize(MRAIDWebView view, Rect resizeRect) {
            return getDelegate().willResize(AbstractAd.this, resizeRect);
        }
       
    }
    
    /* ------------------ Member Variables ------------------ */
    
    protected MRAIDWebView mraidView;

    /**
     * Must exist before the MRAID view is built, because the view receives it at construction.
     */
    private AdMRAIDWebViewDelegate mraidViewDelegate;
    
    /**
     * Delegate receiving the ad callbacks, held weakly.
     */
    protected WeakReference<AdDelegate> delegate = new WeakReference<>(null);
    
    /**
     * Fallback used when no delegate is set or it was collected, so callbacks never go to null.
     */
    protected AdDelegate benignDelegate = new AdDelegate();
    
    private boolean isUseLocalResources = false;
    private String localResourcesPath;
    
    private boolean loaded = false;
    private boolean defaultLoaded = false;
    /**
     * Null until a non-default ad loads. It is -1 when the marker is missing or unparsable.
     */
    private Integer fcid = null;
    /* ------------------ View Initializations ------------------ */

    /**
     * Instantiates a new ad view
     */
    public AbstractAd(Context context) {
        super(context);
        initView(context);
    }
    
    /**
     * Configure if the AbstractAd should use local resources or not.
     *
     * @param useLocalResources true or false
     * @param resourcePath path to the folder holding the local resources;
     *      ignored when local resources are not used
     */
    public void useLocalResources(boolean useLocalResources, String resourcePath){
        this.isUseLocalResources = useLocalResources;
        
        // The path is dropped when local resources are off, so an earlier path is never passed on.
        if(!this.isUseLocalResources) {
            this.localResourcesPath = null;
        } else {
            this.localResourcesPath = resourcePath;
        }
        
        // Pushes the setting to the existing view at once, not only on the next load.
        if (mraidView != null) {
            mraidView.setupUseLocalResources(isUseLocalResources, localResourcesPath);
        }
    }
    
    /**
     * Configure if the AbstractAd should use local resources or not,
     * without a resource path.
     *
     * @param useLocalResources true or false
     */
    public void useLocalResources(boolean useLocalResources) {
        this.useLocalResources(useLocalResources, null);
    }

    /**
     * Instantiates a new ad view
     */
    public AbstractAd(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context);
    }

    /**
     * Instantiates a new ad view
     */
    public AbstractAd(Context context, AttributeSet attributeSet, int defaultStyle) {
        super(context, attributeSet, defaultStyle);
        initView(context);
    }

    /**
     * Initialize required native widgets
     *
     * @param context The context that the ad view is added to
     */
    private void createMraidView(Context context) {
        mraidView = new MRAIDWebView(context, mraidViewDelegate);
        addView(mraidView);
    }

    /**
     * Initializes the delegates, the layout parameters and the MRAID view
     */
    private void initView(Context context) {
    	benignDelegate = new AdDelegate();
        // Created before createMraidView, which hands this delegate to the new view.
        mraidViewDelegate = new AdMRAIDWebViewDelegate();
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        createMraidView(context);
    }

    /* ------------------ WebView Related Methods ------------------ */

    /**
     * Cancels the action currently in progress in the MRAID view.
     */
    public void cancelAction() {
        mraidView.cancelAction();
    }

    /**
     * This method calls the MRAID close method of the WebView.
     */
    public void close() {
        mraidView.close();
    }

    /**
     * close the view
     */
    public void closeView() {
    }

    /**
     * Executes the specified JavaScript function with the given parameter
     * 
     * @param functionName Name of the function to execute
     * @param parameters Parameters of the function to pass
     * @return the result of the JavaScript function
     */
    public String executeJavaScript(String functionName, String parameters) {
        return mraidView.executeJavaScript(functionName, parameters);
    }

    public Integer fcid() {
        return fcid;
    }

    /**
     * 
     * @return Visible Activity of thread where the ad is running on.
     */
    public Activity getActionActivity() {
        return mraidView.getActionActivity();
    }

    /**
     * Get the delegate to do callback for load finished, among other events
     */
    public AdDelegate getDelegate() {
        AdDelegate ret = delegate.get();
        // get() is null when no delegate was set or it was garbage collected.
        return ret == null ? benignDelegate : ret;
    }
    
    /**
     * 
     * @return Activity of the MRAID view.
     */
    public Activity getParentActivity() {
    	return mraidView.getActivity();
    }
    
    /**
     * Get the native webView widget in the ad view hierarchy
     */
    public WebView getWebView() {
        return mraidView.webView;
    }

    /**
     * Error 404 is reported as "Spot Not Found". Other codes use the server message prefixed with
     * ": ", or an empty string when there is none.
     */
    public void handleError(MidtierServicesException e, AbstractAd ad, String TAG) {
        SLog.e(TAG, "Error fetching ad redirect.");
        int ecode = e.getErrorData().getCode();
        if (ecode == 404) {
            getDelegate().onLoadFailed(ad, ecode, "Spot Not Found", null);
        } else {
            String msg = e.getErrorData().getMessage();
            getDelegate().onLoadFailed(ad, ecode, (msg != null) ? ": " + msg : "", null);
        }
    }

    /**
     * @return True if the creative is going to open actions in an external
     *         browser window; false means they are loaded in the internal
     *         Web View.
     */
    public boolean isActionInBrowser() {
        return mraidView.isActionInBrowser();
    }

    /**
     * @return True if an action is in progress
     */
    public boolean isActionInProgress() {
        return mraidView.isActionInProgress();
    }

    /**
     * @return True if the default ad is loaded
     */
    public boolean isDefaultLoaded() {
        return defaultLoaded;
    }

    /**
     * @return True if a main ad is loaded
     */
    public boolean isLoaded() {
        return loaded;
    }

    /**
     * The request's toString() is the fully composed request URL.
     */
    public void load(AdRequest request) {
        // Reset the load state before the new request
        defaultLoaded = false;
        loaded = false;
        fcid = null;
        mraidView.load(request.toString());
    }
    
    public void onVisibilityChange(boolean visible){
        mraidView.onVisibilityChange(visible);
    }

    /**
     * Process the ad HTML when a new ad is loaded; subclasses may override.
     * 
     * @param html a html string for the ad content
     */
    public TagProcessResult processAdHTML(String html) {
        return TagProcessResult.success;
    }

    /**
     * Sets the ad to be opened in a browser. If set to false, the creative will
     * be loaded within a WebView.
     * 
     * @param flag True if the ad should be opened in the browser.
     */
    public void setActionInBrowser(boolean flag) {
        mraidView.setActionInBrowser(flag);
    }

    /**
     * Only a weak reference is kept. The caller must hold the delegate strongly, or events
     * silently go to benignDelegate.
     */
    public void setDelegate(AdDelegate delegate) {
        this.delegate = new WeakReference<AdDelegate>(delegate);
    }

    /**
     * Forwarded to WebView.setInitialScale, where the value is a percentage, for example 100 for
     * unscaled.
     */
    public void setScale(int percentage) {
        mraidView.webView.setInitialScale(percentage);
    }
    
    
    public void useCustomClose(boolean flag) {
    }
}
