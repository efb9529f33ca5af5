/*
 * Drives the card add form inside AddCardActivity: it wires listeners on the given fields,
 * validates their lengths, asks the server to check the first six digits once six are typed, and
 * sends the card add start request. On success it opens OtpActivity2 with request code 1002,
 * passing the request and response as extras. handleActivityResult then passes that screen's
 * outcome back to this activity's caller and finishes. The identity field's visibility, enabled
 * state and preset text, and the checkbox state, all come from the citizen type that
 * SessionManager2 holds when the controller is built.
 */
package app.quanelix.ui;

import com.renbefen.pegasus.R;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;

import app.api.QuaneLixApiClient;
import app.api.FlowResponseCallback;
import app.quanelix.enums.CitizenType;
import app.quanelix.enums.OtpType;
import session.SessionManager2;
import app.util2.DialogUtils;
import app.util2.KeyboardUtils;
import com.lantefen.mobil.bexflowsdk.n.bexdomain.error.FlowError;
import com.lantefen.mobil.bexflowsdk.n.bexrequests.CardAddStartRequest;
import com.lantefen.mobil.bexflowsdk.n.bexresponses.BaseResponse;
import com.lantefen.mobil.bexflowsdk.n.bexresponses.CardAddResponse;
import com.lantefen.mobil.bexflowsdk.ui.activity.AddCardActivity;
import com.lantefen.mobil.bexflowsdk.ui.activity.OtpActivity2;
import com.valranix.appconnect.sdk.AppConnectInternal;
import com.dynatrace.android.callback.Callback;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Serves as click, checked-change and editor-action listener for the views it is given, and
 * initViews registers it, so one instance serves one form.
 */
public class CardAddFormController implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, TextView.OnEditorActionListener {

    public AddCardActivity activity;
    public TextInputLayout firstSixLayout;
    public TextInputEditText firstSixInput;
    public TextInputLayout lastFourLayout;
    public TextInputEditText lastFourInput;
    public TextInputLayout cvvLayout;
    public TextInputEditText cvvInput;
    public TextInputLayout identityLayout;
    public TextInputEditText identityInput;
    public AppCompatCheckBox customerCheckBox;
    public AppCompatButton submitButton;

    /**
     * Every view must be non-null and already inflated, because initViews runs from here and
     * attaches listeners and reads the session at once.
     */
    public CardAddFormController(AddCardActivity activity,
                                 TextInputLayout firstSixLayout,
                                 TextInputEditText firstSixInput,
                                 TextInputLayout lastFourLayout,
                                 TextInputEditText lastFourInput,
                                 TextInputLayout cvvLayout,
                                 TextInputEditText cvvInput,
                                 TextInputLayout identityLayout,
                                 TextInputEditText identityInput,
                                 AppCompatCheckBox customerCheckBox,
                                 AppCompatButton submitButton) {
        this.activity = activity;
        this.firstSixLayout = firstSixLayout;
        this.lastFourLayout = lastFourLayout;
        this.cvvLayout = cvvLayout;
        this.identityLayout = identityLayout;

        this.firstSixInput = firstSixInput;
        this.lastFourInput = lastFourInput;
        this.cvvInput = cvvInput;
        this.identityInput = identityInput;

        this.customerCheckBox = customerCheckBox;
        this.submitButton = submitButton;

        // Must run after all field assignments, because initViews reads every view.
        initViews();
    }


    /**
     * Handle otp flow or card add onActivityResult
     *
     * @param requestCode requestCode used on startActivityForResult
     * @param resultCode  resultCode returned from child activity
     * @param data        intent returned from child activity
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 2001 is handled for any request code: the child's errorId and error extras
        // are copied into this activity's own intent and returned with the same code, so the error
        // reaches the caller of this flow.
        if (resultCode == 2001) {
            String errorId = data.getStringExtra("errorId");
            activity.getIntent().putExtra("errorId", errorId);
            String error = data.getStringExtra("error");
            activity.getIntent().putExtra("error", error);
            // Passing the activity's own intent makes the copied extras part of the result before
            // finish closes the screen.
            activity.setResult(2001, activity.getIntent());
            activity.finish();
            return;
        } else if (requestCode == 1002 &&
                (resultCode == 2005 || resultCode == Activity.RESULT_OK)) {
            // For the screen started with 1002, result 2005 or RESULT_OK is forwarded without
            // extras; any other combination leaves the activity open so the user can try again.
            activity.setResult(resultCode);
            activity.finish();
        }
    }

    /**
     * All three card fields are checked before returning, so each wrong one shows its own error at
     * once; for example "12345" in the first field and "12" in the last field mark both layouts
     * and the method returns false. Lengths count characters, not digits.
     */
    public final boolean validateInputs() {
        boolean result = true;
        if (firstSixInput.length() != 6) {
            firstSixLayout.setError(activity.getString(R.string.bxflow_validator_message_card_number_first6_empty));
            result = false;
        }
        if (lastFourInput.length() != 4) {
            lastFourLayout.setError(activity.getString(R.string.bxflow_validator_message_card_number_last4_non_valid));
            result = false;
        }
        if (cvvInput.length() != 3) {
            cvvLayout.setError(activity.getString(R.string.bxflow_validator_message_cvv_non_valid));
            result = false;
        }

        // The identity field is checked only when enabled, which initViews allows only for
        // non-TURKISH types; with the box unchecked it needs exactly 11 characters, and with the
        // box checked any non-empty text passes.
        if (identityInput.isEnabled()) {
            if (!customerCheckBox.isChecked() && identityInput.length() != 11) {
                identityLayout.setError(activity.getString(R.string.bxflow_validator_message_turkish_identity_no_non_valid));
                // Returns false at once; errors already set on the card layouts stay shown.
                return false;
            } else if (customerCheckBox.isChecked() && identityInput.length() == 0) {
                identityLayout.setError(activity.getString(R.string.bxflow_validator_message_customer_no_non_valid));
                return false;
            }
        }

        return result;
    }

