/*
 * In-app browser screen for an InterstitialWebBrowser passed in through LaggingActivity. onCreate
 * builds a toolbar of back, forward, refresh and close icons with a thin progress bar above a
 * WebView, then registers itself with the browser, and the first onStart loads the browser's URL.
 * The web and chrome clients drive the progress bar and the forward control's state as pages load,
 * and the options menu offers the same four actions. onDestroy detaches and destroys the WebView,
 * telling the browser it closed only when the destroy is not a soft one.
 */
package com.ralnoro.ia.android.sdk;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.dynatrace.android.callback.Callback;

import java.io.IOException;
import java.io.InputStream;

public class InterstitialWebActivity extends LaggingActivity
{
	private ImageView backButton;
	/**
	 * Menu items stay null until onCreateOptionsMenu runs, which is why adjustButtons checks
	 * forwardItem.
	 */
	private MenuItem backItem;

	private ProgressBar progressBar;
	private ImageView closeButton;
	private MenuItem closeItem;

	private ImageView forwardButton;
	private MenuItem forwardItem;

	/**
	 * Classpath folder for packed icons; getEmbeddedGraphic tries this prefix plus the name first,
	 * then the bare name in the app's assets.
	 */
	private final String RES_PREFIX = "com/ralnoro/ia/android/sdk/res/icons/";
	private final String RES_IC_MENU_FORWARD = "ic_menu_forward.png";
	private final String RES_IC_MENU_BACK = "ic_menu_back.png";
	private final String RES_IC_MENU_REFRESH = "ic_menu_refresh.png";
	private final String RES_BTN_CLOSE_NORMAL = "btn_close_normal.png";

	private ImageView refreshButton;
	private MenuItem refreshItem;

	WebView webView;

	InterstitialWebBrowser browser = null;
	/**
	 * Only the first onStart loads the URL, so coming back from another activity keeps the current
	 * page and its history.
	 */
	boolean firstStart = true;

	/**
	 * Only the forward control tracks history; back stays active because back() finishes the
	 * activity when there is nothing to go back to.
	 */
	private void adjustButtons()
	{
		if ( forwardItem != null )
		{
			forwardItem.setEnabled( webView.canGoForward() );
		}

		// When Honeycomb.running() is true the button is dimmed to 0.6 alpha, otherwise hidden;
		// INVISIBLE keeps its space, so refresh, laid out to its right, does not shift.
		if ( Honeycomb.running() )
		{
			Honeycomb.setViewAlpha( forwardButton, webView.canGoForward() ? 1.0f : 0.6f );
		}
		else
		{
			forwardButton.setVisibility( webView.canGoForward() ? View.VISIBLE : View.INVISIBLE );
		}
	}

	/**
	 * Shared by the back key, the back button and the Back menu item.
	 */
	private void back()
	{
		if ( webView.canGoBack() )
		{
			webView.goBack();
		}
		else
		{
			finish();
		}
	}

	private void forward()
	{
		if ( webView.canGoForward() )
		{
			webView.goForward();
		}
	}

	/**
	 * Returns null if neither source opens; the view or menu item then shows no image.
	 */
	private Drawable getEmbeddedGraphic( final String name )
	{
		final InputStream icon = getClassLoader().getResourceAsStream( RES_PREFIX + name );
		Bitmap image;
		if ( icon != null )
		{
			image = BitmapFactory.decodeStream( icon );
			closeQuietly( icon );
			return new BitmapDrawable( getResources(), image );
		}

		try
		{
			final InputStream stream = getAssets().open( name );
			image = BitmapFactory.decodeStream( stream );
			closeQuietly( stream );
			return new BitmapDrawable( getResources(), image );
		}
		catch ( final IOException exception )
		{
			final StringBuilder builder = new StringBuilder();
			builder.append( "Error loading resource: " );
			builder.append( exception );
			return null;
		}
	}

	private static void closeQuietly( final InputStream stream )
	{
		try
		{
			stream.close();
		}
		catch ( final IOException exception )
		{
		}
	}

	private void refresh()
	{
		webView.reload();
	}

	private void showError( final int errorCode, final String description, final String failingUrl )
	{
		final AlertDialog.Builder builder = new AlertDialog.Builder( this );
		builder.setTitle( "Cannot load web page" );
		builder.setMessage( description );
		builder.setCancelable( false );
		builder.setPositiveButton( android.R.string.ok, null );

		builder.create().show();
	}

	@Override
	public void onBackPressed()
	{
		back();
	}

