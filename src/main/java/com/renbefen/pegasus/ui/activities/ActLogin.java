/*
 * Hosts the account flow as a single container that swaps fragments in response to their
 * callbacks. showInitialFragment picks the first screen from SessionManager.getUser(), and later
 * callbacks replace the current fragment through replaceFragment, with the membership, summary and
 * menu screens also calling popBackStackToRoot. Account deletion goes out through sendRequest and
 * is handled in handleResponse, which clears the session and shows a dialog. onDateSelected writes
 * into the ContactDetailsFragment found by tag, so a date may only be chosen while that fragment
 * is present.
 */
package com.renbefen.pegasus.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.renbefen.pegasus.R;
import com.renbefen.pegasus.models.PGSContact;
import com.renbefen.pegasus.models.PGSReservation;
import com.renbefen.pegasus.util.PGSAdjustUtil;

import java.util.Date;
import java.util.List;

import unnamed.AnalyticsTracker;
import unnamed.BaseActivity2;
import unnamed.ConfirmDialogFragment;
import unnamed.ContactDetailsFragment;
import unnamed.ContinueFragment;
import unnamed.DateUtil;
import unnamed.DeleteUserListener;
import unnamed.DeleteUserRequest;
import unnamed.DeleteUserResponse;
import unnamed.InfoDialogFragment;
import unnamed.LoadingIndicator;
import unnamed.LogoutConfirmListener;
import unnamed.LoginFragment;
import unnamed.MembershipFragment;
import unnamed.MenuListener;
import unnamed.MessageFragment;
import unnamed.ReservationListFragment;
import unnamed.SessionManager;
import unnamed.SummaryListener;
import unnamed.BuyTicketMenuFragment;
import unnamed.UpdateEndDateRunnable;
import unnamed.UpdateStartDateRunnable;

/**
 * Serves as the callback target for the fragments it shows, plus the sign-up listener of
 * ContinueFragment.
 */
public class ActLogin extends BaseActivity2 implements ConfirmDialogFragment.Callback, ContactDetailsFragment.Callback, SummaryListener.Callback, BuyTicketMenuFragment.Callback, LoginFragment.Callback, MenuListener.Callback, MembershipFragment.Callback, ContinueFragment.SignUpListener
{

    // ========================================
    // BaseActivity Methods
    // ========================================

    @Override
    public final void showInitialFragment()
    {
	// A null user shows BuyTicketMenuFragment; a non-null user starts on LoginFragment.
	if( SessionManager.getUser() == null )
	{
	    Fragment fragment = BuyTicketMenuFragment.newInstance( true, false, false );
	    this.replaceFragment( fragment, BuyTicketMenuFragment.TAG, false, false );
	}
	else
	{
	    this.replaceFragment( LoginFragment.newInstance(), LoginFragment.TAG, false, false );
	}
    }

    // ========================================
    // Fragment Callbacks
    // ========================================

    @Override
    public final void showContinueFragment()
    {
	this.replaceFragment( ContinueFragment.newInstance(), ContinueFragment.TAG );
    }

    @Override
    public final void onError( String errorMessage )
    {
	// Hides the loading indicator first so it is not left over the error message.
	LoadingIndicator.hide();

	this.showCrouton( errorMessage, this.getResources().getInteger( R.integer.pegasus_crouton_duration ) );

	FragmentManager supportFragmentManager = this.getSupportFragmentManager();

	// Removes a leftover BuyTicketMenuFragment before showing login; commitAllowingStateLoss lets
	// this commit even after the activity state is saved, where commit would throw.
	Fragment fragmentByTag = supportFragmentManager.findFragmentByTag( BuyTicketMenuFragment.TAG );
	if( fragmentByTag != null )
	{
	    supportFragmentManager.beginTransaction().remove( fragmentByTag ).commitAllowingStateLoss();
	}
	this.replaceFragment(  LoginFragment.newInstance(), LoginFragment.TAG );
    }

    @Override
    public final void onCancel()
    {
	// Empty method
    }

    @Override
    public final void showMessage( String header, String message, String buttonCaption )
    {
	this.replaceFragment( MessageFragment.newInstance( header, message, buttonCaption ), MessageFragment.TAG );
    }

    @Override
    public final void onMembershipComplete()
    {
	// Records the membership in both trackers before finish ends this activity.
	AnalyticsTracker.trackMembership();
	PGSAdjustUtil.trackEvent( PGSAdjustUtil.AdjustEvents.MEMBERSHIP );
	this.finish();
    }

