package com.ralnoro.ia.android.sdk;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.dynatrace.android.callback.Callback;
import com.ralnoro.mkt.mobile.sdk.InternalSingleton;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Owns the WebView and the screen, app and ad geometry that the inner state classes read and write
 * directly.
 */
@SuppressLint("ViewConstructor")
public class MRAIDWebView extends RelativeLayout 
{
	/**
	 * These are static, so they apply to every instance; supportSMSText and supportTelephone are
	 * also ANDed with the device telephony feature before being reported to the ad.
	 */
	public static boolean mraidTracing = true;
	public static boolean supportSMSText = true;
	public static boolean supportTelephone = true;
	public static boolean supportCalendar = false;	// currently has no effect
	public static boolean supportPicture = false;	// currently has no effect
	
	/**
	 * Host app callbacks. Returning false from a will* method blocks that action: close and link
	 * opening then do nothing, and expand and resize answer the ad with an MRAID error. The on*
	 * methods report completion or failure.
	 */
	public interface Delegate 
	{
		public boolean willBeginAction(MRAIDWebView webView, String url);
		public void onActionFinished(MRAIDWebView webView);
		public boolean willExpand(MRAIDWebView webView, String url);
		public void onExpandFinished(MRAIDWebView webView);
		public boolean willResize(MRAIDWebView webView, Rect r);
		public void onResizeFinished(MRAIDWebView webView);
		public void useCustomClose(MRAIDWebView webView, boolean useCustomClose);
		public boolean willClose(MRAIDWebView webView);
		public void onClosed(MRAIDWebView webView);
		public void onLoaded(MRAIDWebView webView);
		public void onLoadFailed(MRAIDWebView webView, int errorCode, String description, String failingUrl);
	}
	
	/**
	 * Permits every action and ignores every notification. getDelegate falls back to it once the
	 * weakly held app delegate has been collected, and the two-part expansion extends it.
	 */
	public class BenignDelegate implements Delegate
	{
		public boolean willBeginAction(MRAIDWebView webView, String url) { return true; }
		public void onActionFinished(MRAIDWebView webView) {}
		public boolean willExpand(MRAIDWebView webView, String url) { return true; }
		public void onExpandFinished(MRAIDWebView webView) {}
		public boolean willResize(MRAIDWebView webView, Rect r) { return true; }
		public void onResizeFinished(MRAIDWebView webView) {}
		public void useCustomClose(MRAIDWebView webView, boolean useCustomClose) {}
		public boolean willClose(MRAIDWebView webView) { return true; }
		public void onClosed(MRAIDWebView webView) {}
		public void onLoaded(MRAIDWebView webView) {}
		public void onLoadFailed(MRAIDWebView webView, int errorCode, String description, String failingUrl) {}		
	}

	protected BenignDelegate benignDelegate = new BenignDelegate();	
	/**
	 * Bound to the looper of the thread that constructs this view, and postToUI relies on that
	 * thread being the UI thread.
	 */
	protected Handler uiHandler = new Handler();
	
	/**
	 * Cleared at the start of each load, and returned by htmlContent in loaded states.
	 */
	protected String innerHTML;		// put here by the bridge
	
	protected WeakReference<Activity> parentActivity;	// the activity hosting this webView
	/**
	 * Held weakly, so the host must keep its own strong reference to the delegate for callbacks to
	 * reach it.
	 */
	protected WeakReference<Delegate> delegate;			// the callback
	/**
	 * Assigned only when the constructor receives an Activity, yet orient, position,
	 * setResizeProperties and expansionLayout all depend on it.
	 */
	protected DisplayHelper displayHelper;
	
	protected WebView webView;									// the webView displaying ad content
	
	public boolean isInterstitial = false;							// is it standard mraid (false) or interstitial mraid (true)
	/**
	 * Reported to the page through setIsViewable and in sdkReady, and changed through
	 * onVisibilityChange; the two-part parent also sets it directly on its child.
	 */
	protected boolean visible = true;								// is the component at the default location visible
	
	/**
	 * Static, so the first constructed instance reads the WebView's default user agent and every
	 * later download reuses it.
	 */
	static private String userAgent;								// used for downloading ad html
	
	// trace counter and mraid.js load flag
	protected int numTraces = 0;
	/**
	 * Reset by each new load and set by the page's loaded command. While it is false, mraidExecute
	 * drops every call instead of queuing it.
	 */
	protected boolean mraidLoaded = false;

	// state and all associated variables
	
	private MRAIDState state;

	/**
	 * These are the last measured rectangles, compared so that orient and position send setMaxSize
	 * and setPosition only when something changed. Setting one back to zeroRect forces a fresh
	 * report.
	 */
	private Rect screenRect, appRect, adRect;
	private static final Rect zeroRect = new Rect(0,0,0,0) ;	// handy special value
	
	/**
	 * True while the expand size equals the screen size. In that case expansionLayout uses
	 * MATCH_PARENT, and orient keeps the expand size tracking the screen after rotation.
	 */
	private boolean expandFullScreen = true;				// to speed checks
	
	/**
	 * This view's own base-URL settings, which MRAIDLoading uses only when the InternalSingleton
	 * spot setting is off.
	 */
	private boolean isUseLocalResources;
	private String localResourcesPath;
	
	/**
	 * When true, interstitials hide their close icon (usesCloseIcon is the negation) and the ad
	 * must provide its own close control.
	 */
	private boolean useCustomClose = false;
	/**
	 * Holds an ActivityInfo screen orientation set by setOrientationProperties and pushed to
	 * whichever interstitial is open.
	 */
	private int orientation = -1;	// unspecified
	/**
	 * When true, http and https links also open through an external ACTION_VIEW intent instead of
	 * the in-app browser state.
	 */
	private boolean actionInBrowser = false;
	
	/**
	 * A width and height pair, used both for the ad's requested expand size and for the screen
	 * size taken from screenRect.
	 */
	public class Size
	{
		public int width;
		public int height;
		
		public Size(int w, int h) { width = w; height = h; }
		
		/**
		 * This overloads rather than overrides Object.equals, and it reads s.width, so s must not
		 * be null; screenSize is first assigned by orient during construction.
		 */
		public boolean equals(Size s) { return (width == s.width) && (height == s.height); }
	}
	
	/**
	 * Starts equal to screenSize, because expandFullScreen is initially true and orient copies the
	 * screen size in; the ad's setExpandProperties command replaces it.
	 */
	private Size expandSize;
	/**
	 * Rebuilt by orient whenever the screen rectangle changes.
	 */
	private Size screenSize;
	/**
	 * Holds zeroRect until a setResizeProperties call passes every check, and willResize refuses
	 * to resize while it does. It is in the same units as adRect and is converted with
	 * dipsToPixels only to build resizeLayout.
	 */
	private Rect resizeAdRect;	// commanded by mraid javascript

	private RelativeLayout.LayoutParams resizeCloseLayout;	// derived from position commanded by resizeProperties
	/**
	 * Pixel size and margins for the resized container, built from resizeAdRect in
	 * setResizeProperties and applied by MRAIDResized.
	 */
	private RelativeLayout.LayoutParams resizeLayout;
	
	//
	// state hierarchy
	
	
	
	public interface MRAIDState
	{
		/**
		 * Receives the state being replaced; implementations use it to find the host activity and
		 * to remember where to return on close.
		 */
		public void enterFromState(MRAIDState previous);
		
		public void close();									// may be ignored
		public void resize();									// may be ignored
		public void expand(String url);				// may also be ignored
		public void showInterstitially(Activity hostActivity, Object strongReference);
		public void openLink(String url);
		public Activity getLinkHostActivity();	// non-null => link open
		public void closeLink();								// cancels action if cancellable
		public void onPositionChanged();
		public void onOrientationPropertiesChanged();
		public void setUseCustomClose(boolean useCustomClose);
		public String mraidStateValue();			// since some states map to the same mraid value
		/**
		 * Runs objectName as script and then passes the value of methodName back through
		 * receiveJSString; only loaded states return anything but null.
		 */
		public String executeJavaScript(String objectName, String methodName);
		/**
		 * Delivery point for values the page posts through the JavaScript bridge.
		 */
		public void receiveJSString(String s);
		public String htmlContent();
		public Activity getHostActivity();
	}
	
