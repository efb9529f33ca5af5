/*
 * Hosts an Interstitial passed in through LaggingActivity, choosing window flags by full-screen
 * mode, letting the interstitial build its view, and forwarding back presses, configuration
 * changes, start and stop visibility and destruction to it.
 */
package com.ralnoro.ia.android.sdk;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

public class InterstitialActivity extends LaggingActivity
{
	protected Interstitial interstitial = null;

	@Override
	public void onBackPressed()
	{
		interstitial.close();
	}

	@Override
	public void onConfigurationChanged( final Configuration newConfig )
	{
		super.onConfigurationChanged( newConfig );

		interstitial.onConfigurationChanged( newConfig );
	}

	@Override
	public void onCreate( final Bundle savedInstanceState, final Object userData )
	{
		interstitial = (Interstitial) userData;

		if ( interstitial.isFullScreen() )
		{
			// Window features must be requested before setContentView, so this runs ahead of
			// onOpen.
			this.getWindow().requestFeature( Window.FEATURE_NO_TITLE );
			this.getWindow().addFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN );
		}
		else
		{
			getWindow().addFlags( WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN );
		}

		interstitial.onOpen( this );
		setContentView( interstitial.getView(), interstitial.getView().getLayoutParams() );
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();

		// Null when LaggingActivity found no passed object and finished early.
		if ( interstitial != null )
		{
			interstitial.onDestroy();
		}
	}

	@Override
	public void onStart()
	{
		interstitial.onVisibilityChange( true );
		super.onStart();
	}

	@Override
	public void onStop()
	{
		interstitial.onVisibilityChange( false );
		super.onStop();
	}
}
