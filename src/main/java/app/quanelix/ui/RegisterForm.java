/*
 * Drives a registration screen: it binds the form's views from a root view, wires their listeners,
 * validates the entries and sends a register request whose reply is written into SessionManager2
 * before the flow moves to its next page. Clicks on the eye, register, contract-text and
 * personal-data views go to the host fragment, and onViewClick dispatches such clicks by view id.
 * Contract texts are fetched once through ContractCallback and then kept in contractData for later
 * dialogs. The not-citizen checkbox switches the identity field between an 11-character and a
 * 20-character entry and keeps the host's cancelable flag in step with it. A text watcher
 * reformats the phone field as the user types.
 */
package app.quanelix.ui;

import com.renbefen.pegasus.R;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.lantefen.mobil.bexflowsdk.n.bexdomain.ContractData;
import com.lantefen.mobil.bexflowsdk.n.bexdomain.error.FlowError;
import com.lantefen.mobil.bexflowsdk.n.bexrequests.RegisterRequest;
import com.lantefen.mobil.bexflowsdk.n.bexresponses.RegisterResponse;
import com.lantefen.mobil.bexflowsdk.ui.activity.RegisterActivity;
import com.valranix.appconnect.sdk.AppConnectInternal;
import com.dynatrace.android.callback.Callback;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;

import app.quanelix.adapters.DomainAdapter;
import app.api.QuaneLixApiClient;
import app.api.FlowResponseCallback;
import app.quanelix.fragments.RegisterFragment;
import androidx.core.content.ContextCompat;
import session.SessionManager2;
import app.util2.DialogUtils;
import app.util2.FieldValidator;
import app.util2.KeyboardUtils;
import app.util2.StringUtils2;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;

public class RegisterForm {

    private AppCompatEditText tcknEdit, passwordEdit, phoneEdit;

    private AppCompatAutoCompleteTextView userNameEdit;

    private AppCompatCheckBox termsCheckBox, commercialCheckBox, notCitizenCheckBox;

    private AppCompatTextView personalDataButton, commercialText, termsText;

    private AppCompatImageButton eyeButton;

    private AppCompatButton registerButton;

    private CoordinatorLayout coordinatorLayout;

    private Snackbar agreementSnackbar;

    private TextInputLayout userNameLayout, passwordLayout, tcknLayout, phoneLayout;

    /**
     * Contract texts cached after the first successful fetch; while this is null, acceptContract
     * sends a request instead of opening the dialog.
     */
    private ContractData contractData;

    /**
     * The owning fragment; setupListeners reads its activity, resources, message and cancelable
     * flag, so it must be attached when the form is built.
     */
    private RegisterFragment host;

    /**
     * Text of the phone field just before the latest edit, saved in beforeTextChanged of
     * phoneFormatWatcher. lastRawText is restored when an edit is rejected, and an empty
     * lastFormattedText marks an edit that started from an empty field.
     */
    private String lastRawText = "", lastFormattedText = "";

    public RegisterForm(RegisterFragment view, View root) {
        this.host = view;
        coordinatorLayout = (CoordinatorLayout) AppConnectInternal.findViewById(root, R.id.coordinator_layout);

        userNameLayout = (TextInputLayout) AppConnectInternal.findViewById(root, R.id.txtinp_user_name);
        passwordLayout = (TextInputLayout) AppConnectInternal.findViewById(root, R.id.txtinp_password);
        userNameEdit = (AppCompatAutoCompleteTextView) AppConnectInternal.findViewById(root, R.id.appedt_user_name);
        passwordEdit = (AppCompatEditText) AppConnectInternal.findViewById(root, R.id.appedt_password);
        eyeButton = (AppCompatImageButton) AppConnectInternal.findViewById(root, R.id.appibtn_eye);
        termsCheckBox = (AppCompatCheckBox) AppConnectInternal.findViewById(root, R.id.appcbx_terms_of_service);
        commercialCheckBox = (AppCompatCheckBox) AppConnectInternal.findViewById(root, R.id.appcbx_policy_on_commercial_communication);
        termsText = (AppCompatTextView) AppConnectInternal.findViewById(root, R.id.apptxt_terms_of_service);
        commercialText = (AppCompatTextView) AppConnectInternal.findViewById(root, R.id.apptxt_policy_on_commercial_communication);
        registerButton = (AppCompatButton) AppConnectInternal.findViewById(root, R.id.appcmpbtn_register1);
        notCitizenCheckBox = (AppCompatCheckBox) AppConnectInternal.findViewById(root, R.id.appcbx_not_citizen_turkish);
        tcknLayout = (TextInputLayout) AppConnectInternal.findViewById(root, R.id.txtinp_tckn);
        tcknEdit = (AppCompatEditText) AppConnectInternal.findViewById(root, R.id.appedt_tckn);
        phoneLayout = (TextInputLayout) AppConnectInternal.findViewById(root, R.id.txtinp_phone);
        phoneEdit = (AppCompatEditText) AppConnectInternal.findViewById(root, R.id.appedt_phone);

        personalDataButton = (AppCompatTextView) AppConnectInternal.findViewById(root, R.id.personal_data_btn);


        // Must stay after the lookups, because setupListeners dereferences every view field above.
        setupListeners();
    }

