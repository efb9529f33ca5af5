/*
 * A phone number entry with two states. The hint state shows a tappable main hint, and the editor
 * state shows a container holding country code, area code and number fields. The constructor reads
 * hint attributes, inflates the field layout into itself, wires click and focus listeners, applies
 * length and digit filters, and attaches one watcher per field. Each watcher receives this view.
 * The country code decides the filter limits, and refreshFilters reapplies them after it changes.
 * notifyTextChanged passes the three current values to the registered listener. Losing focus from
 * every field while area code and number are empty returns the view to the hint state.
 */
package com.renbefen.pegasus.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.renbefen.pegasus.R;
import com.renbefen.pegasus.core.Pegasus;

import unnamed.AreaCodeWatcher;
import unnamed.CountryCodeWatcher;
import unnamed.DigitOnlyFilter;
import unnamed.PhoneNumberWatcher;
import unnamed.StyleableAttrs;

public class PGSPhoneNumber extends LinearLayout implements View.OnClickListener, View.OnFocusChangeListener {
    /**
     * These three fields and the container exist only after the constructor inflates the layout,
     * so every method below relies on that having happened.
     */
    public View layoutContainer;
    public EditText countryCodeField, areaCodeField, phoneNumberField;
    private PGSTextView mainHintView, rightHintView;
    private String mainHint, rightHint;
    private OnTextChangedListener textChangedListener;
    private int rightHintResId;

    public PGSPhoneNumber(Context context) {
        this(context, null);
    }

    public PGSPhoneNumber(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attribute indices 0, 1 and 2 supply the main hint, the right hint text and the right
        // hint's icon resource, with 0 meaning no icon.
        final TypedArray attributes = context.obtainStyledAttributes(attrs, StyleableAttrs.Styleable.PGSPhoneNumber, 0, 0);
        mainHint = attributes.getString(0);
        rightHint = attributes.getString(1);
        rightHintResId = attributes.getResourceId(2, 0);
        attributes.recycle();
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        setBackgroundResource(R.drawable.input_text_selector);

        LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with this view as the root, so the findViewById lookups below
        // search its children.
        li.inflate(R.layout.phone_number, this);
        mainHintView = (PGSTextView) findViewById(R.id.phone_number_hint);
        mainHintView.setText(mainHint);
        // The right hint view is created only when a right hint text is given. Without one,
        // rightHintView stays null until setRightHint is called.
        if (!TextUtils.isEmpty(rightHint)) {
            showRightHint(rightHint, rightHintResId);
            rightHintView.setOnClickListener(this);
        }
        layoutContainer = findViewById(R.id.layout_phone_numbers_container);
        countryCodeField = (EditText) findViewById(R.id.et_phonenumber_countrycode);
        areaCodeField = (EditText) findViewById(R.id.et_phonenumber_areacode);
        phoneNumberField = (EditText) findViewById(R.id.et_phonenumber_number);
        mainHintView.setOnClickListener(this);
        // The same focus listener covers all three fields and the container, so any of them losing
        // focus triggers the check for returning to the hint.
        countryCodeField.setOnFocusChangeListener(this);
        areaCodeField.setOnFocusChangeListener(this);
        phoneNumberField.setOnFocusChangeListener(this);
        layoutContainer.setOnFocusChangeListener(this);
        // Filters are applied before the watchers are added. At this point the country code is
        // empty, so the non-"90" limits of 4 and 8 are in force.
        applyInputFilters();
        countryCodeField.addTextChangedListener(new CountryCodeWatcher(this));
        areaCodeField.addTextChangedListener(new AreaCodeWatcher(this));
        phoneNumberField.addTextChangedListener(new PhoneNumberWatcher(this));
    }

    /**
     * Called with a view instance to forward all three current values at once. It does nothing
     * when no listener is set.
     */
    public static void notifyTextChanged(PGSPhoneNumber pgsPhoneNumber) {
        if (pgsPhoneNumber.textChangedListener != null)
            pgsPhoneNumber.textChangedListener.onFieldsChanged(pgsPhoneNumber.getCountryCode(), pgsPhoneNumber.getAreaCode(), pgsPhoneNumber.getPhoneNumber());
    }