	/**
	 * Builds every view in code before setContentView, then registers with the browser last so
	 * browser.close() and getActivity only ever see a fully built activity.
	 */
	@Override
	@SuppressLint ( "SetJavaScriptEnabled" )
	public void onCreate( final Bundle savedInstanceState, final Object userData )
	{
		// Apply the web browser and configure system
		browser = (InterstitialWebBrowser) userData;

		Honeycomb.showActionBar( this, false );

		backButton = new ImageView( this );
		// Generated ids let the forward button and progress bar anchor to their neighbours;
		// refresh and close get none because nothing is placed relative to them.
		backButton.setId( View.generateViewId() );
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT );
		layoutParams.addRule( RelativeLayout.ALIGN_PARENT_LEFT );
		// Margins and sizes in this layout are raw pixels, not dips.
		layoutParams.setMargins( 10, 0, 10, 0 );
		backButton.setLayoutParams( layoutParams );
		backButton.setImageDrawable( getEmbeddedGraphic( RES_IC_MENU_BACK ) );
		backButton.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick( final View v )
			{
				AppConnectInternal.collectButtonClickEvent( v );
				Callback.onClick_enter( v );
				try
				{
					back();
				}
				finally
				{
					Callback.onClick_exit();
				}
			}
		} );

		forwardButton = new ImageView( this );
		forwardButton.setId( View.generateViewId() );
		layoutParams = new RelativeLayout.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT );
		layoutParams.addRule( RelativeLayout.RIGHT_OF, backButton.getId() );
		layoutParams.setMargins( 10, 0, 10, 0 );
		forwardButton.setLayoutParams( layoutParams );
		forwardButton.setImageDrawable( getEmbeddedGraphic( RES_IC_MENU_FORWARD ) );
		forwardButton.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick( final View v )
			{
				AppConnectInternal.collectButtonClickEvent( v );
				Callback.onClick_enter( v );
				try
				{
					forward();
				}
				finally
				{
					Callback.onClick_exit();
				}
			}
		} );

		refreshButton = new ImageView( this );
		layoutParams = new RelativeLayout.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT );
		layoutParams.addRule( RelativeLayout.RIGHT_OF, forwardButton.getId() );
		layoutParams.setMargins( 10, 0, 10, 0 );
		refreshButton.setLayoutParams( layoutParams );
		refreshButton.setImageDrawable( getEmbeddedGraphic( RES_IC_MENU_REFRESH ) );
		refreshButton.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick( final View v )
			{
				AppConnectInternal.collectButtonClickEvent( v );
				Callback.onClick_enter( v );
				try
				{
					refresh();
				}
				finally
				{
					Callback.onClick_exit();
				}
			}
		} );

		closeButton = new ImageView( this );
		layoutParams = new RelativeLayout.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT );
		layoutParams.addRule( RelativeLayout.ALIGN_PARENT_RIGHT );
		closeButton.setLayoutParams( layoutParams );
		closeButton.setImageDrawable( getEmbeddedGraphic( RES_BTN_CLOSE_NORMAL ) );
		closeButton.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick( final View v )
			{
				AppConnectInternal.collectButtonClickEvent( v );
				Callback.onClick_enter( v );
				try
				{
					InterstitialWebActivity.this.finish();
				}
				finally
				{
					Callback.onClick_exit();
				}
			}
		} );

		progressBar = new ProgressBar( InterstitialWebActivity.this, null,
				android.R.attr.progressBarStyleHorizontal );
		// An 8 pixel bar below the back button, pulled up 4 pixels by the negative margin so it
		// overlaps the bottom of the toolbar row.
		layoutParams = new RelativeLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, 8 );
		layoutParams.addRule( RelativeLayout.BELOW, backButton.getId() );
		layoutParams.setMargins( 0, -4, 0, 0 );
		progressBar.setLayoutParams( layoutParams );

		final RelativeLayout bar = new RelativeLayout( this );
		bar.setLayoutParams( new RelativeLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT ) );
		bar.addView( backButton );
		bar.addView( forwardButton );
		bar.addView( refreshButton );
		bar.addView( closeButton );
		bar.addView( progressBar );

		webView = new WebView( this );
		webView.getSettings().setJavaScriptEnabled( true );
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically( true );
		webView.getSettings().setUseWideViewPort( true );
		webView.getSettings().setBuiltInZoomControls( true );
		Honeycomb.setLoadWithOverviewMode( webView );
		// Height 0 with weight 1 makes the WebView take all vertical space left below the toolbar
		// in the vertical LinearLayout.
		webView.setLayoutParams( new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, 0, 1 ) );
		webView.setWebViewClient( new InterstitialWebClient() );
		webView.setWebChromeClient( new WebChromeClient()
		{
			@Override
			public void onProgressChanged( final WebView view, final int newProgress )
			{
				// Reports arrive as values from 0 to 100, the ProgressBar's default range.
				progressBar.setProgress( newProgress );
			}
		} );

		// Nothing is loaded yet, so canGoForward is false and the forward button starts dimmed or
		// hidden.
		adjustButtons();

		final LinearLayout layout = new LinearLayout( InterstitialWebActivity.this );
		layout.setOrientation( LinearLayout.VERTICAL );
		layout.setLayoutParams( new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT ) );
		layout.addView( bar );
		layout.addView( webView );

		setContentView( layout, layout.getLayoutParams() );

		browser.onOpen( this );
	}

	@Override
	public boolean onCreateOptionsMenu( final Menu menu )
	{
		backItem = menu.add( "Back" );
		backItem.setIcon( getEmbeddedGraphic( RES_IC_MENU_BACK ) );

		forwardItem = menu.add( "Forward" );
		forwardItem.setIcon( getEmbeddedGraphic( RES_IC_MENU_FORWARD ) );

		refreshItem = menu.add( "Refresh" );
		refreshItem.setIcon( getEmbeddedGraphic( RES_IC_MENU_REFRESH ) );

		closeItem = menu.add( "Close" );
		closeItem.setIcon( getEmbeddedGraphic( RES_BTN_CLOSE_NORMAL ) );

		// Called again now that forwardItem exists, so the menu item matches the history state.
		adjustButtons();

		return super.onCreateOptionsMenu( menu );
	}

	@Override
	public void onDestroy()
	{
		// browser is null when LaggingActivity finished early for lack of a passed object, and
		// webView was never created then.
		if ( browser != null )
		{
			// Cut-out this browser instance
			webView.stopLoading();
			// Removing the client stops page callbacks from reaching the progress bar during
			// teardown.
			webView.setWebViewClient( null );

			// A destroy after onSaveInstanceState without a resume is soft; the browser then keeps
			// its delegate and gets no onClose.
			if ( softDestroy == false )
			{
				// tell the browser we're closing
				browser.onClose();
			}

			webView.destroy();
		}

		super.onDestroy();
	}

	@Override
	public boolean onMenuItemSelected( final int featureId, final MenuItem item )
	{
		// Items are matched by identity against the ones kept in onCreateOptionsMenu.
		if ( backItem == item )
		{
			back();
			return true;
		}
		if ( forwardItem == item )
		{
			forward();
			return true;
		}
		if ( refreshItem == item )
		{
			refresh();
			return true;
		}
		if ( closeItem == item )
		{
			finish();
			return true;
		}
		return super.onMenuItemSelected( featureId, item );
	}

	@Override
	public boolean onOptionsItemSelected( final MenuItem item )
	{
		Callback.onOptionsItemSelected_enter( item );
		try
		{
			// The home button finishes the activity, but the return value still comes from the
			// superclass.
			if ( item.getItemId() == android.R.id.home )
			{
				finish();
			}

			return super.onOptionsItemSelected( item );
		}
		finally
		{
			Callback.onOptionsItemSelected_exit();
		}
	}

	@Override
	public void onStart()
	{
		super.onStart();

		if ( firstStart )
		{
			firstStart = false;

			// Load the intended page
			webView.loadUrl( browser.getUrl() );
		}
	}

	/**
	 * The private constructor means only this activity creates it, in onCreate.
	 */
	public class InterstitialWebClient extends WebViewClient
	{
		private InterstitialWebClient()
		{
		}

		@Override
		public void onPageFinished( final WebView view, final String url )
		{
			super.onPageFinished( view, url );

			progressBar.setVisibility( View.INVISIBLE );
			adjustButtons();
		}

		@Override
		public void onPageStarted( final WebView view, final String url, final Bitmap favicon )
		{
			super.onPageStarted( view, url, favicon );

			// Each new page restarts the bar at zero; the chrome client then moves it as progress
			// reports arrive.
			progressBar.setProgress( 0 );
			progressBar.setVisibility( View.VISIBLE );
		}

		@Override
		public void onReceivedError( final WebView view, final WebResourceRequest request,
				final WebResourceError error )
		{
			super.onReceivedError( view, request, error );

			// An error ends a load too, so the bar is hidden and the forward state refreshed just
			// as in onPageFinished.
			progressBar.setVisibility( View.INVISIBLE );
			adjustButtons();
		}

		@Override
		public boolean shouldOverrideUrlLoading( final WebView view, final WebResourceRequest request )
		{
			final Uri uri = request.getUrl();
			final String scheme = uri.getScheme();

			// Returning false lets the WebView load http and https pages itself.
			if ( scheme.equals( "http" ) || scheme.equals( "https" ) )
			{
				// Let HTTP(S) URLs be normally loaded
				return false;
			}

			// Some other (e.g., a custom) URI scheme, let another activity handle it
			try
			{
				// Any other scheme, such as tel, is offered to other apps as ACTION_VIEW; if none
				// can take it the exception is dropped, and true is still returned so the WebView
				// never tries to load it.
				final Intent intent = new Intent( Intent.ACTION_VIEW, uri );
				startActivity( intent );
			}
			catch ( final Exception error )
			{
			}

			// we've handled it
			return true;
		}
	}
}
