/*
 * Shows a caller-supplied view in its own InterstitialActivity and routes that activity's events
 * to a delegate. show() hands this object to LaggingActivity.start, and the activity then calls
 * onOpen. onOpen builds a root RelativeLayout sized to the whole screen or to layoutRect, centres
 * the subview in an inner layout and, if enabled, lays a close button over its top-right corner.
 * Close, configuration and visibility events go to the weakly held delegate, or to a fallback
 * whose close runs doClose. doClose and onDestroy detach the subview and drop the activity, so the
 * same view can be shown again.
 */
package com.ralnoro.ia.android.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.dynatrace.android.callback.Callback;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

public class Interstitial
{
	private ImageView closeButton;

	private static final int CLOSE_AREA_SIZE_DIPS = 50;

	private Context parentContext;

	protected View subView;

	/**
	 * Held weakly so showing the interstitial does not keep the delegate alive; once it is gone or
	 * was null, getDelegate returns benignDelegate, whose close goes straight to doClose.
	 */
	protected WeakReference<Delegate> delegate = new WeakReference<>( null );
	protected Delegate benignDelegate = new Delegate()
	{
		@Override
		public void close()
		{
			doClose();
		}

		@Override
		public void onConfigurationChanged( final Configuration newConfig )
		{
		}

		@Override
		public void onVisibilityChange( final boolean visible )
		{
		}
	};

	protected boolean usesCloseArea = true;
	protected boolean usesCloseIcon = true;

	/**
	 * Null means full screen; otherwise its width and height size the root view and its left and
	 * top become margins.
	 */
	public Rect layoutRect = null;
	/**
	 * Kept here so onOpen can apply it to an activity that does not exist yet when setOrientation
	 * is called.
	 */
	protected int orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
	protected Object strongReference;

	/**
	 * Set by onOpen and cleared by onDestroy; show refuses to start a second activity while it
	 * still resolves.
	 */
	private WeakReference<InterstitialActivity> activity = new WeakReference<>( null );
	protected ViewGroup view;

	public Interstitial( final View subview, final Context context, final Object strongReference,
			final Delegate delegate )
	{
		this.subView = subview;
		parentContext = context;
		this.strongReference = strongReference;
		this.delegate = new WeakReference<>( delegate );
	}

	/**
	 * Needs an open activity, because DisplayHelper converts the dips to pixels from it.
	 */
	private RelativeLayout.LayoutParams getCloseLayout()
	{
		final DisplayHelper displayHelper = new DisplayHelper( getActivity() );
		final int dimension = displayHelper.dipsToPixels( CLOSE_AREA_SIZE_DIPS );
		final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams( dimension, dimension );
		layoutParams.addRule( RelativeLayout.ALIGN_PARENT_TOP );
		layoutParams.addRule( RelativeLayout.ALIGN_PARENT_RIGHT );

		return layoutParams;
	}

	/**
	 * With a live delegate only its close runs, so doClose happens only if that delegate calls it.
	 */
	public void close()
	{
		getDelegate().close();
	}

	/**
	 * Does nothing before onOpen or after onDestroy, when there is no activity.
	 */
	public void doClose()
	{
		final Activity activity = getActivity();

		if ( activity == null ) { return; }

		view.setVisibility( View.INVISIBLE );
		// Detaching lets the caller add the same view to another parent later, since Android
		// refuses to add a view that still has a parent.
		if ( subView.getParent() != null )
		{
			( (ViewGroup) subView.getParent() ).removeView( subView );
		}
		activity.finish();
		strongReference = null;
	}

	public Activity getActivity()
	{
		return activity.get();
	}

	public Delegate getDelegate()
	{
		final Delegate realDelegate = delegate.get();

		if ( realDelegate != null ) { return realDelegate; }

		return benignDelegate;
	}

	public View getView()
	{
		return view;
	}

	public boolean isFullScreen()
	{
		return layoutRect == null;
	}

	public void onConfigurationChanged( final Configuration config )
	{
		getDelegate().onConfigurationChanged( config );
	}

	public void onDestroy()
	{
		if ( subView.getParent() != null )
		{
			( (ViewGroup) subView.getParent() ).removeView( subView );
		}

		activity.clear();
		view = null;
		closeButton = null;
	}

