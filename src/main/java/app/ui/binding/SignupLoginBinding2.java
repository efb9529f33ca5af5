/*
 * Connects a layout's views to a SignupLoginPresenter through Android data binding. A long bit set
 * in mDirtyFlags records what must be redrawn: bits 0x1 to 0x80 stand for the presenter's eight
 * LiveData streams, 0x100 for a new presenter and 0x200 for a full refresh. setPresenter and the
 * LiveData changes reaching onFieldChange only set bits and ask for a rebind. executeBindings
 * later takes and clears the set, re-reads the matching values and pushes them into the views.
 * Clicks and checkbox changes go the other way, through handler objects that call back into this
 * class, which forwards each one to a presenter method.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LiveData;

import app.flow2.ViewBindingsKt;
import com.lorberix.mea.pegasus.ui.booking.signuplogin.SignupLoginPresenter;
import com.lorberix.mea.pegasus.ui.common.PGSButton;
import com.lorberix.mea.pegasus.ui.common.PGSCheckBox;
import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSInputView;
import com.lorberix.mea.pegasus.ui.common.PGSPhoneNumberView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import app.model3.PhoneNumber;
import com.renbefen.pegasus.R;
import pegasus.parametric.text.PGSParametricLocalizedTextModel;

/**
 * Implements both callback listener interfaces so the handler objects built in the constructor can
 * route events back to _internalCallbackOnClick and _internalCallbackOnCheckedChanged.
 */
