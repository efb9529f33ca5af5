package com.ralnoro.ia.android.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import com.valranix.appconnect.sdk.AppConnectInternal;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands an arbitrary object to a new activity through a static map keyed by an int id in the
 * Intent. The entry stays until a destroy that did not follow onSaveInstanceState (a resume in
 * between counts as no save). If the map is empty, such as after the process is recreated, the
 * activity finishes at once.
 */
public abstract class LaggingActivity extends Activity
{
	private static Map<Integer, Object> activityObjects = new HashMap<>();
	private static int nextActivityId = 0;

	private static final String ACTIVITY_ID = "ACTIVITY_ID";

	private static Object get( final int objectId )
	{
		return activityObjects.get( objectId );
	}

	private static int put( final Object userData )
	{
		// Ids only increase and are never reused. An int wraps to negative after Integer.MAX_VALUE
		// starts.
		final int activityId = nextActivityId;
		nextActivityId += 1;
		activityObjects.put( activityId, userData );

		return activityId;
	}

	private static void remove( final int activityId )
	{
		final Object object = activityObjects.get( activityId );

		if ( object == null ) { return; }

		activityObjects.remove( activityId );
	}

	public static void start( final Context context, final Class activityClass, final Object userData )
	{
		// Only subclasses read ACTIVITY_ID and release the map entry, so other classes are
		// refused.
		if ( LaggingActivity.class.isAssignableFrom( activityClass ) == false )
		{
			throw new RuntimeException(
					"LaggingActivity.start: activityClass must be a subclass of LaggingActivity." );
		}

		final int activityId = put( userData );
		final Intent intent = new Intent( context, activityClass );
		intent.putExtra( ACTIVITY_ID, activityId );
		context.startActivity( intent );
	}

	private int activityId;

	protected boolean softDestroy = false;

	@Override
	public boolean dispatchTouchEvent( final MotionEvent ev )
	{
		AppConnectInternal.dispatchTouchEvent( this, ev );
		return super.dispatchTouchEvent( ev );
	}

	public abstract void onCreate( Bundle savedInstanceState, Object object );

	@Override
	public void onCreate( final Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );

		activityId = getIntent().getIntExtra( ACTIVITY_ID, 0 );

		final Object object = get( activityId );

		// With no stored object, the subclass onCreate never runs, yet its onDestroy still will,
		// with its fields unset.
		if ( object == null )
		{
			finish();
			return;
		}

		onCreate( savedInstanceState, object );
	}

	@Override
	public void onDestroy()
	{
		// After onSaveInstanceState the entry is kept, so an activity recreated from the same
		// Intent finds its object again.
		if ( softDestroy == false )
		{
			remove( activityId );
		}

		super.onDestroy();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Back in front, a later destroy is no longer one that follows a saved state.
		softDestroy = false;
	}

	@Override
	public void onSaveInstanceState( final Bundle outState )
	{
		// Marks the coming destroy as soft, so the map entry and the browser delegate survive,
		// until the activity resumes again.
		softDestroy = true;
	}
}