	public void onOpen( final InterstitialActivity activity )
	{
		this.activity = new WeakReference<>( activity );
		activity.setRequestedOrientation( orientation );

		view = new RelativeLayout( activity );

		final RelativeLayout.LayoutParams layoutParams;

		if ( isFullScreen() )
		{
			layoutParams = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT );
		}
		else
		{
			// Example: layoutRect (20, 40, 320, 540) gives a 300 by 500 pixel view placed 20
			// pixels from the left and 40 from the top.
			layoutParams = new RelativeLayout.LayoutParams( layoutRect.width(), layoutRect.height() );
			layoutParams.leftMargin = layoutRect.left;
			layoutParams.topMargin = layoutRect.top;
		}

		view.setLayoutParams( layoutParams );

		final RelativeLayout layout = new RelativeLayout( activity );
		// The subview's own RelativeLayout.LayoutParams, with centring added, now size the inner
		// layout, and the subview fills that layout instead; a subview without such params fails
		// here.
		final RelativeLayout.LayoutParams subviewLayoutParams = (RelativeLayout.LayoutParams) subView.getLayoutParams();
		subviewLayoutParams.addRule( RelativeLayout.CENTER_IN_PARENT );
		layout.setLayoutParams( subviewLayoutParams );
		subView.setLayoutParams( new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT ) );
		layout.addView( subView );
		view.addView( layout );

		if ( usesCloseArea )
		{
			closeButton = new ImageView( activity );
			closeButton.setScaleType( ImageView.ScaleType.FIT_XY );
			closeButton.setLayoutParams( getCloseLayout() );
			setCloseImage();
			closeButton.setOnClickListener( new View.OnClickListener()
			{
				@Override
				public void onClick( final View v )
				{
					AppConnectInternal.collectButtonClickEvent( v );
					Callback.onClick_enter( v );

					try
					{
						close();
					}
					finally
					{
						Callback.onClick_exit();
					}
				}
			} );

			// Added after the subview so it draws on top of it.
			layout.addView( closeButton );
		}
	}

	public void onVisibilityChange( final boolean visible )
	{
		getDelegate().onVisibilityChange( visible );
	}

	/**
	 * Tries the icon packed on the classpath first and then the app's assets; with the icon turned
	 * off the button shows no image.
	 */
	public void setCloseImage()
	{
		if ( getActivity() == null ) { return; }

		if ( !usesCloseIcon )
		{
			closeButton.setImageDrawable( null );
		}
		else
		{
			final InputStream icon = getClass().getClassLoader()
					.getResourceAsStream( "com/ralnoro/ia/android/sdk/res/icons/aim_close.png" );

			if ( icon != null )
			{
				closeButton.setImageDrawable( new BitmapDrawable( parentContext.getResources(), icon ) );
				closeQuietly( icon );
			}
			else
			{
				try
				{
					final InputStream stream = parentContext.getAssets().open( "aim_close.png" );
					closeButton.setImageDrawable( new BitmapDrawable( parentContext.getResources(), stream ) );
					stream.close();
				}
				catch ( final IOException exception )
				{
					final StringBuilder builder = new StringBuilder();
					builder.append( "Error loading resources: " );
					builder.append( exception.getMessage() );
				}
			}
		}
	}

	private static void closeQuietly( final InputStream stream )
	{
		try
		{
			stream.close();
		}
		catch ( final IOException ignored )
		{
		}
	}

	/**
	 * Stored for a later onOpen and applied at once if the activity is already open.
	 */
	public void setOrientation( final int orientation )
	{
		this.orientation = orientation;

		if ( getActivity() == null ) { return; }

		getActivity().setRequestedOrientation( orientation );
	}

	public void setUsesCloseIcon( final boolean usesCloseIcon )
	{
		this.usesCloseIcon = usesCloseIcon;
		setCloseImage();
	}

	/**
	 * Each launch puts this object under a new id in LaggingActivity's map, which the activity
	 * reads back in onCreate.
	 */
	public void show()
	{
		if ( getActivity() != null ) { return; }

		LaggingActivity.start( parentContext, InterstitialActivity.class, this );
	}

	public interface Delegate
	{
		void close();

		void onConfigurationChanged( Configuration newConfig );

		/**
		 * Called when the visibility of an interstitial view changes.
		 *
		 * @param visible
		 *            true if the interstitial view is visible, false otherwise.
		 */
		void onVisibilityChange( boolean visible );
	}
}
