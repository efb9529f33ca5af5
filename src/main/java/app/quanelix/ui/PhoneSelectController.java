/*
 * Lets the user choose which phone number from the reset-start response gets the reset code, then
 * requests that code. selectedIndex is shared by the list click handler and the request sender,
 * and starts at 0, so the first number is preselected and shown. Continue sends the chosen entry's
 * encrypted value with the user id; on success a completion request is built and passed to the
 * presenter with the PHONE channel and the chosen number. The dropdown panel is opened and closed
 * through the same animation call from the button, an item pick and back.
 */
package app.quanelix.ui;

import com.renbefen.pegasus.R;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.lantefen.mobil.bexflowsdk.n.bexdomain.error.FlowError;
import com.lantefen.mobil.bexflowsdk.n.bexrequests.ResetPasswordCompleteRequest;
import com.lantefen.mobil.bexflowsdk.n.bexrequests.ResetPasswordPhoneSelectRequest;
import com.lantefen.mobil.bexflowsdk.n.bexresponses.ResetPasswordPhoneSelectResponse;
import com.lantefen.mobil.bexflowsdk.n.bexresponses.ResetPasswordStartResponse;
import com.valranix.appconnect.sdk.AppConnectInternal;
import com.dynatrace.android.callback.Callback;

import app.quanelix.adapters.PhoneListAdapter;
import app.api.QuaneLixApiClient;
import app.api.FlowResponseCallback;
import app.quanelix.fragments.PasswordResetVerifyFragment;
import app.quanelix.enums.ResetChannel;
import session.SessionManager2;
import app.util2.DialogUtils;
import app.util2.ExpandCollapseAnimation;

public class PhoneSelectController {

    private PasswordResetVerifyFragment flow;
    private AppCompatButton dropDownButton;
    private AppCompatButton continueButton;
    private AppCompatTextView selectionLabel;
    private RelativeLayout dropDownList;
    private ResetPasswordStartResponse startResponse;
    private PhoneListAdapter phoneAdapter;
    private ListView phoneListView;
    /**
     * Index into the response's phone list; it always matches the number shown in selectionLabel.
     */
    private int selectedIndex = 0;

    public PhoneSelectController(PasswordResetVerifyFragment flow, View parent, ResetPasswordStartResponse resetPasswordStartResponse) {
        this.flow = flow;
        this.dropDownButton = (AppCompatButton) AppConnectInternal.findViewById(parent, R.id.drop_down_btn);
        this.continueButton = (AppCompatButton) AppConnectInternal.findViewById(parent, R.id.appcmpbtn_continue2);
        this.selectionLabel = (AppCompatTextView) AppConnectInternal.findViewById(parent, R.id.selection_label);
        AppCompatImageView downArrow = (AppCompatImageView) AppConnectInternal.findViewById(parent, R.id.down_arrow);
        this.phoneListView = (ListView) AppConnectInternal.findViewById(parent, R.id.phone_list_view);
        this.dropDownList = (RelativeLayout) AppConnectInternal.findViewById(parent, R.id.rl_dropdownList);
        this.startResponse = resetPasswordStartResponse;

        continueButton.setOnClickListener(flow);
        dropDownButton.setOnClickListener(flow);

        setupPhoneList();
    }

    private void sendPhoneSelectRequest() {
        flow.getFlow().showLoading();
        // The request carries the encrypted form of the chosen number, not the displayed one,
        // together with the user id from the start response.
        QuaneLixApiClient.getRfmService().requestPhoneSelectPasswordReset(
                new ResetPasswordPhoneSelectRequest(startResponse.getData().getPhoneList()[selectedIndex].getEncrypt(), startResponse.getData().getUserId()),
                flow.getString(R.string.bxflow_rp_ph_s)).enqueue(new FlowResponseCallback<ResetPasswordPhoneSelectResponse>(flow.getFlow()) {

            @Override
            public void onError(FlowError errorResponse) {
                flow.getFlow().hideLoading();
                DialogUtils.showErrorDialogWithExit(flow.getFlow(), errorResponse.getError(), false);
            }

            @Override
            public void onSuccess(ResetPasswordPhoneSelectResponse response) {
                // Hidden before moving on so the next screen does not open under a spinner.
                flow.getFlow().hideLoading();

                // The completion request is seeded with the SMS id and user id from this response,
                // the session's citizen id and the presenter's error message; the two empty
                // strings are filled later.
                ResetPasswordCompleteRequest resetPasswordCompleteRequest = new ResetPasswordCompleteRequest(
                        response.getData().getSmsId(), "", SessionManager2.getInstance().getCitizenId(), response.getData().getUserId(), flow.getFlow().getPresenter().getErrorMessage(), "");

                // The plain phone number is passed on, read with the same selectedIndex that chose
                // the encrypted value sent above.
                flow.getFlow().getPresenter().showPasswordResetComplete(resetPasswordCompleteRequest, ResetChannel.PHONE, startResponse.getData().getPhoneList()[selectedIndex].getPhone());
            }
        });
    }

    public void onButtonClick(View v) {
        if (v.getId() == R.id.appcmpbtn_continue2) {
            sendPhoneSelectRequest();
        } else if (v.getId() == R.id.drop_down_btn) {
            animateDropDown();
        }
    }

    private void animateDropDown() {
        // A new animation is built per call; the 200 and the button are passed through unchanged
        // to ExpandCollapseAnimation.
        ExpandCollapseAnimation animation = new ExpandCollapseAnimation(dropDownList, 200, dropDownButton);
        dropDownList.startAnimation(animation);
    }

    private void setupPhoneList() {
        // Entry 0 is shown first, matching selectedIndex's starting value.
        selectionLabel.setText(startResponse.getData().getPhoneList()[0].getPhone());
        phoneAdapter = new PhoneListAdapter(flow.getFlow(), startResponse.getData().getPhoneList());
        phoneListView.setAdapter(phoneAdapter);
        phoneListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The enter and exit calls wrap the handler in try/finally, so exit runs even if
                // the body throws.
                Callback.onItemClick_enter(view, position);
                try {
                    selectedIndex = position;
                    selectionLabel.setText(startResponse.getData().getPhoneList()[selectedIndex].getPhone());
                    // Picking an item also runs the dropdown animation, closing the list after the
                    // choice.
                    animateDropDown();
                } finally {
                    Callback.onItemClick_exit();
                }
            }
        });
    }

    public void onBack() {
        // Back first closes an open dropdown; only when it is already hidden does it reset the
        // flow.
        if (dropDownList.getVisibility() == View.VISIBLE) {
            animateDropDown();
        } else {
            flow.getFlow().requestReset();
        }
    }
}
