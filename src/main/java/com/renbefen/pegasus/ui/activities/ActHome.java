/*
 * Hosts the home screen inside a side menu that onCreate assembles by hand: the window's existing
 * content is moved into a touch-blocking wrapper inside the menu, and the menu is placed at the
 * root of the decor view. Menu items are created in ResideMenuItemType declaration order, and both
 * onClick and refreshMenuTitles rely on that order to map a position back to its type. onCreate
 * also registers the device while the stored flag is false, and routes an incoming URI to check-in
 * or bookings. onStart and onResume update texts in the fragment found under HomeFragment.TAG,
 * which showInitialFragment adds.
 */
package com.renbefen.pegasus.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.facebook.appevents.AppEventsLogger;
import com.renbefen.pegasus.R;
import com.renbefen.pegasus.core.Pegasus;
import com.renbefen.pegasus.ui.views.residemenu.ResideMenu;
import com.renbefen.pegasus.ui.views.residemenu.ResideMenuItemType;
import com.renbefen.pegasus.ui.views.residemenu.TouchDisableView;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityUtil;
import unnamed.BaseActivity2;
import unnamed.DeviceRegistrar;
import unnamed.HomeFragment;
import unnamed.PrefsUtil;
import unnamed.RegisterTask;
import unnamed.ResideMenuItem;
import unnamed.SessionManager;

/**
 * Receives the registration result from DeviceRegistrar, menu requests from HomeFragment, and
 * clicks from every menu item.
 */
public class ActHome extends BaseActivity2 implements DeviceRegistrar.Callback, HomeFragment.Callback, View.OnClickListener
{
    /**
     * Assigned in onCreate; every later method dereferences it, so none of them may run before
     * onCreate.
     */
    private ResideMenu menu;

    // ========================================
    // Initialization
    // ========================================

    @Override
    public void onCreate( Bundle savedInstanceState )
    {
	super.onCreate( savedInstanceState );

	menu = new ResideMenu( this );
	menu.setBackground( R.drawable.sidemenu_bg );
	menu.setSwipeDirectionDisable( 1 );
	menu.setSwipeDirectionDisable( 0 );

	// Attach the side menu to this activity's decor view
	menu.activity = this;
	menu.menuItems = new ArrayList<>();
	menu.extraItems = new ArrayList<>();
	menu.extraViews = new ArrayList<>();
	// The steps from here to the insertion of the menu must keep this order: the content view is
	// detached from the decor view before it is added to the wrapper, because an Android view can
	// have only one parent and adding an attached view throws.
	menu.decorView = ( ViewGroup ) this.getWindow().getDecorView();
	menu.touchDisableView = new TouchDisableView( menu.activity );
	View content = menu.decorView.getChildAt( 0 );
	menu.decorView.removeViewAt( 0 );
	TouchDisableView touchDisableView = menu.touchDisableView;
	if( touchDisableView.content != null )
	{
	    touchDisableView.removeView( touchDisableView.content );
	}
	touchDisableView.content = content;
	touchDisableView.addView( touchDisableView.content );
	menu.addView( menu.touchDisableView );
	// Detaches both menu scroll views from their current parent, which is found through the
	// primary one.
	ViewGroup parent = ( ViewGroup ) menu.menuScrollView.getParent();
	parent.removeView( menu.menuScrollView );
	parent.removeView( menu.secondaryMenuScrollView );
	int orientation = menu.getResources().getConfiguration().orientation;
	// Only landscape and portrait set scale adjustments; any other orientation value keeps
	// whatever values the menu already holds.
	if( orientation == Configuration.ORIENTATION_LANDSCAPE )
	{
	    menu.scaleAdjustX = 0.034F;
	    menu.scaleAdjustY = 0.12F;
	}
	else if( orientation == Configuration.ORIENTATION_PORTRAIT )
	{
	    menu.scaleAdjustX = 0.04F;
	    menu.scaleAdjustY = 0.04F;
	}
	// Index 0 places the menu, now holding the old content, as the first child of the decor view.
	menu.decorView.addView( menu, 0 );

	// Item i in menuItems is built from values()[i]; onClick and refreshMenuTitles index by
	// ordinal and depend on this one-to-one order.
	for( ResideMenuItemType type : ResideMenuItemType.values() )
	{
	    ResideMenuItem item = new ResideMenuItem( this, type.itemResId, type.itemStringId );
	    item.setOnClickListener( this );
	    menu.menuItems.add( item );
	    menu.menuLayout.addView( item );
	}

	Fabric.with( this, new Crashlytics() );

	// Skipped once setDeviceRegistered has stored true; otherwise a cached registration id is
	// reused or a new one is fetched in the background.
	if( !PrefsUtil.getBoolean( "is_device_registered" ) )
	{
	    DeviceRegistrar registrar = new DeviceRegistrar( this.getApplicationContext(), this );
	    SharedPreferences preferences = DeviceRegistrar.getPreferences( registrar.context );
	    String registrationId = preferences.getString( "registrationId", "" );
	    // A stored id is discarded when the saved appVersion differs from the current one; a
	    // missing appVersion reads as Integer.MIN_VALUE.
	    if( registrationId.isEmpty() )
	    {
		registrationId = "";
	    }
	    else if( preferences.getInt( "appVersion", Integer.MIN_VALUE ) != DeviceRegistrar.getAppVersion() )
	    {
		// Stored id belongs to another app version
		registrationId = "";
	    }
	    registrar.registrationId = registrationId;
	    // An empty id starts RegisterTask asynchronously; a usable cached id goes straight to
	    // handleRegistrationId on this thread.
	    if( TextUtils.isEmpty( registrar.registrationId ) )
	    {
		new RegisterTask( registrar ).execute( new Void[0] );
	    }
	    else
	    {
		registrar.handleRegistrationId( registrar.registrationId );
	    }
	}

	// finish() does not return from onCreate, so the URI handling below still runs for an intent
	// that only brought this activity to the front.
	if( ( this.getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT ) != 0 )
	{
	    this.finish();
	}

	Uri redirectUri = this.getIntent().getData();
	if( redirectUri != null )
	{
	    // "/checkin/" is tested first, so a URI containing both paths opens check-in.
	    if( redirectUri.toString().contains( "/checkin/" ) )
	    {
		String pnr = redirectUri.getQueryParameter( "PNR" );

		// Uppercase PNR wins; for a query holding only pnr=AB12CD the first lookup returns null
		// and the second yields AB12CD. If neither is present, null is passed to
		// ActCheckIn.createIntent.
		if( pnr == null ) pnr = redirectUri.getQueryParameter( "pnr" );

		Intent intent = ActCheckIn.createIntent( this, pnr );
		this.startActivity( intent );
	    }
	    else if( redirectUri.toString().contains( "/reservations/" ) )
	    {
		this.startActivity( ActMyBookings.createIntent( this ) );
	    }
	}
    }