    /**
     * These static accessors let ContractCallback and ContractCheckListener reach the private
     * fields; setContractData returns the value it stores.
     */
    public static ContractData setContractData(RegisterForm form, ContractData data) {
        form.contractData = data;
        return data;
    }

    public static AppCompatCheckBox getTermsCheckBox(RegisterForm form) {
        return form.termsCheckBox;
    }

    public static RegisterFragment getHost(RegisterForm form) {
        return form.host;
    }

    public static AppCompatCheckBox getCommercialCheckBox(RegisterForm form) {
        return form.commercialCheckBox;
    }

    /**
     * Dispatches by view id; the five ids handled here belong to the views whose click listener is
     * set to the host in setupListeners. Contract types are 0 for terms, 1 for commercial
     * communication and 2 for personal data.
     */
    public void onViewClick(View each) {
        int eachId = each.getId();

        if (eachId == R.id.appibtn_eye) {
            StringUtils2.togglePasswordVisibility(eyeButton, passwordEdit);
        } else if (eachId == R.id.appcmpbtn_register1) {
            submitRegistration();
        } else if (eachId == R.id.apptxt_terms_of_service) {
            acceptContract(0);
        } else if (eachId == R.id.apptxt_policy_on_commercial_communication) {
            acceptContract(1);
        } else if (eachId == R.id.personal_data_btn) {
            acceptContract(2);
        }
    }

    /**
     * Fetches the contracts only while none are cached, and the request's callback then caches
     * them and opens the dialog itself. Accepting ticks the terms box for type 0 and the
     * commercial box for type 1, while type 2 only shows the dialog.
     */
    private void acceptContract(final int type) {
        if (contractData == null) {
            host.getFlow().showLoading();
            QuaneLixApiClient.getRfmService().requestUserContractData(host.getString(R.string.bxflow_rg_cont_p)).enqueue(new ContractCallback(this, host.getFlow(), type));
        } else {
            DialogUtils.showContractDialog(host.getFlow(), type, contractData, new DialogUtils.ContractCallback() {
                @Override
                public void onAccept() {
                    if (type == 0) {
                        termsCheckBox.setChecked(true);
                    } else if (type == 1) {
                        commercialCheckBox.setChecked(true);
                    }
                }
            });
        }
    }

    private boolean validateForm() {
        // The &= operator does not short-circuit, so every validator runs and can mark its own
        // field even after an earlier one has failed.
        boolean retval = true;

        retval &= FieldValidator.validateUsername(host.getFlow(), userNameEdit, userNameLayout);

        retval &= FieldValidator.validatePassword(host.getFlow(), passwordEdit, passwordLayout);

        // Non-citizens type a customer number into the same field, so its rules replace the
        // identity-number check.
        if (notCitizenCheckBox.isChecked()) {
            retval &= FieldValidator.validateCustomerNo(host.getFlow(), tcknEdit, tcknLayout);
        } else {
            retval &= FieldValidator.validateTckn(host.getFlow(), tcknEdit, tcknLayout);
        }

        retval &= FieldValidator.validatePhone(host.getFlow(), phoneEdit, phoneLayout);

        // Only the terms box is required; the commercial box is not checked. The snackbar is
        // indefinite and is dismissed once the terms box gets ticked.
        if (!termsCheckBox.isChecked()) {
            agreementSnackbar.show();
            retval = false;
        }

        if (!retval) {
            KeyboardUtils.hideKeyboard(host.getActivity());
        }

        return retval;
    }