    @Override
    public final void showMembershipFragment()
    {
	this.replaceFragment( new MembershipFragment(), MembershipFragment.TAG );
	// Replacement is requested before popping to the root, the same order showSummary and showMenu
	// use.
	this.popBackStackToRoot();
    }

    @Override
    public final void showSummary( List<PGSReservation> reservations, List<PGSReservation> filteredReservations )
    {
	this.replaceFragment( ReservationListFragment.newInstance( reservations, filteredReservations ), ReservationListFragment.TAG );
	this.popBackStackToRoot();
    }

    @Override
    public final void showMenu()
    {
	this.replaceFragment( MenuListener.newInstance(), MenuListener.TAG );
	this.popBackStackToRoot();
    }

    @Override
    public final void confirmLogout()
    {
	// Only shows the warning; the logout itself is left to LogoutConfirmListener, which receives
	// this activity.
	ConfirmDialogFragment confirmDialog = ConfirmDialogFragment.newInstance( this.getString( R.string.popup_warning ), this.getString( R.string.membership_logout_warning ), new LogoutConfirmListener( this ) );

	this.replaceFragment( confirmDialog, ConfirmDialogFragment.TAG );
    }

    @Override
    public final void showContactDetails( PGSContact contact, int fragment_implementer )
    {
	Fragment fragment = ContactDetailsFragment.newInstance( contact );
	this.replaceFragment( fragment, ContactDetailsFragment.TAG );
    }

    @Override
    public final void showContactForm()
    {
	// The no-argument newInstance opens the form without a contact, unlike showContactDetails.
	Fragment fragment = ContactDetailsFragment.newInstance();
	this.replaceFragment( fragment, ContactDetailsFragment.TAG );
    }

    @Override
    public final void onBack()
    {
	// Pops one back-stack entry, returning to the fragment shown before the current one.
	this.getSupportFragmentManager().popBackStack();
    }

    @Override
    public final void showDatePicker( Date date )
    {
	SummaryListener fragment = SummaryListener.newInstance( 0, date, DateUtil.getDateRange( this ), null );

	this.replaceFragment( fragment, SummaryListener.TAG );
    }

    @Override
    public final void onDateSelected( Date date, int requestDate, String title )
    {
	FragmentManager supportFragmentManager = this.getSupportFragmentManager();
	// Cast without a null check: the ContactDetailsFragment must be present under its tag. The
	// same date goes to both the start and end views, each update posted to its view's queue so it
	// runs on the UI thread after this callback returns.
	ContactDetailsFragment contactDetailsFragment = ( ContactDetailsFragment ) supportFragmentManager.findFragmentByTag( ContactDetailsFragment.TAG );

	contactDetailsFragment.date = date;
	contactDetailsFragment.startDateView.post(new UpdateStartDateRunnable(contactDetailsFragment, date));
	contactDetailsFragment.endDateView.post(new UpdateEndDateRunnable(contactDetailsFragment, date));
    }

    @Override
    public final void deleteUser()
    {
	// Passes this activity as the second argument; handleResponse below reacts to the resulting
	// DeleteUserResponse.
	this.sendRequest( new DeleteUserRequest( SessionManager.getUser() ), this );
    }

    // =========================================
    // Response Handling
    // =========================================

    @Override
    public final void handleResponse( Object response )
    {
	// Base handling runs first, then the loading indicator is hidden for every response type; only
	// DeleteUserResponse gets further handling.
	super.handleResponse( response );
	LoadingIndicator.hide();
	if( response instanceof DeleteUserResponse )
	{
	    // The session is cleared before the dialog appears, so the account is already signed out
	    // while the message is on screen.
	    SessionManager.clearSession();
	    InfoDialogFragment fragment = InfoDialogFragment.newInstance( this.getString( R.string.info ), this.getString( R.string.delete_user_succes_pop_up_text ) );
	    // Non-cancelable, so back presses and outside touches do not dismiss it;
	    // DeleteUserListener handles what follows.
	    fragment.setCancelable( false );
	    fragment.listener = new DeleteUserListener( this );
	    this.replaceFragment( fragment, InfoDialogFragment.TAG );
	}
    }

    // ========================================
    // Methods
    // ========================================

    static Intent createIntent( Context context )
    {
	// A plain intent with no flags, unlike ActHome.createIntent, and visible only within this
	// package.
	return new Intent( context, ActLogin.class );
    }

}
