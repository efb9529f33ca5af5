/*
 * Data binding that extends OtpFragmentBinding and sends clicks to an SmsOtpPresenter. The
 * constructor passes slots of the view array to the parent constructor, keeps the ScrollView root,
 * creates one click listener and calls w(), which sets the dirty flags to 2. setPresenter ORs in
 * bit 1. m() takes the flags, clears them, and attaches the listener only when the value 2 is
 * present.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import com.lorberix.mea.android.ui.views.MTSProgressBar;
import com.lorberix.mea.pegasus.ui.common.PGSButton;
import com.lorberix.mea.pegasus.ui.common.PGSInputView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import callback.ClickHandler;
import otp.SmsOtpPresenter;
import v3.e_2;
import v3.n_2;

public class OtpBinding extends OtpFragmentBinding implements ClickHandler.CallbackListener {
    public static final n_2.i_2 sIncludes = null;
    /**
     * Maps each layout id to its slot in the array the constructor reads; slots 0 and 1 are not
     * listed here.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1, so every bit is set until the constructor's w() call replaces it with 2. It is
     * read and written only inside synchronized(this).
     */
    public long mDirtyFlags = -1;
    public final ScrollView scrollView;
    public final View.OnClickListener submitClickListener;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.fragment_otp_textview_title, 2);
        sparseIntArray.put(R.id.fragment_otp_textview_subtitle, 3);
        sparseIntArray.put(R.id.fragment_otp_textview_timer_info, 4);
        sparseIntArray.put(R.id.fragment_otp_progress_bar, 5);
        sparseIntArray.put(R.id.fragment_otp_textview_time, 6);
        sparseIntArray.put(R.id.fragment_otp_input_code, 7);
        sparseIntArray.put(R.id.fragment_otp_view_extra_space, 8);
        sparseIntArray.put(R.id.fragment_otp_button_submit, 9);
    }

    public OtpBinding(e_2 bindingComponent, View view) {
        this(bindingComponent, view, n_2.z(bindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    public OtpBinding(e_2 bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 0, (PGSButton) objArr[9], (PGSInputView) objArr[7], (MTSProgressBar) objArr[5], (PGSTextView) objArr[1], (PGSTextView) objArr[3], (PGSTextView) objArr[6], (PGSTextView) objArr[4], (PGSTextView) objArr[2], (View) objArr[8]);
        this.titleText.setTag(null);
        ScrollView scrollView2 = (ScrollView) objArr[0];
        this.scrollView = scrollView2;
        scrollView2.setTag(null);
        K(view);
        this.submitClickListener = new ClickHandler(this, 1);
        w();
    }

    @Override
    public boolean u() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void w() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        F();
    }

    @Override
    public boolean B(int localFieldId, Object field, int fieldId) {
        return false;
    }

    @Override
    public void setPresenter(SmsOtpPresenter smsOtpPresenter) {
        this.mPresenter = smsOtpPresenter;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        e(7);
        super.F();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // mPresenter is read once into a local, so the null check and the call use the same
        // reference. With no presenter set, a click does nothing.
        SmsOtpPresenter smsOtpPresenter = this.mPresenter;
        if (smsOtpPresenter != null) {
            smsOtpPresenter.tryAutoSubmit();
        }
    }

    @Override
    public void m() {
        long dirtyFlags;
        synchronized (this) {
            // Worked example: the constructor leaves 2 and setPresenter makes it 3. This pass
            // reads 3, 3 & 2 is non-zero, so the listener is attached, and the flags drop to 0. A
            // later setPresenter on its own gives 1, and 1 & 2 is 0, so the listener is not set
            // again.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Bit 2 is set by w(); the click listener is attached on the following binding pass.
        boolean invalidated = (dirtyFlags & 2) != 0;
        if (invalidated) {
            this.titleText.setOnClickListener(this.submitClickListener);
        }
    }
}
