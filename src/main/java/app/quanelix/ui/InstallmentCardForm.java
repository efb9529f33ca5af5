/*
 * Drives a card-entry form for registration with installment selection: it binds the first-six,
 * last-four and CVC fields, the installment row and the register button from the host fragment's
 * view, and reacts as the user types. When six characters are entered, a BIN check request runs.
 * If it succeeds for the still-current input, an installment lookup fills installmentResponse and
 * reveals the installment row and register button. The user picks an installment from a list
 * dialog, or it is chosen automatically when only one exists, which sets selectedIndex; submitting
 * validates the fields, sends a register-and-add start request and, on success, opens an OTP
 * activity for result. selectedIndex, cardBinValid and installmentResponse are shared between the
 * async callbacks and the click handlers.
 */
package app.quanelix.ui;

import com.renbefen.pegasus.R;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.RelativeSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.api.QuaneLixApiClient;
import app.api.FlowResponseCallback;
import app.quanelix.adapters.InstallmentAdapter;
import app.quanelix.dialog.AlertDialogBuilder;
import app.quanelix.enums.OtpType;
import app.quanelix.fragments.RegisterConfirmFragment;
import session.SessionManager2;
import app.util2.DialogUtils;
import app.util2.ImageLoader;
import app.util2.MoneyFormatter;
import app.util2.StringUtils2;

import com.lantefen.mobil.bexflowsdk.n.bexdomain.error.FlowError;
import com.lantefen.mobil.bexflowsdk.n.bexdomain.installment.Installment;
import com.lantefen.mobil.bexflowsdk.n.bexrequests.InstallmentFrRegRequest;
import com.lantefen.mobil.bexflowsdk.n.bexrequests.RegisterAndAddStartRequest;
import com.lantefen.mobil.bexflowsdk.n.bexresponses.BaseResponse;
import com.lantefen.mobil.bexflowsdk.n.bexresponses.InstallmentRegisterResponse;
import com.lantefen.mobil.bexflowsdk.n.bexresponses.RegisterAndAddStartResponse;
import com.lantefen.mobil.bexflowsdk.ui.activity.OtpActivity2;
import com.valranix.appconnect.sdk.AppConnectInternal;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The host fragment must route button clicks to handleClick, because setupListeners registers the
 * host itself as the click listener for both buttons.
 */
public class InstallmentCardForm {
    public RegisterConfirmFragment host;

    public TextInputEditText first6Input;
    public TextInputLayout first6Layout;
    public TextInputEditText last4Input;
    public TextInputLayout last4Layout;
    public TextInputEditText cvcInput;
    public TextInputLayout cvcLayout;
    public AppCompatImageView merchantLogo;
    public AppCompatTextView amountText;
    public RelativeLayout installmentContainer;
    public AppCompatButton installmentButton;
    public AppCompatButton registerButton;
    public AppCompatTextView installmentText;

    /**
     * Result of the last successful installment lookup; stays null until one arrives, and
     * submitRegistration returns silently while it is null.
     */
    public InstallmentRegisterResponse installmentResponse;
    /**
     * Index into installmentResponse's installment array, or -1 when nothing is chosen; reset to
     * -1 whenever the first-six field is not exactly six characters or a lookup returns anything
     * but one option.
     */
    public int selectedIndex = -1;

    // true once the entered first six digits passed the BIN check
    public boolean cardBinValid = false;

    /**
     * Every view is looked up by id from the given root before listeners are wired, so the root
     * must contain all these ids; setupListeners then hides the register button until a lookup
     * succeeds.
     */
    public InstallmentCardForm(RegisterConfirmFragment host, View view) {
        this.host = host;

        first6Input = (TextInputEditText) AppConnectInternal.findViewById(view, R.id.tinpedt_first6);
        last4Input = (TextInputEditText) AppConnectInternal.findViewById(view, R.id.tinpedt_last4);
        cvcInput = (TextInputEditText) AppConnectInternal.findViewById(view, R.id.tinpedt_cvc);

        first6Layout = (TextInputLayout) AppConnectInternal.findViewById(view, R.id.tinplay_first6);
        last4Layout = (TextInputLayout) AppConnectInternal.findViewById(view, R.id.tinplay_last4);
        cvcLayout = (TextInputLayout) AppConnectInternal.findViewById(view, R.id.tinplay_cvc);

        merchantLogo = (AppCompatImageView) AppConnectInternal.findViewById(view, R.id.appimg_merchant);
        amountText = (AppCompatTextView) AppConnectInternal.findViewById(view, R.id.aftxt_amount);

        installmentContainer = (RelativeLayout) AppConnectInternal.findViewById(view, R.id.installment_container);
        installmentButton = (AppCompatButton) AppConnectInternal.findViewById(view, R.id.appbtn_installment);
        registerButton = (AppCompatButton) AppConnectInternal.findViewById(view, R.id.appcmpbtn_register2);

        installmentText = (AppCompatTextView) AppConnectInternal.findViewById(view, R.id.installment_text);
        AppCompatTextView installmentLabel = (AppCompatTextView) AppConnectInternal.findViewById(view, R.id.installment_label);

        setupListeners();
    }