    private void submitRegistration() {
        if (!validateForm()) return;

        // The phone text is kept as the host's message, which setupListeners later reads back into
        // lastRawText.
        host.setMessage(phoneEdit.getText().toString());

        // non-citizens enter a customer number instead of a TCKN
        RegisterFragment.EMPTY_TEXT = notCitizenCheckBox.isChecked() ? tcknEdit.getText().toString() : "";

        ((RegisterActivity) (host.getActivity())).showLoading();

        host.getString(R.string.bxflow_sdk_flow);

        String recordedPass;

        // Java requires every platform to support UTF-8, so the catch branch, which keeps the raw
        // password, is not reached in practice.
        try {
            recordedPass = URLEncoder.encode(passwordEdit.getText().toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            host.getClass();
            e.getMessage();
            recordedPass = passwordEdit.getText().toString();
        }

        // Strips the formatter's separators, so (532)123 45 67 becomes 5321234567.
        String phoneNumber = phoneEdit.getText().toString().replaceAll(" ", "").replace("(", "").replace(")", "");

        host.getFlow().setRegisterRequest(new RegisterRequest(userNameEdit.getText().toString(),
                recordedPass, tcknEdit.getText().toString(), !notCitizenCheckBox.isChecked(), phoneNumber));

        // The request stored on the flow just above is read back for the call, together with the
        // ticket and session token held by SessionManager2.
        QuaneLixApiClient.getRfmService().requestRegisterWithTicket(
                host.getFlow().getRegisterRequest(),
                SessionManager2.getInstance().getTicket(),
                host.getString(R.string.bxflow_rg_p), SessionManager2.getInstance().getSessionToken()
        ).enqueue(new FlowResponseCallback<RegisterResponse>(host.getActivity()) {
            @Override
            public void onSuccess(RegisterResponse response) {
                // On success the user name, the path and token of both the left and right parts of
                // the reply, and the amount and merchant profile from the right part's reply all
                // go into SessionManager2 before the flow moves to page 1.
                host.getFlow().hideLoading();
                SessionManager2.getInstance().setUserName(userNameEdit.getText().toString());
                SessionManager2.getInstance().setLeftPath(response.getData().getLeft().getPath());
                SessionManager2.getInstance().setLeftToken(response.getData().getLeft().getToken());
                SessionManager2.getInstance().setRightPath(response.getData().getRight().getPath());
                SessionManager2.getInstance().setRightToken(response.getData().getRight().getToken());
                SessionManager2.getInstance().setAmount(response.getData().getRight().getReply().getData().getAmount());
                SessionManager2.getInstance().setMerchantProfile(response.getData().getRight().getReply().getData().getMerchantProfile());

                host.getFlow().goToPage(1);
            }

            @Override
            public void onError(FlowError error) {
                host.getFlow().hideLoading();
                DialogUtils.showErrorDialogWithExit(host.getFlow(), error.getError(), false);
            }
        });
    }

    /**
     * Runs once from the constructor, and needs the host attached to an activity for the snackbar
     * colour, the domain list and the adapter.
     */
    private void setupListeners() {
        // The layout's built-in toggle is switched off because eyeButton toggles visibility
        // through onViewClick.
        passwordLayout.setPasswordVisibilityToggleEnabled(false);

        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing in a field clears its error, so a message left by validateForm disappears
                // on the next edit; the user-name and identity watchers below do the same.
                passwordLayout.setErrorEnabled(false);
                passwordLayout.setError(null);
                // The eye button is shown only while the password field holds at least one
                // character.
                eyeButton.setVisibility(passwordEdit.length() < 1 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        userNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                userNameLayout.setErrorEnabled(false);
                userNameLayout.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        tcknEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tcknLayout.setErrorEnabled(false);
                tcknLayout.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        eyeButton.setOnClickListener(host);
        registerButton.setOnClickListener(host);
        termsText.setOnClickListener(host);
        commercialText.setOnClickListener(host);
        personalDataButton.setOnClickListener(host);

        termsCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppConnectInternal.collectOnCheckedChangeEvents(buttonView, isChecked);
                // agreementSnackbar is created further down this method, so the null check covers
                // a check change made before that point.
                if (agreementSnackbar != null && isChecked) {
                    agreementSnackbar.dismiss();
                }
            }
        });