    @Override
    protected void onStart()
    {
	super.onStart();

	// The localeApplied flag is consumed once: it is cleared here, then the home labels are
	// re-read from resources so views already built show the newly applied locale.
	if( Pegasus.getInstance().localeApplied )
	{
	    Pegasus.getInstance().localeApplied = false;
	    // Used without a null check, so the fragment must already be attached under
	    // HomeFragment.TAG.
	    HomeFragment homeFragment = ( HomeFragment ) this.getSupportFragmentManager().findFragmentByTag( HomeFragment.TAG );
	    ( ( TextView ) homeFragment.rootView.findViewById( R.id.buy_ticket_textview ) ).setText( homeFragment.getString( R.string.home_buyticket ) );
	    homeFragment.checkInText.setText( homeFragment.getString( R.string.home_checkin ) );
	    homeFragment.campaignsText.setText( homeFragment.getString( R.string.home_campaigns ) );
	    homeFragment.seatSelectionText.setText( homeFragment.getString( R.string.home_seatselection ) );
	    homeFragment.foodSelectionText.setText( homeFragment.getString( R.string.home_foodselection ) );
	    homeFragment.baggageSelectionText.setText( homeFragment.getString( R.string.home_baggageselection ) );
	    // Passes the title refresh on to the menu through the fragment's callback.
	    homeFragment.callback.refreshMenuTitles();
	}

	// Runs on every start, so each return to this screen is reported to the Facebook app-events
	// logger under the app id from resources.
	AppEventsLogger.activateApp( (android.app.Application) this.getApplicationContext(), this.getString( R.string.facebook_app_id ) );
    }

