/*
 * Data binding for the prefilled signup screen: it fills five stepper rows with the presenter's
 * name, phone, email and marketing preference and drives an included bottom buttons layout.
 * mapBindings collects views into a fourteen-slot array using the two static tables, and the
 * constructor takes its fields from those slots. setState stores the presenter, sets dirty bit 0
 * and requests a rebind. executeBindings later reads and clears the bits, updates the rows and
 * runs the included bindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.model3.PhoneNumber;
import app.signup.prefilled.PreFilledRegisterPresenter;
import callback.ClickHandler;
import com.lorberix.mea.pegasus.ui.common.PGSCheckBox;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;
import signup.SignUpUIModel;

public class SignupLoginBindingImpl extends PrefilledSignupBinding implements ClickHandler.CallbackListener {

    public static final IncludedLayouts includedLayoutIds;
    public static final SparseIntArray viewIdsByKey;

    static {
        // Slot 0, the root, includes the bottom buttons layout in slot 8, and the view in slot 1
        // includes five copies of the stepper row in slots 3 to 7.
        includedLayoutIds = new IncludedLayouts(14);
        includedLayoutIds.setIncludes(0, new String[]{"layout_signuplogin_bottom_buttons"}, new int[]{8}, new int[]{R.layout.layout_signuplogin_bottom_buttons});
        includedLayoutIds.setIncludes(1, new String[]{"layout_stepper_info_area", "layout_stepper_info_area", "layout_stepper_info_area", "layout_stepper_info_area", "layout_stepper_info_area"}, new int[]{3, 4, 5, 6, 7}, new int[]{R.layout.layout_stepper_info_area, R.layout.layout_stepper_info_area, R.layout.layout_stepper_info_area, R.layout.layout_stepper_info_area, R.layout.layout_stepper_info_area});
    }

    static {
        // Views matched by ID rather than by include go to fixed slots 9 to 13, which the
        // constructor passes on to the superclass.
        viewIdsByKey = new SparseIntArray();
        viewIdsByKey.put(R.id.fragment_signup_linearlayout_initiate_text, 9);
        viewIdsByKey.put(R.id.fragmentPreFilledSignupWarningComposeView, 10);
        viewIdsByKey.put(R.id.fragment_signup_textview_information, 11);
        viewIdsByKey.put(R.id.fragment_signup_checkbox_terms_and_conditions, 12);
        viewIdsByKey.put(R.id.fragment_signup_textview_terms_and_conditions, 13);
    }

    // views
    public final LinearLayout bottomButtonsLayout;
    public final LinearLayout stepperInfoLayout;
    public final ItemBindingBase stepperInfoFirst;
    public final ItemBindingBase stepperInfoSecond;
    public final ItemBindingBase stepperInfoThird;
    public final ItemBindingBase stepperInfoFourth;
    public final ItemBindingBase stepperInfoFifth;
    public final LinearLayout clickableLayout;
    public final SelectableBindingBase includedBottomButtons;

    /**
     * Created once in the constructor with this binding as callback target and source id 1, and
     * attached to clickableLayout only during a full rebind.
     */
    public final View.OnClickListener clickListener;

    // stateful
    // bit 0: state changed, bit 1: full rebind pending
    public long dirtyBits = -1L;

    public SignupLoginBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, includedLayoutIds, viewIdsByKey));
    }

    public SignupLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives slots 10, 12, 9, 11 and 13, in that order: the compose warning
        // view, the terms checkbox, the initiate text layout and the two text views.
        super(bindingComponent, root, 0, (ComposeView) bindings[10], (PGSCheckBox) bindings[12], (LinearLayout) bindings[9], (PGSTextView) bindings[11], (PGSTextView) bindings[13]);

        bottomButtonsLayout = (LinearLayout) bindings[0];
        bottomButtonsLayout.setTag(null);
        includedBottomButtons = (SelectableBindingBase) bindings[8];
        // Each of the six included bindings is registered as contained in this one as soon as it
        // is taken from the array.
        setContainedBinding(includedBottomButtons);
        stepperInfoLayout = (LinearLayout) bindings[1];
        stepperInfoLayout.setTag(null);
        stepperInfoFirst = (ItemBindingBase) bindings[3];
        setContainedBinding(stepperInfoFirst);
        stepperInfoSecond = (ItemBindingBase) bindings[4];
        setContainedBinding(stepperInfoSecond);
        stepperInfoThird = (ItemBindingBase) bindings[5];
        setContainedBinding(stepperInfoThird);
        stepperInfoFourth = (ItemBindingBase) bindings[6];
        setContainedBinding(stepperInfoFourth);
        stepperInfoFifth = (ItemBindingBase) bindings[7];
        setContainedBinding(stepperInfoFifth);
        clickableLayout = (LinearLayout) bindings[2];
        clickableLayout.setTag(null);

        setRootTag(root);
        clickListener = new ClickHandler(this, 1);
        // Schedules a first full bind, so the static icons, titles and click listener are set even
        // if setState is never called.
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Each included binding is a separate binding, so the same owner is handed to all six as
        // well as to this one.
        super.setLifecycleOwner(lifecycleOwner);
        stepperInfoFirst.setLifecycleOwner(lifecycleOwner);
        stepperInfoSecond.setLifecycleOwner(lifecycleOwner);
        stepperInfoThird.setLifecycleOwner(lifecycleOwner);
        stepperInfoFourth.setLifecycleOwner(lifecycleOwner);
        stepperInfoFifth.setLifecycleOwner(lifecycleOwner);
        includedBottomButtons.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean hasPendingBindings() {
        // Own dirty bits are read under the lock; the included bindings are then asked in turn,
        // and the first one with pending work ends the check.
        synchronized (this) {
            if (dirtyBits != 0) {
                return true;
            }
        }
        if (stepperInfoFirst.hasPendingBindings()) {
            return true;
        }
        if (stepperInfoSecond.hasPendingBindings()) {
            return true;
        }
        if (stepperInfoThird.hasPendingBindings()) {
            return true;
        }
        if (stepperInfoFourth.hasPendingBindings()) {
            return true;
        }
        if (stepperInfoFifth.hasPendingBindings()) {
            return true;
        }
        if (includedBottomButtons.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs the bits. 0x2 marks a full rebind, and executeBindings
            // tests 0x3 for the presenter data, so both the data block and the static block run.
            // This also replaces the initial value of all bits set.
            dirtyBits = 0x2L;
        }
        stepperInfoFirst.invalidateAll();
        stepperInfoSecond.invalidateAll();
        stepperInfoThird.invalidateAll();
        stepperInfoFourth.invalidateAll();
        stepperInfoFifth.invalidateAll();
        includedBottomButtons.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int fieldId, Object object, int view) {
        // No field id is handled, so every change notification returns false and none triggers a
        // rebind.
        switch (fieldId) {
            default:
                return false;
        }
    }

    @Override
    public void setState(PreFilledRegisterPresenter presenter) {
        state = presenter;
        synchronized (this) {
            // Only bit 0 is set, so with dirtyBits at 0 the next pass sees 0x1, runs the two 0x3
            // blocks and skips reloading icons and titles.
            dirtyBits |= 1L;
        }
        // binding id of the state variable
        notifyPropertyChanged(7);
        // Schedules executeBindings instead of running it now, so several changes made before the
        // pass share one update.
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View anyView) {
        // Reads the current presenter once; a click before setState finds null and is ignored, and
        // sourceId is not checked because only one ClickHandler is created.
        PreFilledRegisterPresenter viewModel = state;
        if (null != viewModel) {
            viewModel.onChangeClick();
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a setState arriving during this pass sets
            // a fresh bit and gets its own later pass instead of being lost.
            dirtyFlags = dirtyBits;
            dirtyBits = 0;
        }
        // Defaults used when there is no presenter: preference index 0, and a checkbox flag of
        // false that the negation below turns into true.
        int marketingPreferenceIndex = 0;
        boolean isMarketingPreCheckbox = false;

        String surname;
        String email;
        PhoneNumber phoneNumber;
        String name;

        String nameSurnameLabel = null;
        String phoneNumberLabel = null;
        String emailLabel = null;

        PreFilledRegisterPresenter viewModel = state;

        if ((dirtyFlags & 0x3L) != 0) {

            SignUpUIModel subscriptionModel = null;
            if (viewModel != null) {
                marketingPreferenceIndex = viewModel.getMarketingPreferenceLabel();
                isMarketingPreCheckbox = viewModel.isMarketingFeatureOn();
                subscriptionModel = viewModel.getModel();
            }

            // The bottom buttons get the opposite of isMarketingFeatureOn: feature on gives
            // setSelected(false), while feature off or no presenter gives true.
            isMarketingPreCheckbox = !isMarketingPreCheckbox;

            if (subscriptionModel != null) {
                surname = subscriptionModel.getSurname();
                email = subscriptionModel.getEmail();
                phoneNumber = subscriptionModel.getPhoneNumber();
                name = subscriptionModel.getName();
            } else {
                name = null;
                surname = null;
                email = null;
                phoneNumber = null;
            }

            if (phoneNumber != null) {
                phoneNumberLabel = phoneNumber.getLabel();
            }

            // Joins the two parts with one space, e.g. name "A" and surname "B" give "A B".
            nameSurnameLabel = name + " " + surname;
            emailLabel = email;
        }

        // The same 0x3 test as above, so the values just computed reach the first four rows and
        // the bottom buttons only when state changed or a full rebind is pending.
        if ((dirtyFlags & 0x3L) != 0) {
            includedBottomButtons.setSelected(isMarketingPreCheckbox);
            includedBottomButtons.setViewModel(viewModel);

            stepperInfoFirst.setLabel(nameSurnameLabel);

            stepperInfoSecond.setLabel(phoneNumberLabel);

            stepperInfoThird.setLabel(emailLabel);

            stepperInfoFourth.setSelectedIndex(marketingPreferenceIndex);
        }

        // Only a full rebind reloads icons and title strings and reattaches the click listener, as
        // none of them depend on the presenter; the fifth row gets a bullet icon instead of the
        // checkmark.
        if ((dirtyFlags & 0x2L) != 0) {
            includedBottomButtons.setEnabled(true);

            stepperInfoFirst.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_icons_green_checkmark));
            stepperInfoFirst.setTitleRes(R.string.bookingSignUpLogin_preFilledSignUpModal_nameSurname_label);

            stepperInfoSecond.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_icons_green_checkmark));
            stepperInfoSecond.setTitleRes(R.string.bookingSignUpLogin_preFilledSignUpModal_phoneNumber_label);

            stepperInfoThird.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_icons_green_checkmark));
            stepperInfoThird.setTitleRes(R.string.pegasusPlus_membership_signupForm_email_label);

            stepperInfoFourth.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_icons_green_checkmark));
            stepperInfoFourth.setTitleRes(R.string.pegasusPlus_membership_signupForm_marketingPreferences_label);

            stepperInfoFifth.setEnabled(true);
            stepperInfoFifth.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_icons_small_bullet));
            stepperInfoFifth.setTitleRes(R.string.bookingSignUpLogin_preFilledSignUpModal_passwordSet_label);

            this.clickableLayout.setOnClickListener(this.clickListener);
        }

        // Runs on every pass regardless of flags, so the values just set on the included bindings,
        // and any changes they had pending, are applied now rather than in a later pass.
        ViewDataBinding.executeBindingsOn(stepperInfoFirst);
        ViewDataBinding.executeBindingsOn(stepperInfoSecond);
        ViewDataBinding.executeBindingsOn(stepperInfoThird);
        ViewDataBinding.executeBindingsOn(stepperInfoFourth);
        ViewDataBinding.executeBindingsOn(stepperInfoFifth);
        ViewDataBinding.executeBindingsOn(includedBottomButtons);
    }
}
