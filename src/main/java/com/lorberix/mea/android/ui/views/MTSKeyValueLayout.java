package com.lorberix.mea.android.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.renbefen.pegasus.R;

public class MTSKeyValueLayout extends LinearLayout {

    public MTSTextView keyView;
    public MTSTextView valueView;

    public MTSKeyValueLayout(final Context context) {
        this(context, null);
    }

    public MTSKeyValueLayout(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MTSKeyValueLayout(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        // layout_key_value must give exactly two MTSTextView children, key at index 0 and value at
        // index 1; the casts below depend on it.
        inflate(context, R.layout.layout_key_value, this);

        keyView = (MTSTextView) getChildAt(0);

        valueView = (MTSTextView) getChildAt(1);

        if (attrs != null) {
            // Without attrs, none of the appearance, weight or padding defaults is applied.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MTSKeyValueLayout);

            // key label appearance
            int valueAppearanceResId = a.getResourceId(R.styleable.MTSKeyValueLayout_mtsKeyTextAppearance, 0);
            setKeyTextAppearance(valueAppearanceResId);

            // value label appearance
            valueAppearanceResId = a.getResourceId(R.styleable.MTSKeyValueLayout_mtsValueTextAppearance, 0);
            setValueTextAppearance(valueAppearanceResId);

            // key label
            setKey(a.getString(R.styleable.MTSKeyValueLayout_mtsKeyLabel));

            // value label
            setValue(a.getString(R.styleable.MTSKeyValueLayout_mtsValueLabel));

            // key size weight
            setKeyWeight(a.getFloat(R.styleable.MTSKeyValueLayout_mtsKeyWeight, 0));

            // value label size weight
            setValueWeight(a.getFloat(R.styleable.MTSKeyValueLayout_mtsValueWeight, 0));

            // padding of the key on all sides
            setKeyPadding(a.getDimensionPixelSize(R.styleable.MTSKeyValueLayout_mtsKeyPadding, getResources().getDimensionPixelSize(R.dimen.mts_default_textview_padding)));

            // padding of the value on all sides
            setValuePadding(a.getDimensionPixelSize(R.styleable.MTSKeyValueLayout_mtsValuePadding, getResources().getDimensionPixelSize(R.dimen.mts_default_textview_padding)));

            // Recycled only after the last attribute has been read.
            a.recycle();
        }
    }

    public final LinearLayout.LayoutParams applyWeight(MTSTextView mtsTextView, float weight) {
        // The cast holds because both labels are children of this LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mtsTextView.getLayoutParams();
        // Weight 0 gives wrap_content; any other weight sets width 0, so the weight alone divides
        // the space. For example, key 1 and value 2 split the remaining width 1:2. Float.compare
        // treats -0.0 as non-zero.
        layoutParams.width = Float.compare(0, weight) == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.weight = weight;
        return layoutParams;
    }

    public void applyKeyPadding(final int left, final int top, final int right, final int bottom) {
        keyView.setPadding(left, top, right, bottom);
    }

    public void applyValuePadding(final int left, final int top, final int right, final int bottom) {
        valueView.setPadding(left, top, right, bottom);
    }

    /**
     * @return key label
     */
    public MTSTextView getTextViewKey() {
        return keyView;
    }

    /**
     * @return value label
     */
    public MTSTextView getTextViewValue() {
        return valueView;
    }

    @Override
    public void onRestoreInstanceState(final Parcelable state) {
        // Expects the Bundle built by onSaveInstanceState(); any other state type throws a
        // ClassCastException.
        Bundle bundle = (Bundle) state;
        super.onRestoreInstanceState(bundle.getParcelable("stateSuper"));
        keyView.setText(bundle.getString("stateTextViewKey"));
        valueView.setText(bundle.getString("stateTextViewValue"));
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superSavedState = super.onSaveInstanceState();
        Bundle bundle = new Bundle();
        bundle.putParcelable("stateSuper", superSavedState);
        // Only plain strings are saved, so spans or styling in the texts are not restored.
        bundle.putString("stateTextViewKey", keyView.getText().toString());
        bundle.putString("stateTextViewValue", valueView.getText().toString());
        return bundle;
    }

    /**
     * Sets the text of the key label
     *
     * @param keyLabel text of the key label
     */
    public void setKey(String keyLabel) {
        keyView.setText(keyLabel);
    }

    /**
     * Sets the gravity of the key label
     *
     * @param gravity gravity of the key label
     */
    public void setKeyGravity(int gravity) {
        keyView.setGravity(gravity);
    }

    /**
     * Sets the padding of the key label as all
     *
     * @param padding padding of the key label
     */
    public void setKeyPadding(int padding) {
        applyKeyPadding(padding, padding, padding, padding);
    }

    /**
     * Sets the text appearance of the key label
     *
     * @param resId text appearance of the key label
     */
    public void setKeyTextAppearance(int resId) {
        keyView.setCustomTextAppearance(resId);
    }

    /**
     * Sets the weight of the key label
     *
     * @param weight weight of the key label
     */
    public void setKeyWeight(float weight) {
        keyView.setLayoutParams(applyWeight(keyView, weight));
    }

    /**
     * Sets the text of the value label
     *
     * @param value text of the value label
     */
    public void setValue(String value) {
        valueView.setText(value);
    }

    /**
     * Sets the gravity of the value label
     *
     * @param gravity gravity of the value label
     */
    public void setValueGravity(int gravity) {
        valueView.setGravity(gravity);
    }

    /**
     * Sets the padding of the value label as all
     *
     * @param padding padding of the value label
     */
    public void setValuePadding(int padding) {
        applyValuePadding(padding, padding, padding, padding);
    }

    /**
     * Sets the text appearance of the value label
     *
     * @param resId text appearance of the value label
     */
    public void setValueTextAppearance(int resId) {
        valueView.setCustomTextAppearance(resId);
    }

    /**
     * Sets the weight of the value label
     *
     * @param weight weight of the value label
     */
    public void setValueWeight(float weight) {
        valueView.setLayoutParams(applyWeight(valueView, weight));
    }
}
