package com.ralnoro.ia.android.sdk;

import android.app.Activity;
import android.content.Context;

/**
 * Holds the URL and delegate from show until the activity reads them. activity is set by onOpen
 * and cleared by onClose.
 */
public class InterstitialWebBrowser
{
	/**
	 * Provides call-back for opening InterstitialWebBrowser. Implement this
	 * interface and pass the instance to
	 * InterstitialWebBrowser.show().
	 */
	public interface Delegate
	{
		/**
		 * Callback indicate that the InterstitialWebBrowser has closed
		 */
		void onClose();
	}

	private InterstitialWebActivity activity = null;

	private Delegate delegate;

	private String url;

	/**
	 * Close the open InterstitialWebBrowser if it is open. Otherwise this
	 * method has no effect.
	 */
	public void close()
	{
		final Activity openActivity = activity;

		if ( openActivity != null )
		{
			openActivity.finish();
		}
	}

	public InterstitialWebActivity getActivity()
	{
		return activity;
	}

	public String getUrl()
	{
		return url;
	}

	/**
	 * Called from the activity's onDestroy unless state was saved. The delegate is told once, then
	 * both references are cleared. A later close() does nothing, and no second notification is
	 * sent.
	 */
	public void onClose()
	{
		if ( delegate != null )
		{
			delegate.onClose();
		}

		activity = null;
		delegate = null;
	}

	public void onOpen( final InterstitialWebActivity activity )
	{
		this.activity = activity;
	}

	/**
	 * Open a new InterstitialWebBrowser with the given URL.
	 *
	 * @param context
	 *            The context that is used for creating a new Intent for
	 *            launching the {@link InterstitialWebActivity}.
	 * @param url
	 *            The URL to open.
	 * @param delegate
	 *            The {@link Delegate} that will receive onClose call-backs
	 *            when the InterstitialWebBrowser is closed. May be null if the
	 *            caller is not interested in receiving this call-back.
	 */
	public void show( final Context context, final String url, final Delegate delegate )
	{
		// Stored before launching, because the activity reads the URL on its first onStart.
		this.url = url;
		this.delegate = delegate;

		LaggingActivity.start( context, InterstitialWebActivity.class, this );
	}
}