    @Override
    protected void onResume()
    {
	super.onResume();

	// Runs on every resume so the membership label follows a login or logout done in another
	// activity.
	HomeFragment fragment = ( HomeFragment ) this.getSupportFragmentManager().findFragmentByTag( HomeFragment.TAG );
	final boolean isLoggedIn = SessionManager.isLoggedIn();
	fragment.membershipText.setText( isLoggedIn ? fragment.getString( R.string.home_membershipactivities_logged_in ) : fragment.getString( R.string.home_membershipactivities ) );
    }

    // ========================================
    // BaseActivity Methods
    // ========================================

    @Override
    public final void showInitialFragment()
    {
	ActivityUtil.setup( this );
	// Installs the fragment under the tag that onStart and onResume look up.
	this.replaceFragment( HomeFragment.newInstance(), HomeFragment.TAG, false, false );
    }

    // ==============================
    // DeviceRegister Callback
    // ==============================

    @Override
    public final void setDeviceRegistered( boolean isRegistered )
    {
	// Persists the flag onCreate checks; once true, later launches skip registration, while
	// storing false makes the next onCreate try again.
	PrefsUtil.putBoolean( "is_device_registered", isRegistered );
    }

    // ==============================
    // ResideMenu Callback
    // ==============================

    @Override
    public void onClick( View view )
    {
	// Compares by identity against the item at each type's ordinal; a view that matches no listed
	// type does nothing.
	List<ResideMenuItem> items = this.menu.menuItems;
	if( view == items.get( ResideMenuItemType.MANAGE_MY_BOOKING.ordinal() ) )
	{
	    this.startActivity( ActMyBookings.createIntent( this ) );
	}
	else if( view == items.get( ResideMenuItemType.PLAN_TRAVEL.ordinal() ) )
	{
	    this.startActivity( ActTravelPlan.createIntent( this ) );
	}
	else if( view == items.get( ResideMenuItemType.FLIGHT_STATUS.ordinal() ) )
	{
	    this.startActivity( new Intent( this, ActFlightInfo.class ) );
	}
	else if( view == items.get( ResideMenuItemType.SETTINGS.ordinal() ) )
	{
	    this.startActivity( new Intent( this, ActSettings.class ) );
	}
	else if( view == items.get( ResideMenuItemType.ABOUT.ordinal() ) )
	{
	    this.startActivity( ActAbout.createIntent( this ) );
	}
	else if( view == items.get( ResideMenuItemType.USER_GUIDE.ordinal() ) )
	{
	    this.startActivity( ActHelp.createIntent( this ) );
	}
	else if( view == items.get( ResideMenuItemType.CONTACT.ordinal() ) )
	{
	    this.startActivity( ActPegasusContact.createIntent( this ) );
	}
    }

    // ========================================
    // Events
    // ========================================

    @Override
    protected void onStop()
    {
	// Closes an open menu before the activity stops, so it is not still open when the screen
	// returns.
	if( this.menu.opened ) this.menu.close();

	super.onStop();
    }

    @Override
    public final void openMenu()
    {
	this.menu.open( 0 );
    }

    @Override
    public final void refreshMenuTitles()
    {
	// Example: item 2 takes the string id of values()[2]. The loop needs items.size() not to
	// exceed values().length, which onCreate ensures by creating exactly one item per type.
	List<ResideMenuItem> items = this.menu.menuItems;
	ResideMenuItemType[] types = ResideMenuItemType.values();
	for( int i = 0; i < items.size(); i++ )
	{
	    items.get( i ).setTitle( types[ i ].itemStringId );
	}
    }

    /**
     * super.dispatchTouchEvent is not called; every touch goes to the menu, so any delivery to the
     * wrapped content depends on the menu's own handling.
     */
    @Override
    public boolean dispatchTouchEvent( MotionEvent ev )
    {
	// Intercepted by side menu
	return this.menu.dispatchTouchEvent( ev );
    }

    @Override
    public void onBackPressed()
    {
	// Back first closes an open menu; only with the menu closed does it reach the default
	// handling.
	if( this.menu.opened )
	{
	    this.menu.close();
	}
	else
	{
	    super.onBackPressed();
	}
    }

    @Override
    public final void disableSwipe()
    {
	// Only direction 0 is disabled here, while onCreate disables both 0 and 1.
	this.menu.setSwipeDirectionDisable( 0 );
    }

    // ========================================
    // Methods
    // ========================================

    public static Intent createIntent( Context context )
    {
	Intent intent = new Intent( context, ActHome.class );
	// NEW_TASK with CLEAR_TASK clears the existing task before starting, leaving this activity as
	// its only one.
	intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK );
	return intent;
    }
}