    /**
     * Ids other than the installment and register buttons are ignored.
     */
    public void handleClick(View view) {
        if (view.getId() == R.id.appbtn_installment) {
            showInstallmentDialog();
        } else if (view.getId() == R.id.appcmpbtn_register2) {
            submitRegistration();
        }
    }

    /**
     * Writes the chosen installment's label into the summary text and its total into the amount
     * text. Amount strings are parsed to doubles and reformatted through MoneyFormatter before
     * display.
     */
    public final void showInstallment(Installment installment) {
        boolean isShowInstallment = false;

        String installmentLabel = MoneyFormatter.formatInstallments(host.getFlow(), installment.getNumberOfInstallment(), "", isShowInstallment);

        double totalAmount = MoneyFormatter.parseAmount(installment.getTotalAmount(), true);
        double instAmount = MoneyFormatter.parseAmount(installment.getInstallmentAmount(), true);

        // A label equal to the single-payment resource is shown as is; any other count is wrapped
        // in the summary format together with the formatted per-installment amount.
        if (!installmentLabel.equals(host.getString(R.string.bxflow_installment_1_exp))) {
            installmentLabel = host.getString(R.string.bxflow_selected_installment_summary,
                    installmentLabel,
                    MoneyFormatter.formatAmount(host.getFlow(), instAmount, true, true));
        }

        installmentText.setText(installmentLabel);
        amountText.setText(MoneyFormatter.formatAmount(host.getFlow(), totalAmount, true, true));
    }