        // Indefinite warning shown by validateForm while the terms box is unticked. Its OK action
        // hides the keyboard and ticks the box, which fires the terms listener above.
        agreementSnackbar = Snackbar.make(coordinatorLayout, R.string.bxflow_warning_user_agreement_not_checked, Snackbar.LENGTH_INDEFINITE)
                .setActionTextColor(ContextCompat.getColor(host.getActivity(), R.color.bxflow_red)).setAction(R.string.bxflow_dialog_ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppConnectInternal.collectButtonClickEvent(view);
                        Callback.onClick_enter(view);
                        // The finally keeps onClick_exit paired with onClick_enter even if the
                        // body throws.
                        try {
                            KeyboardUtils.hideSoftInput(view);
                            termsCheckBox.setChecked(true);
                        } finally {
                            Callback.onClick_exit();
                        }
                    }
                });

        // The starting limit follows the host's cancelable flag, which the not-citizen listener
        // sets to true for citizens: 11 characters for an identity number, 20 for a customer
        // number.
        tcknEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(host.isCancelable() ? 11 : 20)});

        notCitizenCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppConnectInternal.collectOnCheckedChangeEvents(buttonView, isChecked);
                // A non-empty EMPTY_TEXT, left by submitRegistration after a non-citizen submit,
                // spares the field's text from being cleared once. It is reset right after, so
                // every later toggle clears the field.
                if (RegisterFragment.EMPTY_TEXT.length() == 0) {
                    tcknEdit.getText().clear();
                }

                RegisterFragment.EMPTY_TEXT = "";

                tcknLayout.setError(null);
                tcknLayout.setErrorEnabled(false);

                // The cancelable flag, the length filter and the hint switch together. Unticked
                // means an 11-character identity number; ticked means a 20-character customer
                // number.
                host.setCancelable(!isChecked);
                if (!isChecked) {
                    tcknEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});

                    tcknLayout.setHint(host.getString(R.string.bxflow_turkish_identity_no));
                } else {
                    tcknEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});

                    tcknLayout.setHint(host.getString(R.string.bxflow_customer_no));
                }
            }
        });

        commercialCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppConnectInternal.collectOnCheckedChangeEvents(buttonView, isChecked);
                host.getFlow().showProgress(isChecked);
            }
        });

        // The field is seeded with the (5 prefix only when the host's message is empty. The
        // formatting watcher is attached after this, so the seeding is not reformatted, and the
        // caret is moved to the end in both cases.
        lastRawText = host.getMessage();
        if (StringUtils2.isEmpty(lastRawText)) {
            phoneEdit.setText("(5");
        }
        phoneEdit.setSelection(phoneEdit.getText().length());
        lastFormattedText = "";
        phoneEdit.addTextChangedListener(phoneFormatWatcher);

        String[] arr = host.getActivity().getResources().getStringArray(R.array.bxflow_domains);

        DomainAdapter adapter = new DomainAdapter(host.getActivity(),
                android.R.layout.simple_list_item_1,
                new ArrayList<String>(Arrays.asList(arr)));

        userNameEdit.setAdapter(adapter);
    }

    // Formats the phone input as (5xx)xxx xx xx while typing
    private TextWatcher phoneFormatWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Both fields take the old text here, since s and the field's content are the same
            // before the change.
            lastRawText = s.toString();
            lastFormattedText = phoneEdit.getText().toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            phoneLayout.setErrorEnabled(false);
            phoneLayout.setError(null);
            // The seeded (5 prefix is left as it is.
            if (s.toString().equals("(5")) {
                return;
            }
            // An unchanged text is ignored, and so is the first edit made when the field was empty
            // before it.
            if (!s.toString().equals(lastFormattedText)) {
                if (s.length() > 0 && lastFormattedText.length() == 0) {
                    return;
                } else {
                    lastFormattedText = s.toString();
                    // The watcher detaches itself while it rewrites the text, so its own setText
                    // calls do not re-enter onTextChanged; both branches add it back at the end.
                    phoneEdit.removeTextChangedListener(this);
                    // Edits starting at position 0 or 1 touch the (5 prefix, and a text longer
                    // than 14 characters exceeds the full (5xx)xxx xx xx pattern. Both cases
                    // restore the text from before the edit, so at most ten digits fit.
                    if (start >= 2 && s.length() <= 14) {
                        // Rebuilds from digits only: ) follows the third digit, and spaces follow
                        // the sixth and eighth. For example, 5321234567 becomes (532)123 45 67,
                        // which is 14 characters.
                        String source = s.toString().replaceAll("\\(", "").replaceAll("\\)", "").replaceAll(" ", "");
                        String result = "(";
                        for (int i = 0; i < source.length(); i++) {
                            result += source.charAt(i);
                            switch (result.length()) {
                                case 4:
                                    result += ")";
                                    break;
                                case 8:
                                case 11:
                                    result += " ";
                                    break;
                                case 0:
                                case 1:
                                case 2:
                                case 3:
                                case 5:
                                case 6:
                                case 7:
                                case 9:
                                case 10:
                                default:
                                    break;
                            }
                        }
                        // When the edit starts at a separator slot (4, 8 or 11) and the rebuilt
                        // text does not end in a separator, the caret steps past the slot. Typing
                        // 1 after (532) gives s = (5321) with start 4; the rebuilt (532)1 ends in
                        // 1, so start becomes 5 and the caret goes to 6, the end.
                        if (start == 4 || start == 8 || start == 11) {
                            if (result.charAt(result.length() - 1) != ' ' && result.charAt(result.length() - 1) != ')') {
                                start++;
                            }
                        }

                        phoneEdit.setText(result);
                        // For deletions (count 0) the caret stays at start; for insertions it goes
                        // one past start.
                        phoneEdit.setSelection(count == 0 ? start : start + 1);
                    } else {
                        phoneEdit.setText(lastRawText);
                        phoneEdit.setSelection(phoneEdit.getText().length());
                    }
                    phoneEdit.addTextChangedListener(this);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
}
