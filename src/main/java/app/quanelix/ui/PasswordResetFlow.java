/*
 * Steps a password reset activity through three fragments in its password_reset_frame: a start
 * fragment, a verify fragment and a completion fragment. Building the object sets up the toolbar
 * and adds the start fragment, so the activity must already show its layout. Each fragment goes on
 * the back stack with its class name as both tag and entry name; goBackInFlow depends on that to
 * find the top fragment, and handleBack uses the entry count to decide between popping and
 * finishing.
 */
package app.quanelix.ui;

import com.renbefen.pegasus.R;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import com.lantefen.mobil.bexflowsdk.n.bexrequests.ResetPasswordCompleteRequest;
import com.lantefen.mobil.bexflowsdk.n.bexresponses.ResetPasswordStartResponse;
import com.lantefen.mobil.bexflowsdk.ui.activity.PasswordResetActivity;

import app.quanelix.fragments.BaseBexFragment;
import app.quanelix.fragments.PasswordResetCompleteFragment;
import app.quanelix.fragments.PasswordResetStartFragment;
import app.quanelix.fragments.PasswordResetVerifyFragment;
import app.quanelix.enums.ResetChannel;

public class PasswordResetFlow {

    public PasswordResetActivity activity;

    public Toolbar toolbar;

    public String errorMessage;

    public String getErrorMessage() {
        return errorMessage;
    }

    public boolean flag;

    /**
     * Passed unchanged to the start fragment when the flow opens.
     */
    public String initialValue;

    public PasswordResetFlow(PasswordResetActivity phoneMainActivity, String initialValue) {
        this.initialValue = initialValue;
        this.activity = phoneMainActivity;
        // Runs toolbar setup and adds the first fragment, so the activity's views must exist
        // before this constructor is called.
        init();
    }


    public void showPasswordResetComplete(ResetPasswordCompleteRequest request, ResetChannel type, String optData) {
        setStep(2);
        FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
        // Enter and exit slide left when moving forward, and the pop pair slides right when this
        // step is popped.
        transaction.setCustomAnimations(R.anim.bxflow_fragment_slide_left_enter, R.anim.bxflow_fragment_slide_left_exit, R.anim.bxflow_fragment_slide_right_enter, R.anim.bxflow_fragment_slide_right_exit);
        // Replaces whatever fragment fills the frame; the previous one comes back through the back
        // stack entry added below.
        transaction.replace(R.id.password_reset_frame, PasswordResetCompleteFragment.newInstance(activity,request, type, optData), PasswordResetCompleteFragment.class.getName());
        transaction.addToBackStack(PasswordResetCompleteFragment.class.getName());
        transaction.commit();
    }

    public void showPasswordResetStart(ResetPasswordStartResponse response) {
        setStep(1);
        FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.bxflow_fragment_slide_left_enter, R.anim.bxflow_fragment_slide_left_exit, R.anim.bxflow_fragment_slide_right_enter, R.anim.bxflow_fragment_slide_right_exit);
        // Despite the method name, the fragment shown here is the verify fragment built from the
        // start response.
        transaction.replace(R.id.password_reset_frame, PasswordResetVerifyFragment.newInstance(activity,response), PasswordResetVerifyFragment.class.getName());
        transaction.addToBackStack(PasswordResetVerifyFragment.class.getName());
        transaction.commit();
    }

    public final void setStep(int step) {
        // Intentionally left empty.
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public final void init(){
        setupToolbar();

        showFirstStep();
    }

    public final void setupToolbar() {
        // The logo image is hidden so the toolbar shows the reset-password title instead.
        toolbar = activity.findViewById(R.id.tlbr_green);
        AppCompatImageView mTopToolbarLogoImg = activity.findViewById(R.id.toolbar_logo_img);
        mTopToolbarLogoImg.setVisibility(View.GONE);
        toolbar.setTitle(R.string.bxflow_reset_password_1);
        activity.setSupportActionBar(toolbar);
        ActionBar ab = activity.getSupportActionBar();
        assert ab != null;
        // Enables the up arrow; what it does when pressed is left to the activity.
        ab.setDisplayHomeAsUpEnabled(true);
    }

    public boolean isFlag() {
        return this.flag;
    }

    public void goBackInFlow() {
        // Index of the top back stack entry; with an empty stack this is -1 and
        // getBackStackEntryAt would throw.
        int backStackEntryCount = activity.getFragmentManager().getBackStackEntryCount() - 1;
        FragmentManager.BackStackEntry entry = activity.getFragmentManager().getBackStackEntryAt(backStackEntryCount);
        // Works because entry names and fragment tags are both the class name; the top fragment
        // must extend BaseBexFragment or the cast fails.
        BaseBexFragment baseBexFragment = (BaseBexFragment) activity.getFragmentManager().findFragmentByTag(entry.getName());
        baseBexFragment.performAction();
    }

    public void handleBack() {
        // With one entry only the start fragment is left, so popping it would empty the frame and
        // the activity is closed instead.
        if (activity.getFragmentManager().getBackStackEntryCount() == 1) {            // If back button is pressed for first screen
            activity.finish();
        } else {
            setStep(activity.getFragmentManager().getBackStackEntryCount() -1 );
            activity.getFragmentManager().popBackStack();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Shows the first fragment of the reset flow.
     */
    public void showFirstStep() {
        setStep(0);
        // Uses add rather than replace because the frame is empty at this point; its back stack
        // entry makes the count 1, which handleBack checks.
        activity.getFragmentManager().beginTransaction()
                .add(R.id.password_reset_frame, PasswordResetStartFragment.newInstance(activity,initialValue), PasswordResetStartFragment.class.getName())
                .addToBackStack(PasswordResetStartFragment.class.getName()).commit();
    }

}
