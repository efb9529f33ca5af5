/*
 * Data binding for the sign-up screen. mapBindings fills a 25-slot array from the layout,
 * including slot 9 for an included bottom buttons binding; the superclass receives most slots as
 * named fields, and this class keeps the remaining containers. A SignUpPresenter given to
 * setPresenter drives everything: executeBindings reads its feature flag and two LiveData values,
 * shows or hides views, and forwards the presenter and flags to the nested bottom buttons binding.
 * dirtyFlags records what changed: 0x1 for the LiveData from getSignupLoginFlow, 0x2 for the one
 * from getVisible, 0x4 for a new presenter and 0x8 for a full invalidate.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.dynatrace.android.callback.Callback;
import com.lorberix.mea.pegasus.ui.common.PGSButton;
import com.lorberix.mea.pegasus.ui.common.PGSCheckBoxViewV2;
import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSInputView;
import com.lorberix.mea.pegasus.ui.common.PGSPhoneNumberView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.lorberix.mea.pegasus.ui.membership.signup.SignUpPresenter;
import com.renbefen.pegasus.R;

import app.flow2.ViewBindingsKt;
import callback.ClickHandler;

public class SignupBindingImpl extends SignupBinding implements ClickHandler.CallbackListener {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewsWithIds;
    static {
        // Sized for the 25 slots. setIncludes says the view at slot 5 contains
        // layout_signuplogin_bottom_buttons and that its binding goes into slot 9.
        includedLayouts = new ViewDataBinding.IncludedLayouts(25);
        includedLayouts.setIncludes(5,
            new String[] {"layout_signuplogin_bottom_buttons"},
                new int[] {9},
                new int[] {R.layout.layout_signuplogin_bottom_buttons});
        // Maps ids to slots 10 to 24. The constructor casts each slot to the type the superclass
        // expects; for example, the ComposeView id maps to 12 and arrives as bindings[12].
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.fragment_signup_imageview_welcome_logo, 10);
        viewsWithIds.put(R.id.fragment_signup_textview_welcome_title, 11);
        viewsWithIds.put(R.id.fragmentSignupExpandableWarningComposeView, 12);
        viewsWithIds.put(R.id.fragment_signup_inputview_name, 13);
        viewsWithIds.put(R.id.fragment_signup_inputview_surname, 14);
        viewsWithIds.put(R.id.fragment_signup_phonenumberview_phone_number, 15);
        viewsWithIds.put(R.id.fragment_signup_inputview_email, 16);
        viewsWithIds.put(R.id.fragment_signup_textview_marketing_preferences_label, 17);
        viewsWithIds.put(R.id.fragment_signup_textview_marketing_preferences_information, 18);
        viewsWithIds.put(R.id.fragmentSignupContactPreferencesCheckboxSms, 19);
        viewsWithIds.put(R.id.fragmentSignupContactPreferencesCheckboxEmail, 20);
        viewsWithIds.put(R.id.fragmentSignupContactPreferencesCheckboxEmailErrorLayout, 21);
        viewsWithIds.put(R.id.fragmentSignupContactPreferencesCheckboxEmailErrorText, 22);
        viewsWithIds.put(R.id.fragment_signup_checkbox_terms_and_conditions, 23);
        viewsWithIds.put(R.id.fragment_signup_textview_terms_and_conditions, 24);
    }
    /**
     * Created lazily in executeBindings and then reused, so the header keeps the same listener
     * object across rebinds and only its presenter is swapped.
     */
    public PresenterClickListener clickListener;
    /**
     * -1 marks everything dirty until the constructor's invalidateAll sets it to 0x8.
     */
    public long dirtyFlags = -1L;
    public final LinearLayout rootContainer;
    public final LinearLayout nameContainer;
    public final LinearLayout contactPreferencesContainer;
    public final LinearLayout emailErrorContainer;
    public final SelectableBindingBase bottomButtons;
    public final PGSTextView footerText;
    public final View.OnClickListener checkboxCallback;

    public SignupBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 25 is the slot count, one more than the highest slot, 24.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, includedLayouts, viewsWithIds));
    }

    public SignupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields: the two LiveData registered under ids 0 and 1
        // in executeBindings.
        super(bindingComponent, root, 2
            , (PGSTextView) bindings[8]
            , (PGSButton) bindings[6]
            , (PGSCheckBoxViewV2) bindings[23]
            , (PGSCheckBoxViewV2) bindings[20]
            , (LinearLayout) bindings[21]
            , (PGSTextView) bindings[22]
            , (PGSCheckBoxViewV2) bindings[19]
            , (ComposeView) bindings[12]
            , (PGSImageView) bindings[10]
            , (PGSInputView) bindings[16]
            , (PGSInputView) bindings[13]
            , (PGSInputView) bindings[14]
            , (LinearLayout) bindings[2]
            , (PGSPhoneNumberView) bindings[15]
            , (PGSTextView) bindings[3]
            , (PGSTextView) bindings[18]
            , (PGSTextView) bindings[17]
            , (PGSTextView) bindings[24]
            , (PGSTextView) bindings[11]
            );
        // Tags on the mapped views are cleared once the array is built, and setRootTag later
        // associates this binding with root.
        this.bindingHeaderText.setTag(null);
        this.bindingSubmitButton.setTag(null);
        this.fragmentSignupViewGroupContainer.setTag(null);
        this.fragmentSignupViewGroupPhoneFirstLabel.setTag(null);
        this.rootContainer = (LinearLayout) bindings[0];
        this.rootContainer.setTag(null);
        this.nameContainer = (LinearLayout) bindings[1];
        this.nameContainer.setTag(null);
        this.contactPreferencesContainer = (LinearLayout) bindings[4];
        this.contactPreferencesContainer.setTag(null);
        this.emailErrorContainer = (LinearLayout) bindings[5];
        this.emailErrorContainer.setTag(null);
        this.bottomButtons = (SelectableBindingBase) bindings[9];
        // Registers the included bottom buttons binding as contained in this one. invalidateAll,
        // hasPendingBindings, setLifecycleOwner and executeBindings below all forward to it.
        setContainedBinding(this.bottomButtons);
        this.footerText = (PGSTextView) bindings[7];
        this.footerText.setTag(null);
        setRootTag(root);
        // Receives this as its listener; _internalCallbackOnClick does not read the source id 1.
        this.checkboxCallback = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone reaches every branch of executeBindings, because each mask used there
                // (0xf, 0xc, 0xd, 0xe, 0x8) includes that bit.
                dirtyFlags = 0x8L;
        }
        bottomButtons.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A rebind is pending if either this binding or the included one has unapplied changes.
        if (bottomButtons.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the id given to updateLiveDataRegistration: 0 for the
        // getSignupLoginFlow LiveData and 1 for the getVisible LiveData.
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingState((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeErrorState((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
            // Passing the same owner to the included binding lets its LiveData bindings observe on
            // the same lifecycle.
            bottomButtons.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setPresenter(SignUpPresenter presenter) {
        this.mPresenter = presenter;
        synchronized(this) {
            // The masks 0xc, 0xd and 0xe all include 0x4, so a new presenter recomputes the click
            // listener, the feature flag and both LiveData values.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public final boolean onChangeLoadingState(LiveData<Boolean> LoadingState, int fieldId) {
        // LiveData changes arrive with fieldId 0. Any other id returns false, so no rebind is
        // requested for it.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            // 0x1 is caught only by the 0xf and 0xd masks, so only the sign-up login flow
            // visibility block reruns.
            dirtyFlags |= 0x1L;
        }
        return true;
    }

    public final boolean onChangeErrorState(LiveData<Boolean> ErrorState, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            // 0x2 is caught only by the 0xf and 0xe masks, so only the contact preferences
            // container's visibility is recomputed.
            dirtyFlags |= 0x2L;
        }
        return true;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
        // The presenter is read at click time, so a click before setPresenter does nothing.
        SignUpPresenter presenter = this.mPresenter;
        if (presenter != null) {
            presenter.onRefresh();
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so changes flagged while this pass
            // runs set fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SignUpPresenter presenter = this.mPresenter;
        boolean presenterIsFeatureDisabled = false;
        boolean signupLoginFlow = false;
        boolean notSignupLoginFlow = false;
        boolean visible = false;
        PresenterClickListener presenterClickListener = null;

        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xcL) != 0) {
                boolean presenterIsFeatureEnabled = false;
                if (presenter != null) {
                    PresenterClickListener clickListener = this.clickListener;
                    if (clickListener == null) {
                        clickListener = new PresenterClickListener();
                        this.clickListener = clickListener;
                    }
                    // presenter is non-null here, so setValue returns the listener itself.
                    presenterClickListener = clickListener.setValue(presenter);
                    presenterIsFeatureEnabled = presenter.isFeatureEnabled();
                }
                // With no presenter, the feature counts as disabled, since
                // presenterIsFeatureEnabled stays false.
                presenterIsFeatureDisabled = !presenterIsFeatureEnabled;
            }
            if ((dirtyFlags & 0xdL) != 0) {
                LiveData<Boolean> presenterGetSignupLoginFlow = presenter != null ? presenter.getSignupLoginFlow() : null;
                // Registering slot 0 against the current LiveData replaces any earlier
                // registration, so the LiveData of a replaced presenter no longer triggers
                // onFieldChange.
                updateLiveDataRegistration(0, presenterGetSignupLoginFlow);
                // safeUnbox turns a null value or a missing LiveData into false. In that case
                // signupLoginFlow is false and notSignupLoginFlow is true.
                signupLoginFlow = safeUnbox(presenterGetSignupLoginFlow != null ? presenterGetSignupLoginFlow.getValue() : null);
                notSignupLoginFlow = safeUnbox(!signupLoginFlow);
            }
            if ((dirtyFlags & 0xeL) != 0) {
                LiveData<Boolean> presenterGetVisible = presenter != null ? presenter.getVisible() : null;
                updateLiveDataRegistration(1, presenterGetVisible);
                visible = safeUnbox(presenterGetVisible != null ? presenterGetVisible.getValue() : null);
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // With no presenter, presenterClickListener is still null here, so the header's click
            // listener is cleared.
            this.bindingHeaderText.setOnClickListener(presenterClickListener);
            this.bottomButtons.setFeatureDisabled(presenterIsFeatureDisabled);
            this.bottomButtons.setPresenter(presenter);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The header, submit button, name container and footer take notSignupLoginFlow, while
            // the group container and phone-first label take signupLoginFlow, so the two groups
            // always get opposite states.
            ViewBindingsKt.setVisibleState(this.bindingHeaderText, notSignupLoginFlow);
            ViewBindingsKt.setVisibleState(this.bindingSubmitButton, notSignupLoginFlow);
            ViewBindingsKt.setVisibleState(this.fragmentSignupViewGroupContainer, signupLoginFlow);
            ViewBindingsKt.setVisibleState(this.fragmentSignupViewGroupPhoneFirstLabel, signupLoginFlow);
            ViewBindingsKt.setVisibleState(this.nameContainer, notSignupLoginFlow);
            this.bottomButtons.setSignupLoginFlow(signupLoginFlow);
            ViewBindingsKt.setVisibleState(this.footerText, notSignupLoginFlow);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Only a full invalidate sets 0x8, and checkboxCallback is final, so this listener is
            // set in the pass that follows the constructor's invalidateAll and again only after
            // later invalidateAll calls.
            this.bindingSubmitButton.setOnClickListener(this.checkboxCallback);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            ViewBindingsKt.setVisibleState(this.contactPreferencesContainer, visible);
        }
        // Runs the included binding's pending work after its presenter and flags were set above.
        executeBindingsOn(bottomButtons);
    }

    /**
     * Click listener that holds the current presenter and forwards each header click to its
     * onCloseClick.
     */
    public static class PresenterClickListener implements android.view.View.OnClickListener{
        public SignUpPresenter value;

        public PresenterClickListener setValue(SignUpPresenter value) {
            this.value = value;
            // Returning null for a null presenter lets executeBindings clear the view's listener
            // instead of installing one with nothing to call.
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            // The click is reported to the AppConnectInternal and Callback hooks before dispatch.
            // onClick_exit runs in finally, so it balances onClick_enter even if onCloseClick
            // throws.
            AppConnectInternal.collectButtonClickEvent(view);
            Callback.onClick_enter(view);
            try {
                this.value.onCloseClick(view);
            } finally {
                Callback.onClick_exit();
            }
        }
    }
}