    /**
     * Builds a list dialog over the current installment array, with the adapter told which
     * selectedIndex to mark. Expects installmentResponse and its data to be set, which a
     * successful lookup provides.
     */
    public final void showInstallmentDialog() {
        final InstallmentAdapter adapter = new InstallmentAdapter(host.getFlow(), installmentResponse.getData().getInstallments(), false, selectedIndex);
        final View view = host.getFlow().getLayoutInflater().inflate(R.layout.bxflow_dialog_installment_options, null);
        final OptionsHolder h = new OptionsHolder(view);

        h.optionsList.setAdapter(adapter);

        final AlertDialog dialog = new AlertDialogBuilder(host.getFlow(), host.getString(R.string.bxflow_installment_options))
                .setCancelable(true)
                .setNegativeButton(R.string.bxflow_dialog_close, null)
                .setView(view)
                .create();


        // A tap closes the dialog, stores the position in selectedIndex and refreshes the summary;
        // the Close button leaves the previous selection untouched.
        h.optionsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                dialog.dismiss();
                selectedIndex = i;
                showInstallment(adapter.getItem(i));
            }
        });

        dialog.show();
    }

    /**
     * Checks all three fields without stopping at the first failure, so every invalid field shows
     * its error at once. The first six must be exactly six characters and must have passed the BIN
     * check, the last four must be four characters and the CVC three.
     */
    public final boolean isInputValid() {
        boolean isValid = true;

        // A six-character entry whose BIN check has not succeeded gets the non-valid message; an
        // empty or differently sized entry gets the empty message instead.
        if (!StringUtils2.isEmpty(first6Input.getText().toString()) && first6Input.getText().length() == 6) {
            if (!cardBinValid) {
                isValid = false;

                first6Layout.setError(host.getString(R.string.bxflow_validator_message_card_number_first6_non_valid));
            }
        } else {
            isValid = false;

            first6Layout.setError(host.getString(R.string.bxflow_validator_message_card_number_first6_empty));
        }

        if (StringUtils2.isEmpty(last4Input.getText().toString()) || last4Input.getText().length() != 4) {
            isValid = false;

            last4Layout.setError(host.getString(R.string.bxflow_validator_message_card_number_last4_non_valid));
        }

        if (StringUtils2.isEmpty(cvcInput.getText().toString()) || cvcInput.getText().length() != 3) {
            isValid = false;

            cvcLayout.setError(host.getString(R.string.bxflow_validator_message_cvv_non_valid));
        }

        return isValid;
    }

    /**
     * Validates, makes sure an installment is chosen, then builds the request from the three
     * fields, the chosen installment's extra value and the flow's register request, and calls the
     * start endpoint with the session token, key and a URL formatted from the service base and
     * register path.
     */
    public final void submitRegistration() {
        if (!isInputValid()) {
            return;
        }

        // With no selection and the installment row visible, the picker opens instead of
        // submitting; the user must press register again after choosing.
        if (selectedIndex == -1) {
            if (installmentContainer.getVisibility() == View.VISIBLE) {
                showInstallmentDialog();
                return;
            }
        }

        // Also stops when the row is hidden and no selection exists, for example while a BIN check
        // is still pending; the user sees no message in that case.
        if (installmentResponse == null || installmentResponse.getData() == null || selectedIndex == -1) {
            return;
        }

        final RegisterAndAddStartRequest request =
                new RegisterAndAddStartRequest(
                        first6Input.getText().toString(),
                        last4Input.getText().toString(),
                        cvcInput.getText().toString(),
                        installmentResponse.getData().getInstallments()[selectedIndex].getExtra(),
                        host.getFlow().getRegisterRequest(),
                        false);

        // Loading is hidden in both callbacks below.
        host.getFlow().showLoading();

        QuaneLixApiClient.getRfmService().requestRegisterAndAddStart(request,
                SessionManager2.getInstance().getSessionToken(),
                SessionManager2.getInstance().getRegisterKey(),
                host.getString(R.string.bxflow_rcav_p, SessionManager2.getInstance().getServiceBase(), SessionManager2.getInstance().getRegisterPath()),
                host.getString(R.string.bxflow_param_name_start))
                .enqueue(new FlowResponseCallback<RegisterAndAddStartResponse>(host.getFlow()) {
                    @Override
                    public void onError(FlowError error) {
                        host.getFlow().hideLoading();
                        DialogUtils.showErrorDialogWithExit(host.getFlow(), error.getError(), false);
                    }

                    @Override
                    public void onSuccess(RegisterAndAddStartResponse response) {
                        // The OTP screen receives the OTP type, the response and the request as
                        // extras; request code 1001 lets the flow recognise the result when it
                        // comes back.
                        host.getFlow().hideLoading();
                        Intent intent = new Intent(host.getFlow(), OtpActivity2.class);
                        intent.putExtra("otpType", OtpType.REGISTER);
                        intent.putExtra("regstrresp", response);
                        intent.putExtra("regstrreq", request);
                        host.getFlow().startActivityForResult(intent, 1001);
                    }
                });
    }

    /**
     * Fetches installment options for a BIN, called once a BIN check succeeds for the
     * still-current input. Loading was shown by the caller and is hidden in both callbacks.
     */
    public final void requestInstallments2(String first6) {
        QuaneLixApiClient.getRfmService().requestInstallments(
                new InstallmentFrRegRequest(first6),
                SessionManager2.getInstance().getSessionToken(),
                SessionManager2.getInstance().getInstallmentsKey(),
                host.getString(R.string.bxflow_ins_p, SessionManager2.getInstance().getServiceBase(), SessionManager2.getInstance().getInstallmentsPath()),
                host.getString(R.string.bxflow_param_name_installmentsByBin))
                .enqueue(new FlowResponseCallback<InstallmentRegisterResponse>(host.getFlow()) {
                    @Override
                    public void onError(FlowError error) {
                        host.getFlow().hideLoading();

                        // After a failed lookup the register button stays hidden, and the error
                        // dialog's button only closes it.
                        registerButton.setVisibility(View.INVISIBLE);

                        DialogUtils.showConfirmDialog(host.getFlow(), host.getString(R.string.bxflow_error_title), error.getError(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // do nothing
                            }
                        });
                    }

                    @Override
                    public void onSuccess(InstallmentRegisterResponse response) {
                        host.getFlow().hideLoading();
                        installmentResponse = response;
                        installmentContainer.setVisibility(View.VISIBLE);

                        // Exactly one option is selected automatically: index 0, button disabled
                        // and arrow removed, since there is nothing to choose. Otherwise the
                        // button is enabled, the text cleared, the arrow shown and selectedIndex
                        // left at -1, so submitting opens the picker first.
                        if (response.getData().getInstallments() != null && response.getData().getInstallments().length == 1) {
                            showInstallment(response.getData().getInstallments()[0]);

                            installmentButton.setEnabled(false);
                            installmentText.setCompoundDrawables(null, null, null, null);

                            selectedIndex = 0;
                        } else {
                            installmentButton.setEnabled(true);

                            selectedIndex = -1;

                            installmentText.setText("");
                            installmentText.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.bxflow_ic_right_arrow,0);
                        }

                        registerButton.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Called once, from the constructor.
     */
    public final void setupListeners() {
        registerButton.setVisibility(View.INVISIBLE);

        first6Input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                first6Layout.setErrorEnabled(false);
                first6Layout.setError(null);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit invalidates the previous BIN check, so validation fails until a new
                // check for the current six characters succeeds.
                cardBinValid = false;

                if (editable.length() == 6) {
                    host.getFlow().showLoading();

                    // Captured so a late response can be matched against the field's text at the
                    // time it arrives.
                    final String checkedBin = editable.toString();

                    // BIN Control
                    QuaneLixApiClient.getRfmService().requestCheckBin(host.getString(R.string.bxflow_chcbn_p), editable.toString())
                            .enqueue(new FlowResponseCallback<BaseResponse>(host.getFlow()) {
                                @Override
                                public void onError(FlowError error) {
                                    registerButton.setVisibility(View.INVISIBLE);
                                    host.getFlow().hideLoading();
                                    DialogUtils.showErrorDialog(host.getFlow(), error.getError(), new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialogInterface) {
                                            first6Input.requestFocus();
                                        }
                                    });

                                    cardBinValid = false;
                                }

                                @Override
                                public void onSuccess(BaseResponse response) {
                                    // Drops results for a BIN the user has since changed: a check
                                    // sent for 123456 that returns after the field became 123457
                                    // only hides loading, and the newer edit has sent its own
                                    // request.
                                    if (!checkedBin.equals(first6Input.getText().toString())) {
                                        host.getFlow().hideLoading();
                                        return;
                                    }
                                    // cardBinValid becomes true as soon as the lookup is queued,
                                    // not when it returns; loading stays on until the lookup's
                                    // callback hides it.
                                    requestInstallments2(checkedBin);
                                    cardBinValid = true;
                                }
                            });
                } else {
                    // Any length other than six hides the installment row and drops the choice;
                    // the register button's visibility is not changed here.
                    installmentContainer.setVisibility(View.GONE);
                    selectedIndex = -1;
                }
            }
        });

        last4Input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                last4Layout.setErrorEnabled(false);
                last4Layout.setError(null);

                // Focus moves to the CVC field once four characters are present.
                if (last4Input.length() == 4) {
                    cvcInput.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The Done action from the keyboard is handled by the editor-action listener below.
        cvcInput.setImeOptions(EditorInfo.IME_ACTION_DONE);

        cvcInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                cvcLayout.setErrorEnabled(false);
                cvcLayout.setError(null);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        cvcInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Submits on a Done action, or on a key-down of Enter when a key event is present;
                // a null event means the action came from the soft keyboard. Returning false lets
                // the default Done handling still run.
                if ((keyEvent == null || keyEvent.getAction() == KeyEvent.ACTION_DOWN)
                        && ((keyEvent != null && (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || i == EditorInfo.IME_ACTION_DONE)) {
                    submitRegistration();
                }

                return false;
            }
        });

        // Both buttons report to the host, which forwards to handleClick.
        installmentButton.setOnClickListener(host);
        registerButton.setOnClickListener(host);

        ImageLoader.getInstance().displayImage(host.getFlow(),
                SessionManager2.getInstance().getMerchant().getLogoUrl(),
                merchantLogo,
                null,
                R.drawable.bxflow_isyerleri_logo_emptydata);

        // The session amount is parsed and reformatted so the string carries the locale's decimal
        // separator that setAmountText searches for.
        String amountStr = MoneyFormatter.formatAmount(host.getFlow(), MoneyFormatter.parseAmount(SessionManager2.getInstance().getAmount(), true), true, true);

        setAmountText(amountStr);
    }

    /**
     * The last occurrence of the separator is used, so grouping characters earlier in the string
     * are not matched.
     */
    public final void setAmountText(String amountStr) {
        // MoneyFormatter writes the decimal separator of the default locale.
        int span = amountStr.lastIndexOf(new java.text.DecimalFormatSymbols().getDecimalSeparator());

        SpannableString ss =  new SpannableString(amountStr);
        // Everything from the decimal separator on is drawn at 70%: for "1.250,00 TL", the part ",00 TL"
        // is smaller.
        ss.setSpan(new RelativeSizeSpan(0.7f), span, amountStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE); // set size

        amountText.setText(ss);
    }

    /**
     * Holds the list view of the inflated options layout for showInstallmentDialog.
     */
    public class OptionsHolder {
        public ListView optionsList;

        public OptionsHolder(View view) {
            optionsList = (ListView) AppConnectInternal.findViewById(view, R.id.lsv_installment_options_dialog);
        }
    }
}