	/**
	 * Base of every state. It is also the WebViewClient, so entering a state makes it the client
	 * that intercepts mraid.js and mraid: commands. Every action is a no-op here, and close
	 * returns to this same state.
	 */
	public class MRAIDNotLoaded extends WebViewClient implements MRAIDState
	{
		/**
		 * Gate checked by close: MRAIDLinkOpened returns false and MRAIDDefault asks the delegate.
		 */
		public boolean willClose() { return true; }	// override when you need to ask the user.
		public void enterFromState(MRAIDState previous) 
		{
			// Installed on every entry, including re-entry after a nested state, so navigation
			// callbacks always reach the current state object.
			webView.setWebViewClient(this);
			
			// begun belongs to this state object, so a state resumed after a nested state skips
			// its setup, such as starting a download or creating an interstitial.
			if (!begun)
			{
				begun = true;
				beginFromState(previous);
			}
		}
		
		public void beginFromState(MRAIDState previous) {}	// will happen once
		
		public void close() 
		{
			if (willClose()) 
				doClose();
		}
		
		public MRAIDState closeState() { return this; }	// override when closing is allowed
		
		/**
		 * Moves to closeState(). When that returns this, the same object is re-entered, which
		 * reinstalls the client but skips beginFromState.
		 */
		public void doClose()
		{
			setState(closeState());
		}
		
		public void resize() {}
		public void expand(String url) {}
		public void showInterstitially(Activity hostActivity, Object strongReference) {}
		public void openLink(String url) {}
		public Activity getLinkHostActivity() { return null; }
		public void closeLink() {}
		public void onPositionChanged() {}
		public void onOrientationPropertiesChanged() {}
		public void setUseCustomClose(boolean useCustomClose) {}
		public String mraidStateValue() { return ""; }
		public String executeJavaScript(String objectName, String methodName) { return null; }
		public void receiveJSString(String s) {}
		public String htmlContent() { return null; }
		/**
		 * The cast holds because the WebView is only built, with the host Activity as its context,
		 * when the constructor receives an Activity.
		 */
		public Activity getHostActivity() { return (Activity) webView.getContext(); }
		