    public static EditText getAreaCodeField(PGSPhoneNumber pgsPhoneNumber) {
        return pgsPhoneNumber.areaCodeField;
    }

    public static EditText getPhoneNumberField(PGSPhoneNumber pgsPhoneNumber) {
        return pgsPhoneNumber.phoneNumberField;
    }

    public static EditText getCountryCodeField(PGSPhoneNumber pgsPhoneNumber) {
        return pgsPhoneNumber.countryCodeField;
    }

    /**
     * Filters are not re-evaluated on their own, so this must be called after the country code
     * changes to switch between the two sets of length limits.
     */
    public static void refreshFilters(PGSPhoneNumber pgsPhoneNumber) {
        pgsPhoneNumber.applyInputFilters();
    }


    /**
     * Inflates and appends the right hint view on first use and reuses it afterwards. Passing 0 as
     * iconResId removes any right icon.
     */
    private void showRightHint(String text, int iconResId) {
        if (rightHintView == null) {
            rightHintView = (PGSTextView) LayoutInflater.from(getContext()).inflate(R.layout.phone_number_right_hint, this, false);
            addView(rightHintView);
        }

        rightHintView.setText(text);
        rightHintView.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconResId, 0);
    }

    public void setMainHint(String text) {
        this.mainHint = text;
        mainHintView.setText(text);
    }

    public void setRightHint(String text) {
        this.rightHint = text;
        // Always shows the info icon, replacing any icon given through the attributes.
        showRightHint(text, R.drawable.ic_info);
    }

    public void setRightHintDrawable(int resId) {
        showRightHint(rightHint, resId);
    }

    /**
     * setFilters replaces the whole filter array on each field. The country code always allows 3
     * digits. For "90" the area code allows 3 digits and the number 7. For any other code they
     * allow 4 and 8.
     */
    private void applyInputFilters() {
        countryCodeField.setFilters(new InputFilter[]{new DigitOnlyFilter(), new InputFilter.LengthFilter(3)});
        if (isTurkishCountryCode()) {
            areaCodeField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3), new DigitOnlyFilter()});
            phoneNumberField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7), new DigitOnlyFilter()});
        } else {
            areaCodeField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4), new DigitOnlyFilter()});
            phoneNumberField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8), new DigitOnlyFilter()});
        }
    }

    public final boolean isTurkishCountryCode() {
        // The plus sign is removed first, so "+90" and "90" both match, but "090" does not.
        return getCountryCode().equals("90");
    }

    @Override
    public void onClick(View v) {
        // Only the main hint view is handled here. The right hint also has this listener by
        // default, but tapping it does nothing unless another listener replaces it.
        switch (v.getId()) {
            case R.id.phone_number_hint:
                showEditor();
                // Focus is chosen before the country code is prefilled. So on the first tap, with
                // the code still empty, the country code field takes focus.
                focusEmptyField();
                // When the app language matches the turkish_tr string, the country code is
                // replaced with the phone_number_starter string. That setText also fires the
                // country code watcher.
                if (Pegasus.getInstance().language.equals(countryCodeField.getContext().getString(R.string.turkish_tr))) {
                    countryCodeField.setText(countryCodeField.getContext().getString(R.string.phone_number_starter));
                }
                // Moves the cursor after any prefilled text so typing continues at the end.
                countryCodeField.setSelection(countryCodeField.getText().length());
                break;
            default:
                break;
        }
    }

    public final void focusEmptyField() {
        final InputMethodManager imm = (InputMethodManager) areaCodeField.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Only the country code is checked. The area code is focused whenever a country code
        // exists, even if the area code already has text.
        if (!countryCodeField.getText().toString().equals("")) {
            areaCodeField.requestFocus();
            imm.showSoftInput(areaCodeField, InputMethodManager.SHOW_IMPLICIT);
        } else {
            countryCodeField.requestFocus();
            imm.showSoftInput(countryCodeField, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The check runs when any watched view loses focus. It acts only if none of the three
        // fields still has focus, since focus may simply have moved between them.
        if (!hasFocus && !countryCodeField.hasFocus() && !areaCodeField.hasFocus() && !phoneNumberField.hasFocus()) {
            // The country code is ignored here, so a prefilled code alone does not keep the editor
            // open.
            if (TextUtils.isEmpty(areaCodeField.getText()) && TextUtils.isEmpty(phoneNumberField.getText()))
                showHint();
        }
    }

    public String getCountryCode() {
        String countryCode = countryCodeField.getText().toString();
        // Every plus sign is removed. For example, "+90" becomes "90".
        if (countryCode.contains("+"))
            countryCode = countryCode.replace("+", "");
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        // Each setter opens the editor before setting text, so setting a value programmatically
        // never leaves it hidden behind the hint.
        showEditor();
        countryCodeField.setText(countryCode);
    }

    public String getAreaCode() {
        return areaCodeField.getText().toString();
    }

    public void setAreaCode(String areaCode) {
        showEditor();
        areaCodeField.setText(areaCode);
    }

    public String getPhoneNumber() {
        return phoneNumberField.getText().toString();
    }

    public void setPhoneNumber(String phone) {
        showEditor();
        phoneNumberField.setText(phone);
    }

    public final void showEditor() {
        setSelected(true);
        mainHintView.setVisibility(GONE);
        // The right hint is blanked rather than hidden, and only if it was ever created.
        if (rightHintView != null)
            rightHintView.setText("");
        layoutContainer.setVisibility(VISIBLE);
    }

    public final void showHint() {
        setSelected(false);
        mainHintView.setVisibility(VISIBLE);
        // The right hint is restored only when one was given, as an attribute or by setRightHint.
        if (!TextUtils.isEmpty(rightHint))
            rightHintView.setText(rightHint);
        layoutContainer.setVisibility(GONE);
    }

    public final boolean isFilled() {
        // isFilled needs all three fields non-empty and isBlank needs all three empty. A partly
        // filled number is therefore neither filled nor blank.
        return !TextUtils.isEmpty(countryCodeField.getText()) && !TextUtils.isEmpty(areaCodeField.getText()) && !TextUtils.isEmpty(phoneNumberField.getText());
    }

    public final boolean isBlank() {
        return TextUtils.isEmpty(countryCodeField.getText()) && TextUtils.isEmpty(areaCodeField.getText()) && TextUtils.isEmpty(phoneNumberField.getText());
    }

    public String getAsFFID() {
        // The code with its plus removed, the area code and the number are joined with no
        // separators. For example, "+90", "532" and "1234567" give "905321234567". Any empty field
        // gives "".
        return isFilled() ? (getCountryCode() + getAreaCode() + getPhoneNumber()) : "";
    }

    private static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Each field passes its own window token, and flag 0 hides the keyboard without extra
        // conditions.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public final void hideKeyboards() {
        hideKeyboard(countryCodeField);
        hideKeyboard(areaCodeField);
        hideKeyboard(phoneNumberField);
    }

    public void setOnTextChangedListener(OnTextChangedListener textChangedListener) {
        this.textChangedListener = textChangedListener;
    }

    public void setRightHintInformationOnClickListener(View.OnClickListener onClickListener) {
        // This does nothing when no right hint view has been created yet, so set a right hint
        // before calling it.
        if (rightHintView != null)
            rightHintView.setOnClickListener(onClickListener);
    }

    public interface OnTextChangedListener {
        public void onFieldsChanged(String countryCode, String areaCode, String number);
    }

    public final void fillFields(final String countryCode, final String areaCode, final String number) {
        // If all three values are empty or null, nothing changes. Otherwise every field is
        // overwritten, including with empty values, and each setText fires that field's watcher
        // before the editor is shown.
        if (!TextUtils.isEmpty(countryCode) || !TextUtils.isEmpty(areaCode) || !TextUtils.isEmpty(number)) {
            countryCodeField.setText(countryCode);
            areaCodeField.setText(areaCode);
            phoneNumberField.setText(number);
            showEditor();
        }
    }
}