public class SignupLoginBinding2 extends SignupLoginBinding
    implements callback.ClickHandler.CallbackListener,
    app.ui.generated.callback.OnCheckedChangeListener.Listener {
  /**
   * There are no included layouts, so mapBindings has no nested include tags to bind.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Gives four views, found by their ids, fixed slots 19 to 22 in the array that mapBindings
   * fills; slots 0 to 18 come from the layout's binding tags.
   */
  public static final SparseIntArray sViewsWithIds;

  /**
   * Starts with every bit set; the constructor's invalidateAll then replaces that value with 0x200
   * alone, and every later read and write happens under this object's lock.
   */
  public long mDirtyFlags = -1L;

  /**
   * Views that carry binding expressions but have no public field in the parent binding; the
   * number in each name is the view's slot in the bindings array.
   */
  public final LinearLayout mboundView0;

  public final LinearLayout mboundView1;

  public final LinearLayout mboundView11;

  public final LinearLayout mboundView13;

  public final LinearLayout mboundView2;

  public final PGSTextView mboundView5;

  public final LinearLayout mboundView6;

  public final PGSTextView mboundView8;

  public final PGSTextView mboundView9;

  /**
   * Click handlers are built once in the constructor and attached to views during the first full
   * binding pass.
   */
  @Nullable
  public final android.view.View.OnClickListener mCallback119;
  @Nullable
  public final android.view.View.OnClickListener mCallback117;
  @Nullable
  public final android.view.View.OnClickListener mCallback110;
  @Nullable
  public final android.view.View.OnClickListener mCallback113;
  @Nullable
  public final android.view.View.OnClickListener mCallback116;
  @Nullable
  public final android.view.View.OnClickListener mCallback114;
  @Nullable
  public final android.widget.CompoundButton.OnCheckedChangeListener mCallback120;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The slot numbers here must agree with the indices the constructor reads from the bindings
    // array; for example, slot 21 is cast to ComposeView.
    sViewsWithIds.put(R.id.bolbolPointEarningArea, 19);
    sViewsWithIds.put(R.id.image_view_expanded_login_signup_info, 20);
    sViewsWithIds.put(R.id.fragmentSignupLoginComposeView, 21);
    sViewsWithIds.put(R.id.input_view_password_expanded_login_signup, 22);
  }

  public SignupLoginBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the root once and fills an array of 23 views, the highest slot, 22, plus
    // one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }

  public SignupLoginBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 8 passed to super is the count of observed local fields, matching the localFieldId
    // values 0 to 7 used by onFieldChange and updateLiveDataRegistration.
    super(bindingComponent, root, 8,
        (LinearLayout) bindings[19],
        (PGSCheckBox) bindings[14],
        (PGSTextView) bindings[18],
        (PGSImageView) bindings[4],
        (PGSButton) bindings[16],
        (PGSButton) bindings[17],
        (ComposeView) bindings[21],
        (PGSTextView) bindings[3],
        (PGSImageView) bindings[20],
        (PGSImageView) bindings[12],
        (PGSInputView) bindings[22],
        (PGSPhoneNumberView) bindings[10],
        (PGSTextView) bindings[15],
        (PGSTextView) bindings[7]);
    // Clearing the tags after mapping removes the binding markers the layout carried, leaving
    // these views' tags free for other use.
    this.checkBox.setTag(null);
    this.errorText.setTag(null);
    this.titleIcon.setTag(null);
    this.primaryButton.setTag(null);
    this.secondaryButton.setTag(null);
    this.titleText.setTag(null);
    this.backImage.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView11 = (LinearLayout) bindings[11];
    this.mboundView11.setTag(null);
    this.mboundView13 = (LinearLayout) bindings[13];
    this.mboundView13.setTag(null);
    this.mboundView2 = (LinearLayout) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView5 = (PGSTextView) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView6 = (LinearLayout) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView8 = (PGSTextView) bindings[8];
    this.mboundView8.setTag(null);
    this.mboundView9 = (PGSTextView) bindings[9];
    this.mboundView9.setTag(null);
    this.phoneNumberView.setTag(null);
    this.infoText.setTag(null);
    this.subtitleText.setTag(null);
    // Tags the root with this binding so the binding can later be looked up from the view.
    setRootTag(root);
    // The number in each field name is not the source id; dispatch uses the second argument, e.g.
    // mCallback119 carries 7 and reaches continueWithoutRegister(true).
    mCallback119 = new callback.ClickHandler(this, 7);
    mCallback117 = new callback.ClickHandler(this, 2);
    mCallback110 = new callback.ClickHandler(this, 5);
    mCallback113 = new callback.ClickHandler(this, 1);
    mCallback116 = new callback.ClickHandler(this, 4);
    mCallback114 = new callback.ClickHandler(this, 6);
    // The checked-change handler gets 3, an id that none of the click handlers use.
    mCallback120 = new app.ui.generated.callback.OnCheckedChangeListener(this, 3);
    // Schedules the first full pass, which wires every listener and reads every value.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites rather than ORs. That is enough because every mask in executeBindings
        // includes 0x200, so this single bit makes the next pass redo everything.
        mDirtyFlags = 0x200L;
    }
    // requestRebind schedules the pass instead of running it here; further requests made before it
    // runs do not schedule another one.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True for any set bit, including the 0x200 left by construction until the first pass
        // runs.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void setPresenter(@Nullable SignupLoginPresenter Presenter) {
    this.presenter = Presenter;
    synchronized(this) {
        // Bit 0x100 is in every value mask, so a new presenter makes the next pass re-read all
        // eight LiveData and both direct presenter calls. It does not rewire the listeners, which
        // read this.presenter at click time.
        mDirtyFlags |= 0x100L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration, so case n handles the LiveData
    // registered as n; an unknown slot reports no change.
    switch (localFieldId) {
        case 0 :
            return onChangePresenterEarningIconLiveData((LiveData<Integer>) object, fieldId);
        case 1 :
            return onChangePresenterCollapsedLiveData((LiveData<Boolean>) object, fieldId);
        case 2 :
            return onChangePresenterCountryLiveData((LiveData<PhoneNumber>) object, fieldId);
        case 3 :
            return onChangePresenterBackgroundIconLiveData((LiveData<Integer>) object, fieldId);
        case 4 :
            return onChangePresenterFingerprintVisibleLiveData((LiveData<Boolean>) object, fieldId);
        case 5 :
            return onChangePresenterRememberMeLiveData((LiveData<Boolean>) object, fieldId);
        case 6 :
            return onChangePresenterRememberMeIconLiveData((LiveData<Integer>) object, fieldId);
        case 7 :
            return onChangePresenterEarningFieldLiveData((LiveData<PGSParametricLocalizedTextModel>) object, fieldId);
    }
    return false;
  }
  public final boolean onChangePresenterEarningIconLiveData(LiveData<Integer> PresenterEarningIconLiveData, int fieldId) {
    // LiveData reports its changes with field id 0; only then is bit 0x1 set and true returned,
    // which makes the base class request a rebind.
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
        return true;
    }
    return false;
  }
  /**
   * The remaining handlers follow the same pattern: slot n sets bit 1 << n, so slot 1 sets 0x2 and
   * slot 7 sets 0x80.
   */
  public final boolean onChangePresenterCollapsedLiveData(LiveData<Boolean> PresenterCollapsedLiveData, int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
        return true;
    }
    return false;
  }
  public final boolean onChangePresenterCountryLiveData(LiveData<PhoneNumber> PresenterCountryLiveData, int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
        return true;
    }
    return false;
  }
  public final boolean onChangePresenterBackgroundIconLiveData(LiveData<Integer> PresenterBackgroundIconLiveData, int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
        return true;
    }
    return false;
  }
  public final boolean onChangePresenterFingerprintVisibleLiveData(LiveData<Boolean> PresenterFingerprintVisibleLiveData, int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
        return true;
    }
    return false;
  }
  public final boolean onChangePresenterRememberMeLiveData(LiveData<Boolean> PresenterRememberMeLiveData, int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
        return true;
    }
    return false;
  }
  public final boolean onChangePresenterRememberMeIconLiveData(LiveData<Integer> PresenterRememberMeIconLiveData, int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
        return true;
    }
    return false;
  }
  public final boolean onChangePresenterEarningFieldLiveData(LiveData<PGSParametricLocalizedTextModel> PresenterEarningFieldLiveData, int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
        return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // The flags are copied and cleared under the lock, so a change arriving while the views
        // are being updated sets fresh bits and leads to another pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Read once into a local so the whole pass uses one presenter even if setPresenter runs
    // meanwhile.
    SignupLoginPresenter presenter = this.presenter;
    // These defaults apply when the presenter or a LiveData is missing; safeUnbox also maps a null
    // boxed value to 0 or false.
    int presenterEarningIconLiveDataGetValue = 0;
    int presenterBackgroundIconLiveDataGetValue = 0;
    int presenterRememberMeIconLiveDataGetValue = 0;
    boolean presenterCollapsedLiveDataGetValueNot = false;
    boolean presenterFingerprintVisibleLiveDataGetValue = false;
    boolean presenterRememberMeLiveDataGetValue = false;
    boolean presenterHasJaldeBexEarning = false;
    PhoneNumber presenterCountry = null;
    PGSParametricLocalizedTextModel presenterEarningFieldModel = null;
    PGSParametricLocalizedTextModel presenterEarningFieldLiveDataGetValue = null;

    // 0x3ff covers all ten bits; each value below is recomputed only when its own bit, the
    // presenter bit or the refresh bit is set.
    if ((dirtyFlags & 0x3ffL) != 0) {
        // With only 0x1 set after an earning-icon change, 0x301 matches here, while 0x302 to 0x380
        // and 0x300 do not. So only this LiveData is re-read, and only mboundView1's background is
        // updated below.
        if ((dirtyFlags & 0x301L) != 0) {
            LiveData<Integer> PresenterEarningIconLiveData = null;
            if (presenter != null) {
                // read presenter.earningIconLiveData
                PresenterEarningIconLiveData = presenter.getEarningIconLiveData();
            }
            // Registration moves the observer for slot 0 to the current LiveData, including when
            // the presenter returned a different one or null, so later updates arrive as
            // onFieldChange(0, ...).
            updateLiveDataRegistration(0, PresenterEarningIconLiveData);
            presenterEarningIconLiveDataGetValue = ViewDataBinding.safeUnbox(PresenterEarningIconLiveData != null ? PresenterEarningIconLiveData.getValue() : null);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            LiveData<Boolean> PresenterCollapsedLiveData = null;
            if (presenter != null) {
                // read presenter.collapsedLiveData
                PresenterCollapsedLiveData = presenter.getCollapsedLiveData();
            }
            updateLiveDataRegistration(1, PresenterCollapsedLiveData);
            boolean presenterCollapsedLiveDataGetValue = ViewDataBinding.safeUnbox(PresenterCollapsedLiveData != null ? PresenterCollapsedLiveData.getValue() : null);
            presenterCollapsedLiveDataGetValueNot = ViewDataBinding.safeUnbox(!presenterCollapsedLiveDataGetValue);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            LiveData<PhoneNumber> PresenterCountryLiveData = null;
            if (presenter != null) {
                // read presenter.countryLiveData
                PresenterCountryLiveData = presenter.getCountryLiveData();
            }
            updateLiveDataRegistration(2, PresenterCountryLiveData);
            // The PhoneNumber stays null when there is no LiveData or no value, and is passed on
            // to setPhoneUiModel as it is.
            if (PresenterCountryLiveData != null) {
                presenterCountry = PresenterCountryLiveData.getValue();
            }
        }
        if ((dirtyFlags & 0x308L) != 0) {
            LiveData<Integer> PresenterBackgroundIconLiveData = null;
            if (presenter != null) {
                // read presenter.backgroundIconLiveData
                PresenterBackgroundIconLiveData = presenter.getBackgroundIconLiveData();
            }
            updateLiveDataRegistration(3, PresenterBackgroundIconLiveData);
            presenterBackgroundIconLiveDataGetValue = ViewDataBinding.safeUnbox(PresenterBackgroundIconLiveData != null ? PresenterBackgroundIconLiveData.getValue() : null);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            LiveData<Boolean> PresenterFingerprintVisibleLiveData = null;
            if (presenter != null) {
                // read presenter.fingerprintVisibleLiveData
                PresenterFingerprintVisibleLiveData = presenter.getFingerprintVisibleLiveData();
            }
            updateLiveDataRegistration(4, PresenterFingerprintVisibleLiveData);
            presenterFingerprintVisibleLiveDataGetValue = ViewDataBinding.safeUnbox(PresenterFingerprintVisibleLiveData != null ? PresenterFingerprintVisibleLiveData.getValue() : null);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            LiveData<Boolean> PresenterRememberMeLiveData = null;
            if (presenter != null) {
                // read presenter.rememberMeLiveData
                PresenterRememberMeLiveData = presenter.getRememberMeLiveData();
            }
            updateLiveDataRegistration(5, PresenterRememberMeLiveData);
            presenterRememberMeLiveDataGetValue = ViewDataBinding.safeUnbox(PresenterRememberMeLiveData != null ? PresenterRememberMeLiveData.getValue() : null);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            LiveData<Integer> PresenterRememberMeIconLiveData = null;
            if (presenter != null) {
                // read presenter.rememberMeIconLiveData
                PresenterRememberMeIconLiveData = presenter.getRememberMeIconLiveData();
            }
            updateLiveDataRegistration(6, PresenterRememberMeIconLiveData);
            presenterRememberMeIconLiveDataGetValue = ViewDataBinding.safeUnbox(PresenterRememberMeIconLiveData != null ? PresenterRememberMeIconLiveData.getValue() : null);
        }
        // These two presenter calls are not observed: they run only for a new presenter or a full
        // refresh, so a change behind them reaches the views only after setPresenter or
        // invalidateAll.
        if ((dirtyFlags & 0x300L) != 0 && presenter != null) {
            presenterEarningFieldModel = presenter.buildEarningField();
            presenterHasJaldeBexEarning = presenter.hasJaldeBexEarning();
        }
        if ((dirtyFlags & 0x380L) != 0) {
            LiveData<PGSParametricLocalizedTextModel> PresenterEarningFieldLiveData = null;
            if (presenter != null) {
                // read presenter.earningFieldLiveData
                PresenterEarningFieldLiveData = presenter.getEarningFieldLiveData();
            }
            // Unlike the Integer and Boolean streams, the text model is not unboxed and stays null
            // when absent.
            updateLiveDataRegistration(7, PresenterEarningFieldLiveData);
            if (PresenterEarningFieldLiveData != null) {
                presenterEarningFieldLiveDataGetValue = PresenterEarningFieldLiveData.getValue();
            }
        }
    }
    if ((dirtyFlags & 0x320L) != 0) {
        // In the first pass this runs before the checkbox listener is set, so the initial value
        // does not reach onRememberMeChanged. Later, setChecked acts only when the state differs,
        // and such a change does go through the listener.
        CompoundButtonBindingAdapter.setChecked(this.checkBox, presenterRememberMeLiveDataGetValue);
    }
    if ((dirtyFlags & 0x200L) != 0) {
        // Listeners are attached only in a full refresh. Handler ids are errorText 7,
        // primaryButton 5, secondaryButton 6, backImage 2, mboundView2 1 and infoText 4; for
        // example, a tap on primaryButton reaches onForgotPasswordClicked.
        CompoundButtonBindingAdapter.setListeners(this.checkBox, mCallback120, null);
        this.errorText.setOnClickListener(mCallback119);
        this.primaryButton.setOnClickListener(mCallback110);
        this.secondaryButton.setOnClickListener(mCallback114);
        this.backImage.setOnClickListener(mCallback117);
        this.mboundView2.setOnClickListener(mCallback113);
        this.infoText.setOnClickListener(mCallback116);
    }
    if ((dirtyFlags & 0x340L) != 0) {
        ViewBindingsKt.setImageResourceIfSet(this.titleIcon, presenterRememberMeIconLiveDataGetValue);
    }
    if ((dirtyFlags & 0x302L) != 0) {
        // All four views get the negated collapsed value, so they change together whenever
        // collapsedLiveData changes.
        ViewBindingsKt.setVisibleState(this.secondaryButton, presenterCollapsedLiveDataGetValueNot);
        ViewBindingsKt.setVisibleState(this.mboundView11, presenterCollapsedLiveDataGetValueNot);
        ViewBindingsKt.setVisibleState(this.mboundView13, presenterCollapsedLiveDataGetValueNot);
        ViewBindingsKt.setVisibleState(this.phoneNumberView, presenterCollapsedLiveDataGetValueNot);
    }
    if ((dirtyFlags & 0x308L) != 0) {
        ViewBindingsKt.setTextColorRes(this.titleText, presenterBackgroundIconLiveDataGetValue);
    }
    if ((dirtyFlags & 0x380L) != 0) {
        ViewBindingsKt.applyTextStyle(this.titleText, presenterEarningFieldLiveDataGetValue);
    }
    if ((dirtyFlags & 0x320L) != 0) {
        // backImage is driven by the same remember-me value as the checkbox, read once above.
        ViewBindingsKt.setVisibleState(this.backImage, presenterRememberMeLiveDataGetValue);
    }
    if ((dirtyFlags & 0x301L) != 0) {
        ViewBindingsKt.setBackgroundColorRes(this.mboundView1, presenterEarningIconLiveDataGetValue);
    }
    if ((dirtyFlags & 0x300L) != 0) {
        // These four views and subtitleText depend only on the direct presenter calls, so they are
        // updated only when the 0x100 or 0x200 bit is set.
        ViewBindingsKt.setVisibleState(this.mboundView5, presenterHasJaldeBexEarning);
        ViewBindingsKt.setVisibleState(this.mboundView6, presenterHasJaldeBexEarning);
        ViewBindingsKt.setVisibleState(this.mboundView8, presenterHasJaldeBexEarning);
        ViewBindingsKt.setVisibleState(this.mboundView9, presenterHasJaldeBexEarning);
        ViewBindingsKt.applyTextStyle(this.subtitleText, presenterEarningFieldModel);
    }
    if ((dirtyFlags & 0x304L) != 0) {
        // setPhoneUiModel receives null when no country value is present.
        ViewBindingsKt.setPhoneUiModel(this.phoneNumberView, presenterCountry);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // sourceId is the number each handler was built with. The clicked view is not used, and every
    // case does nothing while no presenter is set.
    switch (sourceId) {
        case 6: {
            // presenter.onRegisterClicked(), the expanded signup button
            SignupLoginPresenter presenter2 = presenter;

            if (presenter2 != null) {
                presenter2.onRegisterClicked();
            }
            break;
        }
        case 7: {
            // presenter.continueWithoutRegister(true)
            SignupLoginPresenter presenter4 = presenter;

            if (presenter4 != null) {
                presenter4.continueWithoutRegister(true);
            }
            break;
        }
        case 2: {
            // presenter.onLoginClicked()
            SignupLoginPresenter presenter5 = presenter;

            if (presenter5 != null) {
                presenter5.onLoginClicked();
            }
            break;
        }
        case 5: {
            // presenter.onForgotPasswordClicked()
            SignupLoginPresenter presenter6 = presenter;

            if (presenter6 != null) {
                presenter6.onForgotPasswordClicked();
            }
            break;
        }
        case 1: {
            // presenter.toggleCollapsed()
            SignupLoginPresenter presenter7 = presenter;

            if (presenter7 != null) {
                presenter7.toggleCollapsed();
            }
            break;
        }
        case 4: {
            // presenter.navigateBack2(), which opens the fingerprint scan; the country code picker
            // has its own listener on the phone number view
            SignupLoginPresenter presenter8 = presenter;

            if (presenter8 != null) {
                presenter8.navigateBack2();
            }
            break;
        }
        default:
            break;
    }
  }

  @Override
  public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // The sourceId is not examined, so any checked-change handler built with this binding
        // reaches the same presenter call.
        SignupLoginPresenter presenter = this.presenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        boolean appResourcesChecked = false;

        presenterJavaLangObjectNull = (presenter) != (null);
        // With no presenter the change is dropped. Otherwise the new checked state and the button
        // go to onRememberMeChanged; the two branches differ only in the literal they pass.
        if (presenterJavaLangObjectNull) {
            appResourcesChecked = callbackArg_1;
            if (appResourcesChecked) {
                presenter.onRememberMeChanged(true, callbackArg_0);
            }
            else {
                presenter.onRememberMeChanged(false, callbackArg_0);
            }
        }
  }
}