		/**
		 * The WebView calls this off the UI thread for every resource. Any URL ending in mraid.js
		 * is answered with the SDK's script; everything else returns null so the WebView loads it
		 * normally.
		 */
		public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) 
		{
			// the mraid.js intercept
			String url = request.getUrl().toString();
			if (url.endsWith("mraid.js"))
			{
				return mraidJavaScript();
			}
			else
				return null;
		}

		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) 
		{
			Uri uri = request.getUrl();
			String scheme = uri.getScheme();
			
			// mraid?
			if (scheme.equals("mraid"))
			{
				final String command = uri.getHost();
				final List<String> parameters = uri.getPathSegments();
				
				// Posted rather than run inline, so the command is handled on the handler's thread
				// after this callback returns.
				postToUI(new Runnable()
				{
					public void run() { processMraidCommand(command, parameters); }
				});

				return true;
			}
			else
			{
				// In this state other URLs load inside the WebView; MRAIDLoaded overrides this to
				// route them through openLink.
				return false;
			}
		}
		
		public final void postToUI(Runnable r) { uiHandler.post(r); }
		
		/**
		 * Unlike postToUI, this goes through the host activity's runOnUiThread, which runs at once
		 * when already on the UI thread.
		 */
		public final void runInUI(Runnable r) { MRAIDWebView.this.getActivity().runOnUiThread(r); }
		
		private boolean begun = false;
	}
	
	/**
	 * Downloads the ad HTML on a background thread with the shared user agent and loads it into
	 * the WebView with a base URL from composeResourcePath. When the page finishes, it switches to
	 * successState, which is either the default state or the two-part child state. Closing cancels
	 * the download and returns to a fresh MRAIDNotLoaded.
	 */
	public class MRAIDLoading extends MRAIDNotLoaded implements ContentLoadingTask.ContentLoadingListener
	{
		public MRAIDLoading(String url, MRAIDState successState)
		{
			this.url = url;
			this.successState = successState;
		}
		
		public void beginFromState(MRAIDState previous) 
		{
			// Resetting mraidLoaded makes mraidExecute drop every call until the new page's
			// mraid.js reports loaded.
			webView.stopLoading();
			
			numTraces = 0;
			mraidLoaded = false;
			innerHTML = "";
			
			// The task is kept in a field so that doClose can cancel it.
			contentTask = new ContentLoadingTask(url, userAgent, this);
			(new Thread(contentTask)).start();
		}
		
		public MRAIDState closeState() 
		{
			// parent closes as if closing back to default
			return new MRAIDNotLoaded();
		}
		
		/**
		 * Cancels the download before switching to a fresh MRAIDNotLoaded.
		 */
		public void doClose()
		{
			if (contentTask != null)
			{
				contentTask.cancel();
				contentTask = null;
			}
			
			super.doClose();
		}
		
		public void loadComplete(final String pageContent, final String errorMessage)
		{
			postToUI(new Runnable()
			{
				public void run() 
				{ 
					if (pageContent == null || pageContent.isEmpty())
					{
						onLoadFailed(999, "Ad html could not be loaded", url);
					}
					else if (errorMessage != null)
					{
						onLoadFailed(998, errorMessage, url);
					}
					else
					{
						// The global spot setting takes precedence over this view's
						// setupUseLocalResources values, and when it is on the base URL points
						// into the app's assets.
						if (InternalSingleton.get().isUseLocalResourcesForSpots())
						{
							String composePath = composeResourcePath(InternalSingleton.get().isUseLocalResourcesForSpots(), InternalSingleton.get().getLocalResourcesPathForSpots(), url);
							webView.loadDataWithBaseURL(composePath, pageContent, "text/html", "UTF-8", null);	
						}
						else
						{
							String composePath = composeResourcePath(isUseLocalResources, localResourcesPath, url);
							webView.loadDataWithBaseURL(composePath, pageContent, "text/html", "UTF-8", null);
						}
					}
				}
			});
		}
		
		public String mraidStateValue() { return "loading"; }
		
		/**
		 * The state switch is posted, so it happens after this callback returns. successState is
		 * cleared afterwards so this loading state no longer holds it.
		 */
		public void onPageFinished(WebView view, String url) 
		{        
			super.onPageFinished(view, url);

			if (errorLoading) return;	// if loading failed, do not switch to the success state

			postToUI(new Runnable()
			{
				public void run() 
				{ 
					// Exceptions from the state switch or from the delegate are swallowed, so a
					// throwing delegate does not escape the posted task.
					try
					{
						setState(successState);
						
						successState = null;
						
						// mraidSdkReady does nothing until the page's loaded command has set
						// mraidLoaded, and the loaded command also calls it. Whichever of the two
						// events comes second therefore sends sdkReady.
						mraidSdkReady();
						
						getDelegate().onLoaded(MRAIDWebView.this);
					}
					catch (Exception e)
					{
						// ignored
					}
				}
			});
		}

		/**
		 * Only the first main-frame error is reported; subresource errors are ignored.
		 */
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError e) 
		{
			super.onReceivedError(view, request, e);

			if (!request.isForMainFrame()) return;

			if (errorLoading) return;

			errorLoading = true;
        
			final int errorCode = e.getErrorCode();
			final String description = e.getDescription().toString();
			final String failingUrl = request.getUrl().toString();
			
			// Reported through the host activity's runOnUiThread rather than through uiHandler.
			runInUI(new Runnable()
			{
				public void run() 
				{
					try
					{
						onLoadFailed(errorCode, description, failingUrl);
					}
					catch (Exception e)
					{
						// ignored
					}
				}
			});
		}
        
		/**
		 * Only notifies the delegate; the view stays in the loading state.
		 */
		public void onLoadFailed(int errorCode, String description, String failingUrl) 
		{	
			getDelegate().onLoadFailed(MRAIDWebView.this, errorCode, description, failingUrl);
		}
		
		private boolean errorLoading = false;
        
		private ContentLoadingTask contentTask;
		private final String url;
		private MRAIDState successState;
	}
	
	/**
	 * Base for states with a live ad page. It answers JavaScript queries, returns innerHTML, and
	 * turns every non-mraid navigation into openLink. Closing a loaded state hides it.
	 */
	public class MRAIDLoaded extends MRAIDNotLoaded
	{
		public MRAIDState closeState() { return new MRAIDHidden(); }
		
		/**
		 * Blocks the calling thread, polling every 500 ms until receiveJSString arrives or three
		 * seconds pass, and returns null on timeout. For objectName "var a = 1;" and methodName
		 * "a", the page runs that script followed by window.SASIA_MRAID.receiveJSString(a) inside
		 * try, so a script error returns the string ERROR.
		 */
		public String executeJavaScript(String objectName, String methodName)
		{
			// execution time
			long startTime = System.nanoTime();
			
			String js =
				(objectName == null ? "" : objectName + "\n")
				+ "\n"
				+ "window.SASIA_MRAID.receiveJSString("
				+ (methodName == null ? "" : methodName)
				+ ")";
			
			js = "try { " + js + " } catch(sasiaJsError) { window.SASIA_MRAID.receiveJSString(\"ERROR\") }";
			
			// Cleared before the script is sent, so a value from an earlier call cannot be
			// returned.
			jsString = null;
			waitingForJs = true;
			
			webView.loadUrl("javascript:" + js);
			
			// The deadline is checked before each sleep, so the wait can overrun three seconds by
			// up to one 500 ms sleep.
			while (waitingForJs)
			{
				if (System.nanoTime() - startTime > jsTimeout)
				{
					webView.stopLoading();
					waitingForJs = false;
					break;
				}
				
				SystemClock.sleep(500);
			}
			
			return jsString;
		}
		
		public String htmlContent()
		{
			return innerHTML;
		}
		
	    /**
	     * Asks the delegate first; if it refuses, nothing happens and no error is sent. sms and
	     * tel links need both the static switch and telephony hardware. Other non-web schemes, or
	     * any web link when actionInBrowser is set, go to an ACTION_VIEW intent. Plain http and
	     * https links open in the in-app browser state.
	     */
	    public void openLink(String url)
	    {
	    	Uri uri = Uri.parse(url);
	    	String scheme = uri.getScheme();
	    	
	    	// forward to the delegate first!
	    	if (getDelegate().willBeginAction(MRAIDWebView.this, url))
	    	{
		    	if ("sms".equals(scheme))
		    	{
		    		if (supportsSMSText())
		    			openLinkExternally("open", uri);
		    		else
		    			mraidError("open", "SMS text feature is disabled.");
		    	}
		    	else if ("tel".equals(scheme))
		    	{
		    		if (supportsTelephone())
		    			openLinkExternally("open", uri);
		    		else
		    			mraidError("open", "Telephone feature is disabled.");
		    	}
		    	else if (actionInBrowser || !("http".equals(scheme) || "https".equals(scheme)))
		    	{
		    		openLinkExternally("open", uri);
		    	}
		    	else
		    	{
		    		// launch link in Interstitial
		    		setState(new MRAIDLinkOpened(url));
		    	}
	    	}
	   }
	    
	    /**
	     * Called from the bridge. The volatile fields let the polling loop in executeJavaScript
	     * see both the value and the cleared flag.
	     */
	    public void receiveJSString(String s)
	    {
	    	this.jsString = s;
	    	waitingForJs = false;
	    }

		/**
		 * mraid URLs are still handled by the base class. Any other navigation the page attempts
		 * is treated as a link open, so the WebView itself never navigates away.
		 */
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) 
		{
			if (super.shouldOverrideUrlLoading(view, request)) return true;			
			openLink(request.getUrl().toString());
			return true;
		}
		
		private volatile String jsString;
		private volatile boolean waitingForJs = false;
		private static final long jsTimeout = 3000000000L;	// three seconds is lots of time, but it beats waiting forever
	}
	
	/**
	 * Reached by closing a loaded state. Closing again stays here and links are dropped. Expand
	 * and resize are the no-ops inherited from MRAIDNotLoaded, while JavaScript queries still
	 * work.
	 */
	public class MRAIDHidden extends MRAIDLoaded
	{		
		public MRAIDState closeState() { return this; }
		public void openLink(String url) {}	// links are ignored while hidden
		public String mraidStateValue() { return "hidden"; }
	}
	
	/**
	 * Adds expand and the resize precondition shared by the default and resized states.
	 */
	public class MRAIDResizable extends MRAIDLoaded
	{
		/**
		 * A null or empty url expands the existing page into an interstitial (one-part); a url
		 * loads a second page in a child MRAIDWebView (two-part).
		 */
		public void expand(String url)
		{
			if (!getDelegate().willExpand(MRAIDWebView.this, url))
			{
				mraidError("expand", "App disallows expand at this time."); 
			}
			else if (url == null || url.isEmpty())
			{
				setState(new MRAIDExpanded());
			}
			else
			{				
				setState(new MRAIDTwoPartExpandedParent(url));
			}
		}
		
		/**
		 * resizeAdRect stays zeroRect after clearResizeProperties and after any
		 * setResizeProperties call that failed its checks, so resize is refused until a valid call
		 * succeeds.
		 */
		public boolean willResize()
		{
			if (resizeAdRect.equals(zeroRect))
			{
				mraidError("resize", "resizeProperties have not been set.");
				return false;
			}

			// because the developer can alter the properties json between setResizeProperties and expand,
			// we put this here.
			if (!getDelegate().willResize(MRAIDWebView.this, resizeAdRect))
			{
				mraidError("resize", "App disallows resize at this time.");
				return false;
			}

			return true;
		}
	}
	
	/**
	 * The resting state after a successful load. Closing asks the delegate and, if allowed, hides
	 * the ad and reports onClosed.
	 */
	public class MRAIDDefault extends MRAIDResizable
	{
		public boolean willClose() 
		{ 
			return getDelegate().willClose(MRAIDWebView.this); 
		}

		/**
		 * super.doClose switches to MRAIDHidden before the delegate hears onClosed.
		 */
		public void doClose()
		{
			super.doClose();
			
			getDelegate().onClosed(MRAIDWebView.this);
		}
		
		/**
		 * Runs on every entry, including the return from resized, expanded or link states, so the
		 * page's default position is refreshed each time.
		 */
		public void enterFromState(MRAIDState previous) 
		{ 
			super.enterFromState(previous);
			
			onPositionChanged();
		}
		
		public void resize() 
		{ 
			if (willResize())
				setState(new MRAIDResized());
		}
		
		/**
		 * Used when the whole MRAIDWebView is to be shown full screen rather than inline.
		 */
		public void showInterstitially(Activity hostActivity, Object strongReference) 
		{ 
			setState(new MRAIDDefaultInterstitial(hostActivity, strongReference)); 
		}
		
		public String mraidStateValue() { return "default"; }
		
		/**
		 * Called on entry and by position whenever adRect changes while in this state.
		 */
		public void onPositionChanged()
		{
			mraidSetDefaultPosition();
		}		
	}
	
	/**
	 * Default state shown full screen: the whole MRAIDWebView is placed in an Interstitial on the
	 * previous state's activity. strongReference is held until doClose clears it.
	 */
	public class MRAIDDefaultInterstitial extends MRAIDDefault
	{
		public MRAIDDefaultInterstitial(Activity hostActivity, Object strongReference)
		{
			this.hostActivity = hostActivity;
			this.strongReference = strongReference;
		}
		
		public void beginFromState(MRAIDState previous)
		{
			Interstitial.Delegate delegate = new Interstitial.Delegate()
			{
				// Calls the inherited close, not this class's override, so it does not loop back
				// into interstitial().close(); willClose and doClose still dispatch to this
				// object.
				public void close() 
				{ 
					MRAIDDefaultInterstitial.super.close();
				}

				public void onVisibilityChange(boolean isVisible) 
				{
					MRAIDWebView.this.onVisibilityChange(isVisible);
				}

				public void onConfigurationChanged(Configuration newConfig) 
				{
					MRAIDWebView.this.orient();
				}				
			};
			
			// The interstitial receives this whole MRAIDWebView, and the same anonymous object is
			// passed for both delegate arguments.
			Interstitial i = new Interstitial(MRAIDWebView.this, previous.getHostActivity(), delegate, delegate);
			// Held weakly, so each forwarding method below needs the Interstitial to still be
			// alive when interstitial() dereferences it.
			_interstitial = new WeakReference<Interstitial>(i);
			i.usesCloseIcon = !useCustomClose;
			
			onOrientationPropertiesChanged();			// prevents most transition problems on interlude screen
			
			i.show();
		}
		
		public void close() { interstitial().close(); }
		/**
		 * Resize, expand and a second showInterstitially are ignored while the ad is shown this
		 * way.
		 */
		public void resize() {}
		public Activity getHostActivity() { return interstitial().getActivity(); }
		public void setUseCustomClose(boolean useCustomClose) { interstitial().setUsesCloseIcon(!useCustomClose); }
		public void onOrientationPropertiesChanged() { interstitial().setOrientation(orientation); }
		public void expand(String url) {}
		public void showInterstitially(Activity hostActivity, Object strongReference) {}
		
		/**
		 * Order matters: the reference is dropped, the interstitial is closed, and then
		 * MRAIDDefault.doClose moves to hidden and reports onClosed.
		 */
		public void doClose()
		{
			strongReference = null;		// release ad!
			
			interstitial().doClose();
			
			super.doClose();
		}
		
		private Interstitial interstitial() { return _interstitial.get(); }
		
		private final Activity hostActivity;
		private Object strongReference;
		private WeakReference<Interstitial> _interstitial;
	}
	
	/**
	 * Shared by the one-part and two-part expanded states: reports expanded, refuses resize with
	 * an MRAID error, and sizes the expanded content.
	 */
	public class MRAIDExpandedBase extends MRAIDLoaded
	{
		public String mraidStateValue() { return "expanded"; }
		
		public void resize()
		{
			mraidError("resize", "Ad is currently expanded.");
		}
		
		/**
		 * Full screen uses MATCH_PARENT; otherwise each side of the ad's expandSize is passed
		 * through dipsToPixels.
		 */
		public RelativeLayout.LayoutParams expansionLayout()
		{
			if (expandFullScreen)
			{
				return new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, 
					RelativeLayout.LayoutParams.MATCH_PARENT);
			}
			else
			{
				return new RelativeLayout.LayoutParams(
					displayHelper.dipsToPixels(expandSize.width),
					displayHelper.dipsToPixels(expandSize.height));
			}
		}	
	}
	
	/**
	 * One-part expansion: the existing WebView is detached from this container and shown alone in
	 * an Interstitial. Closing reattaches it at full size and returns to the state it replaced.
	 */
	public class MRAIDExpanded extends MRAIDExpandedBase
	{	
		public MRAIDExpanded()
		{			
		}
		
		public void beginFromState(MRAIDState previous)
		{			
			// Wrapping previous also records the current visibility, so closing restores both the
			// old state and the visible flag.
			formerState = new MRAIDNestedState(previous);
			
			// The WebView must be detached first, because a view can have only one parent and the
			// interstitial adopts it.
			removeWebViewFromParent();
			webView.setLayoutParams(expansionLayout());
			
			Interstitial.Delegate delegate = new Interstitial.Delegate()
			{
				public void close() 
				{ 
					MRAIDExpanded.super.close();
				}

				public void onVisibilityChange(boolean isVisible) 
				{
					// Visibility changes from the interstitial are forwarded only while the
					// WebView is away from this container.
					if (!isWebViewInContainer())
						MRAIDWebView.this.onVisibilityChange(isVisible);
				}

				public void onConfigurationChanged(Configuration newConfig) 
				{
					MRAIDWebView.this.orient();
				}				
			};
			
			Interstitial i = new Interstitial(webView, previous.getHostActivity(), delegate, delegate);
			_interstitial = new WeakReference<Interstitial>(i);
			i.usesCloseIcon = !useCustomClose;
			
			onOrientationPropertiesChanged();			// prevents most transition problems on interlude screen
			
			i.show();
		}
		
		public Activity getHostActivity() { return interstitial().getActivity(); }
		
		public void close() { interstitial().close(); }
		
		public MRAIDState closeState() { return formerState; }
		
		public void doClose()
		{
			// back to previous - reattach webView at same place with same size
			returnWebViewToContainer(true);
						
			// The WebView is reattached before the interstitial closes, and formerState is entered
			// before onExpandFinished is sent.
			interstitial().doClose();
		
			super.doClose();
			
			getDelegate().onExpandFinished(MRAIDWebView.this);
		}

		public void setUseCustomClose(boolean useCustomClose) { interstitial().setUsesCloseIcon(!useCustomClose); }
		
		public void onOrientationPropertiesChanged() { interstitial().setOrientation(orientation); }
		
		private Interstitial interstitial() { return _interstitial.get(); }
		private WeakReference<Interstitial> _interstitial;
		private MRAIDState formerState;
	}
	
	/**
	 * Moves the WebView into a full-screen overlay added to displayHelper.topView. The overlay is
	 * positioned by resizeLayout and has a transparent close area placed by resizeCloseLayout; a
	 * later resize only updates those layouts.
	 */
	public class MRAIDResized extends MRAIDResizable
	{
		public void beginFromState(MRAIDState previous)
		{
			formerState = new MRAIDNestedState(previous);
			
			// put webView inside an interlude variant
			removeWebViewFromParent();
			
			Activity hostActivity = previous.getHostActivity();

			closeView = new ImageView(hostActivity);			// start over each time
			closeView.setScaleType(ImageView.ScaleType.FIT_XY);
			closeView.setLayoutParams(resizeCloseLayout);
			closeView.setImageDrawable(null);		// no image; the area only catches taps
			// Taps are reported to two click-tracking hooks first, and the exit hook runs even if
			// close throws.
			closeView.setOnClickListener(new OnClickListener() 
			{ 
				public void onClick(View v) 
				{ 
					AppConnectInternal.collectButtonClickEvent(v);
					Callback.onClick_enter(v);
					try
					{
						// The inherited willClose returns true, so a tap always closes back to the
						// former state.
						close(); 
					}
					finally
					{
						Callback.onClick_exit();
					}
				} 
			});
			
			resizeView = new RelativeLayout(hostActivity);		// layout shouldn't survive from resize to resize since frame changes a lot
			resizeView.setLayoutParams(resizeLayout);
			resizeView.addView(webView);
			resizeView.addView(closeView);

			// A full-screen parent lets the margins in resizeLayout place resizeView anywhere on
			// the top view.
			topResizeView = new RelativeLayout(hostActivity);
			topResizeView.setLayoutParams(new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, 
					RelativeLayout.LayoutParams.MATCH_PARENT));
			topResizeView.addView(resizeView);
			
			displayHelper.topView().addView(topResizeView);
			
			webView.zoomOut();		// reset zoom
		}
		
		/**
		 * Reuses the current containers and only applies the new layouts. mraidSetState is sent
		 * explicitly because setState is not called here, and the state string stays resized
		 * anyway.
		 */
		public void resize()
		{
			if (willResize())
			{
				resizeView.setLayoutParams(resizeLayout);
				closeView.setLayoutParams(resizeCloseLayout);
				
				webView.zoomOut();		// reset zoom
				
				mraidSetState();	// resize to ensure getResizeProperties('currentPosition') is correct
			}
		}
		
		/**
		 * The WebView returns to the container before the overlay is removed; formerState is then
		 * entered and onResizeFinished is sent.
		 */
		public void doClose()
		{
			returnWebViewToContainer(true);
			
			displayHelper.topView().removeView(topResizeView);

			super.doClose();
			
			getDelegate().onResizeFinished(MRAIDWebView.this);
		}
		
		public String mraidStateValue() { return "resized"; }
		
		public MRAIDState closeState() { return formerState; }
		
		private RelativeLayout resizeView;		// holds the webView and the close area
		private RelativeLayout topResizeView;	// the view added to the topView -- fills the screen
		private ImageView closeView;			// the close area gesture
		private MRAIDState formerState;
	}
	
	/**
	 * Two-part expansion: this view stays in place while a new, invisible child MRAIDWebView loads
	 * url and then shows itself in an Interstitial. The child's delegate forwards action callbacks
	 * to this view's delegate and closes this state when the child closes or fails to load.
	 */
	public class MRAIDTwoPartExpandedParent extends MRAIDExpandedBase
	{
		public MRAIDTwoPartExpandedParent(String url)
		{
			this.url = url;
		}

		public void beginFromState(MRAIDState previous)
		{
			formerState = new MRAIDNestedState(previous);
			
			// create a new MRAIDWebView inside of this; note the delegate is basically ourselves
			childMraidView = new MRAIDWebView(previous.getHostActivity(), childDelegate);
			// Copies expand size, custom close and link handling so the child behaves like its
			// parent.
			childMraidView.setLayoutParams(expansionLayout());
			childMraidView.setExpandProperties(expandSize);
			childMraidView.setUseCustomClose(useCustomClose);
			childMraidView.actionInBrowser = actionInBrowser;
			
			// must be last line before calling
			childMraidView.visible = false;
			// The child starts in MRAIDLoading with MRAIDTwoPartExpandedChild as its success
			// state, so its interstitial appears only after the page finishes.
			childMraidView.loadChildExpansion(url, previous.getHostActivity());
		}
		
		/**
		 * The host activity comes from the child: its WebView context while loading, and its
		 * interstitial's activity once shown.
		 */
		public Activity getHostActivity() { return childMraidView.getActivity(); }
		
		/**
		 * The child is closed before this state returns to the one it replaced.
		 */
		public void doClose()
		{
			childMraidView.close();
			
			super.doClose();
		}
		
		public MRAIDState closeState() { return formerState; }
		
		/**
		 * Inside this class MRAIDWebView.this is the parent view, so the host delegate hears
		 * events as coming from the parent, not the child.
		 */
		public class ExpandedChildDelegate extends BenignDelegate
		{
			public boolean willBeginAction(MRAIDWebView webView, String url)
			{
				return getDelegate().willBeginAction(MRAIDWebView.this, url);
			}
			
			public void onActionFinished(MRAIDWebView webView)
			{
				getDelegate().onActionFinished(MRAIDWebView.this);
			}
			
			/**
			 * When the child closes, this state closes too and the host is told the expansion
			 * finished.
			 */
			public void onClosed(MRAIDWebView webView)
			{
				close();
				
				getDelegate().onExpandFinished(MRAIDWebView.this);
			}
			
			/**
			 * A failed child load just closes the expansion; the host receives no onLoadFailed.
			 */
			public void onLoadFailed(MRAIDWebView webView, int errorCode, String description, String failingUrl)
			{
				close();
			}
		}
		
		private MRAIDWebView childMraidView;
		private final Delegate childDelegate = new ExpandedChildDelegate();
		private final String url;
		private MRAIDState formerState;
	}
	
	/**
	 * Success state of a child view: shows the whole child MRAIDWebView in an Interstitial. On
	 * close it hides the child and reports onClosed, which the parent's ExpandedChildDelegate
	 * turns into closing the expansion.
	 */
	public class MRAIDTwoPartExpandedChild extends MRAIDExpandedBase
	{
		public MRAIDTwoPartExpandedChild(Activity hostActivity)
		{
			this.hostActivity = hostActivity;
		}
		
		public void beginFromState(MRAIDState previous)
		{
			// create interstitial
			Interstitial.Delegate delegate = new Interstitial.Delegate()
			{
				public void close() 
				{ 
					MRAIDTwoPartExpandedChild.super.close();
				}

				public void onVisibilityChange(boolean isVisible) 
				{
					MRAIDWebView.this.onVisibilityChange(isVisible);
				}

				public void onConfigurationChanged(Configuration newConfig) 
				{
					MRAIDWebView.this.orient();
				}				
			};
			
			Interstitial i = new Interstitial(MRAIDWebView.this, previous.getHostActivity(), delegate, delegate);
			_interstitial = new WeakReference<Interstitial>(i);
			i.usesCloseIcon = !useCustomClose;
			
			onOrientationPropertiesChanged();			// prevents most transition problems on interlude screen
			
			i.show();
		}
		
		public void close() { interstitial().close(); }
		public Activity getHostActivity() { return interstitial().getActivity(); }
		public void setUseCustomClose(boolean useCustomClose) { interstitial().setUsesCloseIcon(!useCustomClose); }
		public void onOrientationPropertiesChanged() { interstitial().setOrientation(orientation); }

		/**
		 * The interstitial is closed first; super.doClose then switches to MRAIDHidden before
		 * onClosed reaches the parent.
		 */
		public void doClose()
		{
			interstitial().doClose();
			
			super.doClose();
			
			getDelegate().onClosed(MRAIDWebView.this);
		}
		
		private Interstitial interstitial() { return _interstitial.get(); }

		private final Activity hostActivity;
		private WeakReference<Interstitial> _interstitial;
	}
	
	/**
	 * Shows url in an InterstitialWebBrowser over the previous state's activity while reporting
	 * that state's MRAID value. willClose is false, so MRAID close commands are ignored and the
	 * browser's onClose ends this state.
	 */
	public class MRAIDLinkOpened extends MRAIDNotLoaded
	{
		public MRAIDLinkOpened(String url)
		{
			this.url = url;
		}
		
		public boolean willClose() { return false; }			
		public MRAIDState closeState() { return formerState; }
		
		public void beginFromState(MRAIDState previous)
		{
			formerState = new MRAIDNestedState(previous);
			
			// The browser is held only weakly here, so getLinkHostActivity and closeLink need it
			// to still exist.
			_browser = new WeakReference<InterstitialWebBrowser>(new InterstitialWebBrowser());
			
			// hide default state, assuming it is visible
			onVisibilityChange(false);
			
			InterstitialWebBrowser.Delegate delegate = new InterstitialWebBrowser.Delegate()
			{
				public void onClose()
				{
					doClose();
				}
			};
			
			browser().show(previous.getHostActivity(), url, delegate);
		}
		
		/**
		 * The host stays that of the state being covered, not the browser's.
		 */
		public Activity getHostActivity() { return formerState.getHostActivity(); }
		
		public Activity getLinkHostActivity() { return browser().getActivity(); }
		
		public void closeLink() { browser().close(); }
		
		/**
		 * Reports the covered state's value, so setState sends nothing to the page when a link
		 * opens or closes.
		 */
		public String mraidStateValue() { return formerState.mraidStateValue(); }
		
		/**
		 * Returns to the covered state first, then tells the delegate the action finished.
		 */
		public void doClose()
		{
			super.doClose();
			
			getDelegate().onActionFinished(MRAIDWebView.this);
		}
				
		private InterstitialWebBrowser browser() { return _browser.get(); }

		private final String url;
		private WeakReference<InterstitialWebBrowser> _browser;
		private MRAIDState formerState;
	}
	
	/**
	 * Stored as formerState. It captures visible when constructed and, when entered, restores that
	 * visibility and immediately switches to the wrapped state. The wrapped state then resumes
	 * without running beginFromState again.
	 */
	public class MRAIDNestedState extends MRAIDNotLoaded
	{
		public MRAIDNestedState(MRAIDState nestedState) 
		{ 
			this.nestedState = nestedState;
			// Snapshot taken as the nested state begins, before that state may hide the view.
			nestedVisible = visible;
		}
		
		public void enterFromState(MRAIDState previous)
		{
			onVisibilityChange(nestedVisible);
			
			// to resume the nested state, essentially
			setState(nestedState);
		}
		
		public Activity getHostActivity() { return nestedState.getHostActivity(); }
		
		public String mraidStateValue() { return nestedState.mraidStateValue(); }
		
		private final MRAIDState nestedState;
		private final boolean nestedVisible;
	}
	
	//
	// accessors
	
	private final boolean hwSupportsTelephone;
	
	/**
	 * SMS and telephone are offered only when the static switch is on and the device reports
	 * FEATURE_TELEPHONY.
	 */
	private boolean supportsSMSText() { return supportSMSText && hwSupportsTelephone; }
	private boolean supportsTelephone() { return supportTelephone && hwSupportsTelephone; }
	/**
	 * Both are constant false, so createCalendarEvent and storePicture always answer with an MRAID
	 * error.
	 */
	@SuppressWarnings("static-method")
	private boolean supportsCalendar() { return false; }
	@SuppressWarnings("static-method")
	private boolean supportsPicture() { return false; }
	
	/**
	 * Never returns null, because it falls back to benignDelegate when the weak reference has been
	 * cleared. The delegate field itself is assigned only for an Activity context.
	 */
	public Delegate getDelegate() 
	{
		Delegate d = delegate.get();
		return d == null ? benignDelegate : d;
	}

	/**
	 * While expanded or shown as an interstitial this is the interstitial's activity; while a link
	 * is open it is still the covered state's host.
	 */
	public Activity getActivity() { return state == null ? null : state.getHostActivity(); }
	
	public Activity getActionActivity() { return state == null ? null : state.getLinkHostActivity(); }
	/**
	 * An action is in progress exactly when the current state reports a link host activity, which
	 * only MRAIDLinkOpened does.
	 */
	public boolean isActionInProgress() { return getActionActivity() != null; }
	public void cancelAction() { if (state != null) state.closeLink(); }

	public boolean isActionInBrowser() { return actionInBrowser; }
	public void setActionInBrowser(boolean actionInBrowser) { this.actionInBrowser = actionInBrowser; }
	
	/**
	 * Only MRAIDDefault acts on this; every other state ignores it.
	 */
	public void showInterstitially(Activity hostActivity, Object strongReference)
	{
		if (state != null)
			state.showInterstitially(hostActivity, strongReference);
	}
	
	public void close() { if (state != null) state.close(); }
	
	public String executeJavaScript(String objectName, String methodName)
	{
		return state == null ? null : state.executeJavaScript(objectName, methodName);
	}
	
	public String htmlContent() { return state == null ? null : state.htmlContent(); }
	
	public void setScale(int scale) { webView.setInitialScale(scale); }
	
	/**
	 * The close goes through the current state's rules, so from MRAIDDefault it consults willClose
	 * and sends onClosed. The new MRAIDLoading then replaces whatever state resulted.
	 */
	public void load(String url)
	{
		close();	// release all owned resources, like interstitials
		
		setState(new MRAIDLoading(url, new MRAIDDefault()));
	}
	
	/**
	 * Its success state is MRAIDTwoPartExpandedChild, so the child presents itself in an
	 * interstitial once loaded.
	 */
	public void loadChildExpansion(String url, Activity containerActivity)
	{
		setState(new MRAIDLoading(url, new MRAIDTwoPartExpandedChild(containerActivity)));		
	}
	
	/**
	 * Stored for later interstitials and for sdkReady, and also forwarded so an interstitial that
	 * is already open shows or hides its close icon now.
	 */
	public void setUseCustomClose(boolean useCustomClose)
	{
		this.useCustomClose = useCustomClose;
		
		if (state != null)
			state.setUseCustomClose(useCustomClose);
	}
	
	/**
	 * Takes effect on the next load, and only while the InternalSingleton spot setting is off.
	 */
	public void setupUseLocalResources(boolean isUseLocalResources, String localResourcesPath)
	{
		this.isUseLocalResources = isUseLocalResources;
		this.localResourcesPath = localResourcesPath;
	}
	
	//
	// MRAID helpers
	
	public final void mraidSdkError(String error)
	{
		mraidSdkTrace("Error: " + error);
	}

	public void mraidSdkTrace(String s)
	{
		mraidTrace("SDK", s);
	}
	
	public void mraidAdTrace(String s)
	{
		mraidTrace("AD", s);
	}
	
	public void mraidJsTrace(String s)
	{
		mraidTrace("JS", s);
	}
	
	public void mraidTrace(String type, String s)
	{
		if (mraidTracing)
		{
			++numTraces;	// counts traces; no trace output is emitted
		}
	}
	
	public void mraidExecute(String command)
	{
		mraidExecute(command, true);
	}
	
	/**
	 * Each call becomes javascript:window.mraidBridge.<command>; for example, setState('default')
	 * runs window.mraidBridge.setState('default');. Calls made before the page sends loaded are
	 * lost, which is why the loaded handler re-sends tracing and sdkReady.
	 */
	public void mraidExecute(String command, boolean traceCommand)
	{
		if (!mraidLoaded) 
			return; 			// the page may not be loaded yet
		
		String js = "window.mraidBridge." + command + ";";
		
		if (traceCommand)
			mraidSdkTrace("Called " + js);
		
		webView.loadUrl("javascript:" + js);
	}
	
	/**
	 * Sends sdkReady only once mraid.js has loaded and the state is past loading.
	 */
	public void mraidSdkReady()
	{
		MRAIDState s = state;
		
		if (!mraidLoaded ||	s == null || s.mraidStateValue().equals("loading"))
			return;
		
		// Resetting these makes position re-send setMaxSize and setPosition to the newly loaded
		// page.
		appRect = adRect = zeroRect;	// force recompute
		
		position();
		
		// The arguments are custom close, interstitial flag, quoted state string, visibility, SMS,
		// telephone, picture and calendar, e.g.
		// sdkReady(false,false,'default',true,true,true,false,false).
		String js =
				"sdkReady("
				+ useCustomClose
				+ ","
				+ isInterstitial
				+ ",'"
				+ (state == null ? "null-state" : state.mraidStateValue() + "'")
				+ ","
				+ visible
				+ ","
				+ supportsSMSText()
				+ ","
				+ supportsTelephone()
				+ ","
				+ supportsPicture()
				+ ","
				+ supportsCalendar()
				+ ")";
		
		mraidExecute(js);
	}
	
	/**
	 * Reaches the page's error handler with the MRAID function name, e.g. error('resize','Ad is
	 * currently expanded.').
	 */
	public void mraidError(String function, String message)
	{
		mraidExecute("error('" + function + "','" + message + "')");
	}
	
	/**
	 * Sent untraced after every command processMraidCommand handles, whether recognised or not.
	 */
	public void mraidSdkDone()
	{
		mraidExecute("sdkExecutionDone()", false);
	}
	
	//
	// interface used by the js tag
	
	private void setExpandProperties(Size size)
	{
		// Full-screen expansion is detected by exact equality with screenSize; a matching size
		// then keeps following the screen on rotation through orient.
		expandSize = size;
		expandFullScreen = expandSize.equals(screenSize);
	}
	
	/**
	 * Validates and stores a resize request relative to the current ad position. r arrives as an
	 * offset and size and is moved by adRect's top-left corner; without allowOffscreen it must fit
	 * inside appRect and is shifted back inside if needed. The close square must fit inside r and
	 * inside appRect. On any failure an MRAID error is sent and resizeAdRect stays zeroRect.
	 */
	private void setResizeProperties(Rect r, String position, boolean allowOffscreen)
	{		
		clearResizeProperties();
		
		// Refreshes adRect and appRect so that the offset and bounds below use current geometry.
		position();	// get adRect
			
		// calculate offset, plus used for comparisons below
		r.offset(adRect.left, adRect.top);
		
		// verify that it doesn't do any bad stuff
		// (1) the close area has to fit -- so 50x50 for MRAID
		// (2) if allowOffscreen is false, then we cannot allow the window to be larger than the app window
		
		if (allowOffscreen)
		{
			// just ignore if doesn't fit
		}
		else
		{
			// fudge position if need be to keep on screen
			
			if (r.width() > appRect.width()
					|| r.height() > appRect.height())
			{
				mraidError("setResizeProperties", "resizeProperties would make ad larger than the app area.");
				return;
			}
			
			// Example: with appRect 0,0-400,600 and r 350,100-450,200 after the offset,
			// xCorrection is max(350,0)-350 = 0, then -50 because the right edge overshoots by 50,
			// so r moves to 300,100-400,200.
			if (!appRect.contains(r))
			{
				int xCorrection = Math.max(r.left, appRect.left) - r.left;
				xCorrection += appRect.right < r.right ? - (r.right - appRect.right) : 0;
				
				int yCorrection = Math.max(r.top, appRect.top) - r.top;
				yCorrection += appRect.bottom < r.bottom ? - (r.bottom - appRect.bottom) : 0;
				
				r.offset(xCorrection, yCorrection);
			}
		}

		// (1)
		int closeSize = displayHelper.dipsToPixels(CLOSE_AREA_SIZE_DIPS);
		
		// apiCloseLayout places the close area inside resizeView by parent-alignment rules.
		// apiCloseRect is the same square in screen coordinates and is used only to check that it
		// stays inside appRect.
		RelativeLayout.LayoutParams apiCloseLayout = new RelativeLayout.LayoutParams(closeSize, closeSize);
		Rect apiCloseRect;
		
		// Right-edge and centre offsets; for example, width 300 and closeSize 100 give
		// xCloseRightAdjust 200 and xCloseCAdjust 100.
		int xCloseRightAdjust = r.width() - closeSize;
		int xCloseCAdjust = (r.width() - closeSize) / 2;
		int xClose, xCloseC, yClose, yCloseC;
		xClose = xCloseC = r.left;
		xCloseC += xCloseCAdjust;
		
		int yCloseBottomAdjust = r.height() - closeSize;
		int yCloseCAdjust = (r.height() - closeSize) / 2;
		yClose = yCloseC = r.top;
		yCloseC += yCloseCAdjust;
		
		// Only exactly center centres both ways. Otherwise the suffix picks the column (left,
		// center, or right for anything else) and only a bottom prefix moves the area down, so any
		// other text gives the top row.
		if (position.equals("center"))
		{
			// center, center
			xClose = xCloseC;
			yClose = yCloseC;
			
			apiCloseLayout.addRule(RelativeLayout.CENTER_IN_PARENT);
		}	
		else 
		{
			if (position.endsWith("left"))
			{
				apiCloseLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);				
			}
			else if (position.endsWith("center"))
			{
				xClose = xCloseC;
				apiCloseLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
			}
			else
			{
				xClose += xCloseRightAdjust;
				apiCloseLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			}

			if (position.startsWith("bottom"))
			{
				yClose += yCloseBottomAdjust;
				apiCloseLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			}
			else 
			{
				// top -- default as yClose == r.top
				apiCloseLayout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			}
		}
		
		apiCloseRect = new Rect(xClose, yClose, xClose + closeSize, yClose + closeSize);		
		
		// Checked after the close rectangle is built, so an undersized r returns here before the
		// off-screen check.
		if (r.width() < closeSize
				|| r.height() < closeSize)
		{
			mraidError("setResizeProperties", "resizeProperties would make ad smaller than close area.");
			return;
		}
		
		if (!appRect.contains(apiCloseRect))
		{
			mraidError("setResizeProperties", "resizeProperties would position close area off screen.");
			return;
		}
		
		// Reached only when every check passed; r keeps the units of adRect, while rPixels drives
		// the actual layout.
		resizeAdRect = r;

		Rect rPixels = displayHelper.dipsToPixels(r);
		
		resizeLayout = new RelativeLayout.LayoutParams(rPixels.width(), rPixels.height());
		resizeLayout.leftMargin = rPixels.left;
		resizeLayout.topMargin = rPixels.top;
		
		resizeCloseLayout = apiCloseLayout;
	}
	
	private void clearResizeProperties()
	{
		resizeAdRect = zeroRect;
	}
	
	/**
	 * Maps portrait and landscape to the sensor-driven orientations, and anything else to
	 * unspecified or locked depending on allowOrientationChange. The open interstitial is updated
	 * before orient re-measures.
	 */
	private void setOrientationProperties(boolean allowOrientationChange, String orientation)
	{
		if (orientation.equals("portrait"))
			this.orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
		else if (orientation.equals("landscape"))
			this.orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
		else
			this.orientation = allowOrientationChange ? ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED : ActivityInfo.SCREEN_ORIENTATION_LOCKED;
		
		// pass on for when the interstitial is open
		if (state != null)
			state.onOrientationPropertiesChanged();
		
		orient();
	}
	
	/**
	 * Compares fresh screen and app rectangles with the stored ones and sends setMaxSize only on a
	 * change, rebuilding screenSize at the same time. While expandFullScreen holds, expandSize is
	 * reset to screenSize so a full-screen expansion follows rotation.
	 */
	private void orient()
	{
		// refresh
		Rect newScreenRect = displayHelper.screenRect();
		Rect newAppRect = displayHelper.appRect();
		
		if (!newScreenRect.equals(screenRect) || !newAppRect.equals(appRect))
		{
			screenRect = newScreenRect;
			screenSize = new Size(screenRect.width(), screenRect.height());
			appRect = newAppRect;
			mraidOrient();
		}
		
		// if need be
		if (expandFullScreen)
			setExpandProperties(screenSize);
	}
	
	/**
	 * Re-measures orientation first, then the WebView's rectangle. On a change it sends
	 * setPosition and lets the state react; MRAIDDefault, for instance, re-sends
	 * setDefaultPosition. It is called from setState, onVisibilityChange, the constructor, WebView
	 * size changes and setResizeProperties.
	 */
	private void position()
	{
		orient();
		
		// refresh
		Rect newAdRect = displayHelper.viewRect(webView);
		
		if (newAdRect.equals(adRect))
			return;
		
		adRect = newAdRect;
		
		mraidSetPosition();

		if (state != null)
			state.onPositionChanged();
	}

	public void resize()
	{
		if (state != null)
			state.resize();
	}

	public void expand(String url)
	{
		if (state != null)
			state.expand(url);
	}
	
	/**
	 * Any failure to start the intent, such as no app handling the scheme, is turned into an MRAID
	 * error for command instead of being thrown.
	 */
	private void openLinkExternally(String command, Uri uri)
	{
    	try
    	{    		
    		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
    		getActivity().startActivity(intent);
    	}
    	catch(Exception e)
    	{
    		// report the failure to the ad
    		mraidError(command,"Exception attempting to open link. Exception=" + e.toString() + " URL=" + uri.toString());
    	}
	}
	
	// falls back to the default on unparsable input
	private int parseInt(String s, int def)
	{
		// Catches NumberFormatException from malformed or null input alike; for example, "12px" or
		// null gives def.
		try
		{
			return Integer.parseInt(s);
		}
		catch (Exception e)
		{
			return def;
		}
	}
	
	public void open(String url)
	{
		if (state != null)
			state.openLink(url);
	}

	/**
	 * Bridge values are handed to the current state, and only loaded states store them.
	 */
	private void receiveJSString(String s)
	{
		if (state != null)
			state.receiveJSString(s);
	}
	
	/**
	 * A null state is ignored. The field is replaced before enterFromState so the new state is
	 * already current and can chain further, as MRAIDNestedState does by calling setState again.
	 * After entry, position refreshes geometry, and setState is sent to the page only when the
	 * MRAID value changed.
	 */
	private void setState(MRAIDState state)
	{
		if (state != null)
		{
			MRAIDState previousState = this.state;
			this.state = state;
			
			state.enterFromState(previousState);

			position();

			// previousState cannot be null here because the constructor installs MRAIDNotLoaded
			// before any call.
			if (!state.mraidStateValue().equals(previousState.mraidStateValue()))
				mraidSetState();
		}
	}
	
	/**
	 * supportsCalendar is constant false, so every request answers with an MRAID error.
	 */
	private void createCalendarEvent(String eventJSON)
	{
		if (!supportsCalendar())
		{
			mraidError("createCalendarEvent", "Calendar event creation feature is disabled.");
			return;
		}
	}
	
	/**
	 * supportsPicture is constant false, so every request answers with an MRAID error.
	 */
	private void storePicture(String url)
	{
		if (!supportsPicture())
		{
			mraidError("storePicture", "Picture storage feature is disabled.");
			return;
		}
	}
	
	/**
	 * setWebContentsDebuggingEnabled is static and applies to every WebView in the process; it
	 * exists from API 19.
	 */
	@TargetApi(19)
	private void enableWebViewDebug()
	{
		WebView.setWebContentsDebuggingEnabled(true);
	}

	
	/**
	 * Looks the script up on the class loader first and falls back to the app's assets. If neither
	 * has it, returning null lets the WebView fetch the requested URL itself.
	 */
	private WebResourceResponse mraidJavaScript()
	{
		// serves mraid.js from the SDK's resources
		
		InputStream inputStream;
		
		inputStream = getClass().getClassLoader().getResourceAsStream("com/ralnoro/ia/android/sdk/res/js/mraid.js");
		
		if (inputStream == null)
		{
			// fall back to the app's assets
			try 
			{
				inputStream = getActivity().getAssets().open("mraid.js");
			} 
			catch (IOException e) 
			{
				// no script available; answered with null below
			}
		}
		
		if (inputStream != null)
			return new WebResourceResponse("application/javascript", "UTF-8", inputStream);
		else
			return null;
	}
	
	// android sizes

    private static final int CLOSE_AREA_SIZE_DIPS = 50;
	
	/**
	 * Exposed to page script as window.SASIA_MRAID; its methods are invoked from script on a
	 * WebView background thread rather than the UI thread.
	 */
	public class MRAIDJSBridge
	{
		private MRAIDJSBridge() {}
		
		@JavascriptInterface
		public void receiveInnerHTML(String innerHTML)
		{
			MRAIDWebView.this.innerHTML = innerHTML;
		}
		
		@JavascriptInterface
		public void receiveJSString(String value)
		{
			MRAIDWebView.this.receiveJSString(value);
		}
	}
	
	/**
	 * Calls position on every size change, so layout changes reach the ad as setPosition without
	 * polling.
	 */
	public class WatchableWebView extends WebView
	{
		public WatchableWebView(Activity context) 
		{ 
			super(context);
		}
		
		public void onSizeChanged(int w, int h, int oldw, int oldh) 
		{
			super.onSizeChanged(w, h, oldw, oldh);
			
			position();			// update when changes
		}
	}

	//
	// implementation
	
	@SuppressLint({ "SetJavaScriptEnabled", "InlinedApi" })
	public MRAIDWebView(Context context, Delegate delegate)
	{
		// A non-Activity context leaves webView, displayHelper and delegate unset, so callers must
		// pass an Activity.
		super(context);
		
		// Zero rectangles guarantee that the first orient and position record real geometry.
		screenRect = appRect = adRect = zeroRect;
		
		// A state exists before anything calls setState, so the state transitions always have a
		// previous state.
		state = new MRAIDNotLoaded();
		
		if (context instanceof Activity)
		{
			parentActivity = new WeakReference<Activity>((Activity) context);

			this.delegate = new WeakReference<Delegate>(delegate);
			
			displayHelper = new DisplayHelper(parentActivity.get());
			
			webView = new WatchableWebView(parentActivity.get());
			// The bridge name matches the window.SASIA_MRAID calls built in executeJavaScript.
			webView.addJavascriptInterface(new MRAIDJSBridge(), "SASIA_MRAID");
			webView.setInitialScale(0);
			webView.setHorizontalScrollBarEnabled(false);
			webView.setVerticalScrollBarEnabled(false);
			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
			webView.setBackgroundColor(0x0);			// make transparent
			webView.setWebChromeClient(new WebChromeClient());			// get javascript handled
			
			// Hardware acceleration is switched on for the whole host window, not just this view.
			parentActivity.get().getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
					WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
			
			if (userAgent == null)
			{
				userAgent = webView.getSettings().getUserAgentString();
			}
			
			hwSupportsTelephone = parentActivity.get().getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
			
			setLayoutParams(new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, 
					RelativeLayout.LayoutParams.MATCH_PARENT));

			// false keeps the WebView's existing layout params; MRAIDExpanded and MRAIDResized
			// pass true to restore MATCH_PARENT after their own layouts.
			returnWebViewToContainer(false);	// set initial properties and make webView a child of this
			
			// resizeAdRect must be zeroRect before any command so that willResize and the
			// setResizeProperties fallbacks work.
			clearResizeProperties();
			
			// Seeds screenRect, appRect, screenSize and expandSize; nothing reaches the page yet
			// because mraidLoaded is false.
			position();	// update position property in ad and get screen properties
		}
		else
		{
			hwSupportsTelephone = false;
		}
	}
		
	public final void returnWebViewToContainer(boolean isFullScreen)
	{
		removeWebViewFromParent();
		
		if (isFullScreen)
		{
			webView.setLayoutParams(new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, 
					RelativeLayout.LayoutParams.MATCH_PARENT));
		}
		
		addView(webView);
	}
	
	public final void removeWebViewFromParent()
	{
		ViewGroup apiContainer = (ViewGroup) webView.getParent();
		
		if (apiContainer != null)
			apiContainer.removeView(webView);
	}
	
	/**
	 * True only while the WebView sits directly in this container, rather than in an interstitial
	 * or a resize overlay.
	 */
	public boolean isWebViewInContainer() { return webView.getParent() == this; }
	
	private String composeResourcePath(boolean useLocalResources, String rootPath, String urlString) 
	{
		String resourceURL = urlString;

        if (useLocalResources)
        {
        	StringBuilder sb = new StringBuilder();

        	sb.append("file:///android_asset/");

            if (rootPath != null && !rootPath.isEmpty())
        	{
                if (rootPath.startsWith("/"))
                {
                	String path = rootPath.substring(1);
                	if (path != null)
                		sb.append(path);
                }
                else
                {
                	sb.append(rootPath);
                }
        	}

            resourceURL = sb.toString();
        }
        else if (urlString != null)
        {
    		int iHostPos = urlString.indexOf("://");
    		if (iHostPos == -1)
    		{
    			int iPathStart = urlString.indexOf("/");
    			if (iPathStart == -1)
    				resourceURL = "";
    			else
    				resourceURL =  urlString.substring(0, iPathStart);
    		}
    		else
    		{
    			int nextSlash = urlString.indexOf("/", iHostPos +3);
    			if (nextSlash > -1 )
    			{
    				resourceURL =  urlString.substring(0, nextSlash);
    			}
    			else
    			{
    				resourceURL =  urlString;
    			}
    		}
        }
        
        return resourceURL;
	}
	
	/**
	 * Sends the app width and height followed by the screen width and height.
	 */
	public void mraidOrient()
	{
		mraidExecute("setMaxSize(" + appRect.width() + "," + appRect.height() + "," + screenRect.width() + "," + screenRect.height() + ")");
	}
	
	public void mraidSetState()
	{
		if (state != null)
			mraidExecute("setState('" + state.mraidStateValue() + "')");
	}
	
	public void mraidSetPosition()
	{
		// Sends adRect as left, top, width, height.
		mraidExecute("setPosition(" + adRect.left + "," + adRect.top + "," + adRect.width() + "," + adRect.height() + ")");
	}
	
	public void mraidSetDefaultPosition()
	{
		mraidExecute("setDefaultPosition()");
	}
	
	public void mraidSetVisibility()
	{
		mraidExecute("setIsViewable(" + visible + ")");
	}
	
	public void mraidSetTracing() 
	{
		mraidExecute("setTracing(" + mraidTracing + ")");
	}
	
	// call whenever visibility is known to change by "function of the component"
	public void onVisibilityChange(boolean isVisible)
	{
		// Position is refreshed even when visibility is unchanged, while setIsViewable is sent
		// only on a change.
		position();
		
		if (visible != isVisible)
		{
			visible = isVisible;
			mraidSetVisibility();
		}
	}

	// dispatches a command sent by mraid.js
	public void processMraidCommand(String command, List<String> parameters) 
	{
		// Runs on the UI handler for each mraid URL. Most commands decode their first path segment
		// with Uri.decode and skip empty values. setResizeProperties needs exactly six segments
		// and setOrientationProperties exactly two; otherwise they are silently ignored.
		int size = parameters.size();

		if (command.equals("setExpandProperties"))
		{
			Size newSize = new Size(0,0);
			newSize.width = size < 2 ? expandSize.width : parseInt(parameters.get(0), expandSize.width);
			newSize.height = size < 3 ? expandSize.height : parseInt(parameters.get(1), expandSize.height);
			boolean newUseCustomClose = size < 4 ? useCustomClose : "true".equals(parameters.get(2));
			
			setExpandProperties(newSize);
			setUseCustomClose(newUseCustomClose);
		}
		else if (command.equals("expand"))
		{
			String url = "";
			
			if (size >= 1)
			{
				// A segment of one character or less counts as no URL and gives a one-part expand.
				if (parameters.get(0).length() > 1)
					url = Uri.decode(parameters.get(0));
			}
			
			expand(url);
		}
		else if (command.equals("setResizeProperties"))
		{
			// ignore if don't have right number
			if (size == 6)
			{
				Rect r = new Rect();

		        String left = parameters.get(0);
		        String top = parameters.get(1);
		        String width = parameters.get(2);
		        String height = parameters.get(3);
				// Each unparsable value falls back to the matching resizeAdRect field; for
				// example, left 10, top 20, width 300, height 250 give r = 10,20-310,270 before
				// the offset.
				r.left = parseInt(left, resizeAdRect.left);
				r.top = parseInt(top, resizeAdRect.top);
				r.right = r.left + parseInt(width, resizeAdRect.width());
				r.bottom = r.top + parseInt(height, resizeAdRect.height());
				
				// The fifth and sixth segments are the close-area position and the allowOffscreen
				// flag, which is true only for the exact text true.
				setResizeProperties(r, parameters.get(4), parameters.get(5).equals("true"));
			}
		}
		else if (command.equals("resize"))
		{
			resize();
		}
		else if (command.equals("open"))
		{
			String url = "";
			
			if (size != 0)
				url = Uri.decode(parameters.get(0));
			
			if (!url.isEmpty())
				open(url);
		}
		else if (command.equals("close"))
		{
			close();
		}
		else if (command.equals("setOrientationProperties"))
		{
			// ignore if don't have right number
			if (size == 2)
				setOrientationProperties(parameters.get(0).equals("true"), parameters.get(1));
		}
		else if (command.equals("useCustomClose"))
		{
			setUseCustomClose(size >= 1 && "true".equals(parameters.get(0)));
		}
		else if (command.equals("playVideo"))
		{
			String url = "";
			
			if (size != 0)
				url = Uri.decode(parameters.get(0));

			if (!url.isEmpty())
				playVideo(url);			
		}
		else if (command.equals("storePicture"))
		{
			String url = "";
			
			if (size != 0)
				url = Uri.decode(parameters.get(0));

			if (!url.isEmpty())
				storePicture(url);
		}
		else if (command.equals("createCalendarEvent"))
		{
			String eventJSON = "";
			
			if (size != 0)
				eventJSON = Uri.decode(parameters.get(0));

			if (!eventJSON.isEmpty())
				createCalendarEvent(eventJSON);
		}
		else if (command.equals("trace"))
		{
			String s = "";
			
			if (size != 0)
				s = Uri.decode(parameters.get(0));

			mraidJsTrace(s);
		}
		else if (command.equals("traceAd"))
		{
			String s = "";
			
			if (size != 0)
				s = Uri.decode(parameters.get(0));

			mraidAdTrace(s);
		}
		else if (command.equals("loaded"))
		{
			mraidJsTrace("mraid.js loaded");
			
			// Set before the calls that follow, which mraidExecute would otherwise drop.
			mraidLoaded = true;
			
			mraidSetTracing();	// so that the first traces are seen if requested
			
			mraidSdkReady();
		}
		else
		{
			// An unknown command is only counted as a trace, and the page still receives
			// sdkExecutionDone.
			mraidSdkError("Received unrecognized command: " + command);
		}
		
		// Sent after every command so the page knows the SDK finished handling it.
		mraidSdkDone();
	}

/**
 * Video goes to an external ACTION_VIEW intent, and a failure comes back to the page as a
 * playVideo error.
 */
private void playVideo(String url) {
	openLinkExternally("playVideo", Uri.parse(url));
}
}