    /**
     * Card Add cancel action. It closes flow.
     */
    public void cancel() {
        // Result 2007 with the activity's own intent closes the flow for the caller.
        activity.setResult(2007, activity.getIntent());
        activity.finish();
    }

    /**
     * Checks the entered first six digits (BIN) with the server.
     */
    public final void checkBin() {
        // Both callbacks hide the indicator, so each call is matched by exactly one hide.
        activity.showLoading();
        // The path is a string resource and the value is the first field's text at the moment the
        // call is built; later edits do not change this request.
        QuaneLixApiClient.getRfmService().requestCheckBin(
                activity.getString(R.string.bxflow_chcbn_p),
                firstSixInput.getText().toString()).
                enqueue(new FlowResponseCallback<BaseResponse>(activity) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // A successful check only hides the loading indicator and leaves the form
                        // unchanged.
                        activity.hideLoading();
                    }

                    @Override
                    public void onError(FlowError error) {
                        activity.hideLoading();
                        // Confirming the error dialog reopens the keyboard on the first six field
                        // so the user can correct it.
                        DialogUtils.showConfirmDialog(activity,
                                activity.getString(R.string.bxflow_error_title),
                                error.getError(),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        KeyboardUtils.showSoftInput2(firstSixInput);
                                    }
                                });
                    }
                });
    }

    /**
     * Called once from the constructor; a second call would add another set of text watchers and
     * send two check requests per qualifying change.
     */
    public final void initViews() {
        submitButton.setOnClickListener(this);
        customerCheckBox.setOnCheckedChangeListener(this);
        identityInput.setOnEditorActionListener(this);

        // Each text watcher clears its layout's error on every change, so an error from
        // validateInputs disappears as soon as the user edits that field.
        firstSixInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                firstSixLayout.setErrorEnabled(false);
                firstSixLayout.setError(null);
                // A new check is sent every time the length is exactly 6 after a change, so
                // deleting and retyping the sixth digit sends another request.
                if (firstSixInput.length() == 6) {
                    checkBin();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        lastFourInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                lastFourLayout.setErrorEnabled(false);
                lastFourLayout.setError(null);
                // Reaching 4 characters moves focus to the CVV field, and 3 CVV characters move it
                // to the identity field, so the form advances by itself.
                if (lastFourInput.length() == 4) {
                    cvvInput.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        cvvInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                cvvLayout.setErrorEnabled(false);
                cvvLayout.setError(null);
                if (cvvInput.length() == 3) {
                    identityInput.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The identity watcher only clears the error; it does not move focus or submit.
        identityInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                identityLayout.setErrorEnabled(false);
                identityLayout.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The type is read once here; a later change in SessionManager2 is not reflected until a
        // new controller is built.
        CitizenType citizenType = SessionManager2.getInstance().getCitizenType();
        // The checked-change listener is already registered, so if this call changes the box's
        // state, onCheckedChanged runs and clears the identity text and sets its filter and hint.
        customerCheckBox.setChecked(citizenType == CitizenType.CUSTOMER);
        // For TURKISH the identity field and the checkbox are hidden, and the field is disabled
        // and not focusable, but it still receives the stored citizen ID, which startCardAdd then
        // sends.
        identityInput.setVisibility(citizenType != CitizenType.TURKISH ? View.VISIBLE : View.GONE);
        customerCheckBox.setVisibility(citizenType != CitizenType.TURKISH ? View.VISIBLE : View.GONE);
        identityLayout.setEnabled(citizenType != CitizenType.TURKISH);
        // The field copies the layout's enabled state just set, so both are enabled exactly when
        // the type is not TURKISH, which is what validateInputs tests.
        identityInput.setEnabled(identityLayout.isEnabled());
        identityInput.setFocusable(identityLayout.isEnabled());
        // For every other type the field starts empty, and the user types either an identity
        // number or a customer number.
        identityInput.setText(citizenType == CitizenType.TURKISH ? String.valueOf(SessionManager2.getInstance().getCitizenId()) : "");
        // Only UNSPECIFIED lets the user toggle the box; TURKISH and CUSTOMER keep the state set
        // above.
        customerCheckBox.setEnabled(citizenType == CitizenType.UNSPECIFIED);

        //Go ahead onenter
        cvvInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        cvvInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A null event is treated like a key-down, so the DONE action counts even when no
                // KeyEvent comes with it; a hardware Enter key-down counts as well.
                if ((event == null || event.getAction() == KeyEvent.ACTION_DOWN)
                        && ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || actionId == EditorInfo.IME_ACTION_DONE)) {
                    startCardAdd();
                }
                // Returning false leaves the action unconsumed, so the default handling still runs
                // after startCardAdd.
                return false;
            }
        });
    }

    /**
     * Validates the form and starts the card add request; on success opens the OTP screen.
     */
    public final void startCardAdd() {
        // Nothing is sent when validation fails; the layouts already show their errors.
        if (validateInputs()) {
            // The fifth argument is true when the box is unchecked and the last is fixed to false;
            // the object is final so the same instance can go into the OTP screen's intent.
            final CardAddStartRequest cardAddStartRequest = new CardAddStartRequest(
                    firstSixInput.getText().toString(),
                    lastFourInput.getText().toString(),
                    cvvInput.getText().toString(),
                    identityInput.getText().toString(),
                    !customerCheckBox.isChecked(),
                    false);
            activity.showLoading();
            // The path is a format resource filled with the session's path ID, and the session key
            // is sent alongside the request.
            QuaneLixApiClient.getRfmService().requestCardAddStart(
                    cardAddStartRequest,
                    SessionManager2.getInstance().getSessionKey(),
                    activity.getString(R.string.bxflow_ca_p, SessionManager2.getInstance().getPathId()),
                    activity.getString(R.string.bxflow_param_name_card)).
                    enqueue(new FlowResponseCallback<CardAddResponse>(activity) {
                        @Override
                        public void onSuccess(CardAddResponse response) {
                            activity.hideLoading();
                            // The request, the response and OtpType.CARDADD travel as intent
                            // extras, so both request and response must be types putExtra accepts;
                            // the outcome comes back through handleActivityResult under request
                            // code 1002.
                            final Intent intent = new Intent(activity, OtpActivity2.class);
                            intent.putExtra("otpType", OtpType.CARDADD);
                            intent.putExtra("crdaddstrtresp", response);
                            intent.putExtra("crdaddstrtreq", cardAddStartRequest);
                            activity.startActivityForResult(intent, 1002);
                        }

                        @Override
                        public void onError(FlowError error) {
                            activity.hideLoading();
                            // After any error the confirm dialog returns the keyboard to the first
                            // six field, whichever field the server objected to.
                            DialogUtils.showConfirmDialog(activity,
                                    activity.getString(R.string.bxflow_error_title),
                                    error.getError(),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            KeyboardUtils.showSoftInput2(firstSixInput);
                                        }
                                    });
                        }
                    });
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The event is reported to AppConnectInternal before the form reacts to it.
        AppConnectInternal.collectOnCheckedChangeEvents(buttonView, isChecked);

        identityLayout.setErrorEnabled(false);
        identityLayout.setError(null);

        // Switching between identity and customer number clears the typed text and replaces the
        // field's filters: at most 20 characters when checked and 11 otherwise, matching the 11
        // that validateInputs requires for the unchecked case.
        identityInput.getText().clear();
        identityInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(isChecked ? 20 : 11)});
        identityLayout.setHint(activity.getString(isChecked ? R.string.bxflow_customer_no : R.string.bxflow_turkish_identity_no));
    }

    @Override
    public void onClick(View v) {
        AppConnectInternal.collectButtonClickEvent(v);
        // onClick_enter and onClick_exit bracket the handling, and the finally block makes exit
        // run even if startCardAdd throws.
        Callback.onClick_enter(v);
        try {
            // Only the submit button starts the card add, whatever other view this listener is
            // attached to.
            if (v.getId() == submitButton.getId()) {

                startCardAdd();
            }
        } finally {
            Callback.onClick_exit();
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return false;
    }
}
