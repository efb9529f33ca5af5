/*
 * Drives a two-step registration screen hosted by a RegisterActivity. The constructor sets up the
 * toolbar and adds the first fragment. selectPage and goBack move between page 0 and page 1,
 * keeping the toolbar title, the page indicator and the fragment back stack in step.
 * handleActivityResult turns results from the payment screen into this activity's own result.
 * selectPage and goBack both read and change currentPage, so it has to match the back stack depth:
 * no entries on page 0 and one entry on page 1.
 */
package app.quanelix.ui;

import com.renbefen.pegasus.R;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.lantefen.mobil.bexflowsdk.ui.activity.PaymentActivity2;
import com.lantefen.mobil.bexflowsdk.ui.activity.RegisterActivity;
import com.rd.PageIndicatorView;

import app.quanelix.fragments.RegisterConfirmFragment;
import app.quanelix.fragments.RegisterFragment;

public class AccountInfoController {

    /**
     * Request code checked in handleActivityResult; the 2008 branch relaunches the payment screen
     * with this same code, so its next result comes back to the same branch.
     */
    private static final int REQ_PAYMENT = 1001;

    /**
     * Result codes exchanged with the payment screen; a FLOW_ERROR result carries extras under the
     * two keys below.
     */
    private static final int FLOW_ERROR = 2001;
    private static final int FLOW_CANCEL = 2005;

    private static final String EXT_ERROR_STR_ID = "errorId";
    private static final String EXT_ERROR_STR = "error";

    public RegisterActivity activity;
    public PageIndicatorView pageIndicator;

    public Toolbar toolbar;

    /**
     * Stays -1 until initialize adds the first fragment, then holds 0 or 1 (selectPage also
     * accepts 2).
     */
    public int currentPage = -1;
    public boolean backEnabled;

    public AccountInfoController(RegisterActivity activity, PageIndicatorView pageIndicator) {
        this.activity = activity;
        this.pageIndicator = pageIndicator;

        // initialize runs setupToolbar first because updateTitle, called later, writes into the
        // toolbar field that setupToolbar assigns.
        initialize();
    }

    public final void setupToolbar() {
        //noinspection WrongViewCast
        toolbar = (Toolbar) activity.findViewById(R.id.tlbr_green);

        activity.findViewById(R.id.toolbar_logo_img).setVisibility(View.GONE);

        toolbar.setTitle(R.string.bxflow_account_infos);

        activity.setSupportActionBar(toolbar);
        ActionBar actionBar = activity.getSupportActionBar();

        assert actionBar != null;

        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    public final void initialize() {

        setupToolbar();

        backEnabled = false;

        // "frg1" is added without addToBackStack, so the back stack stays empty on page 0; goBack
        // relies on this to finish the activity instead of popping.
        activity.getFragmentManager().beginTransaction()
                .add(R.id.register_frame, RegisterFragment.newInstance(activity), "frg1")
                .commit();
        currentPage = 0;
    }

    public final void updateTitle(int newPage) {
        // Only pages 0 and 1 have titles; any other value leaves the current title as it is.
        if (newPage < 0 || newPage > 1) return;

        switch (newPage) {
            case 0:
                toolbar.setTitle(R.string.bxflow_account_infos);
                break;
            case 1:
                toolbar.setTitle(R.string.bxflow_cardadd_infos);
                break;
            default:
                toolbar.setTitle(R.string.bxflow_account_infos);
                break;
        }
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for any other request code are ignored.
        if (REQ_PAYMENT == requestCode) {
            if (resultCode == Activity.RESULT_OK) {

                activity.setResult(Activity.RESULT_OK);
                activity.finish();

            } else if (resultCode == FLOW_ERROR) {

                // The error id and text are copied from the returned intent into this activity's
                // own intent so the caller gets them with FLOW_ERROR; data must not be null here.
                activity.getIntent().putExtra(EXT_ERROR_STR_ID, data.getStringExtra(EXT_ERROR_STR_ID));
                activity.getIntent().putExtra(EXT_ERROR_STR, data.getStringExtra(EXT_ERROR_STR));
                activity.setResult(FLOW_ERROR, activity.getIntent());
                activity.finish();

            } else if (resultCode == 2003) {
                activity.setResult(2003);
                activity.finish();
            } else if (resultCode == FLOW_CANCEL) {

                activity.setResult(FLOW_CANCEL);
                activity.finish();
            } else if (resultCode == 2008) {
                // Instead of finishing, this result reopens the payment screen and leaves this
                // activity open.
                Intent intent = new Intent(activity, PaymentActivity2.class);
                activity.startActivityForResult(intent, REQ_PAYMENT);
            } else if (resultCode == 2009) {
                activity.setResult(2009);
                activity.finish();
            }

        }
    }

    public void setBackEnabled(boolean backEnabled) {
        this.backEnabled = backEnabled;
    }

    public void selectPage(int index) {

        // Ignores out-of-range and same-page requests. For example, selectPage(1) from page 0
        // replaces the form with the confirm fragment and pushes "frg2", while selectPage(2)
        // changes only the indicator and currentPage.
        if (index < 0 || index > 2 || index == currentPage) return;

        updateTitle(index);

        if (currentPage == 1 && index == 0) {
            // Popping "frg2" restores RegisterFragment using the slide-right pop animations set
            // below.
            activity.getFragmentManager().popBackStack();
        } else if (currentPage == 0 && index == 1) {
            FragmentManager fm = activity.getFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // The first two animations play for the replace and the last two when this transaction
            // is popped.
            ft.setCustomAnimations(
                    R.anim.bxflow_fragment_slide_left_enter,
                    R.anim.bxflow_fragment_slide_left_exit,
                    R.anim.bxflow_fragment_slide_right_enter,
                    R.anim.bxflow_fragment_slide_right_exit
            );
            ft.replace(R.id.register_frame, RegisterConfirmFragment.newInstance(activity));
            ft.addToBackStack("frg2");
            ft.commit();
        }
        // Runs for every accepted index, even when no fragment transaction took place.
        pageIndicator.setSelection(index);
        currentPage = index;
    }

    public boolean isBackEnabled() {
        return backEnabled;
    }

    public void goBack() {
        // On page 0 the back stack is empty, so back closes the activity. From page 1 it steps to
        // page 0, updates the indicator and title, then pops "frg2".
        int entries = activity.getFragmentManager().getBackStackEntryCount();
        if (entries == 0) {
            activity.finish();
        } else {
            currentPage--;
            pageIndicator.setSelection(currentPage);
            updateTitle(currentPage);
            activity.getFragmentManager().popBackStack();
        }
    }
}
