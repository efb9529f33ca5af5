/*
 * Binds the fragment_point_transfer_form layout, whose root is a ConstraintLayout, to twelve typed
 * fields. inflate creates the tree without attaching it, adds it to the parent if asked, and calls
 * bind. bind looks up eleven children in a fixed order, each lookup running only after the
 * previous one succeeded, then passes them by position to the constructor, which maps each
 * argument to its field. If any lookup returns null, the id being searched at that moment is
 * reported in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberix.mea.pegasus.ui.common.PGSButton;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.lorberix.mea.pegasus.ui.membership.calnezo.transferform.widgets.CalneZoLimitInfoView;
import com.lorberix.mea.pegasus.ui.membership.calnezo.transferform.widgets.CalneZoRecipientInfoView;
import com.renbefen.pegasus.R;

public final class FragmentCalneZoFormBinding implements ViewBinding {
    public final PGSButton sendButton;
    public final LinearLayout errorLayout;
    public final CalneZoLimitInfoView receivingInfo;
    public final CalneZoLimitInfoView sendingInfo;
    public final PGSTextView limitInfoTextView;
    public final LinearLayout formContainer;
    public final ConstraintLayout rootView;
    public final LinearLayout resetInfoLayout;
    public final PGSTextView resetInfoTextView;
    public final CalneZoRecipientInfoView recipientInfo;
    public final PGSTextView errorTextView;
    public final PGSTextView infoTextView;

    /**
     * Callers supply the parent and the attach flag; with attachToRoot true the parent must be
     * non-null, because addView is called on it.
     */
    public static FragmentCalneZoFormBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        // Inflating with attach false makes the call return the layout root, which bind later
        // casts to ConstraintLayout.
        View inflate = layoutInflater.inflate(R.layout.fragment_point_transfer_form, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static FragmentCalneZoFormBinding bind(View view) {
        // Lookups follow id order, not field order, and i is updated before each one so the error
        // names the first id not found. For example, if the send button and container are found
        // but the reset-info LinearLayout is not, the message carries
        // fragment_point_transfer_form_limit_linearlayout_reset_info.
        int i = R.id.fragment_point_transfer_form_button_send;
        PGSButton button = (PGSButton) ViewBindings.findChildViewById(view, i);
        if (button != null) {
            i = R.id.fragment_point_transfer_form_container;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
            if (linearLayout != null) {
                i = R.id.fragment_point_transfer_form_limit_linearlayout_reset_info;
                // This chain finds three LinearLayouts (container, reset info, error); only their
                // ids tell them apart, and argument position carries them to the right fields.
                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                if (linearLayout2 != null) {
                    i = R.id.fragment_point_transfer_form_limit_receiving_info;
                    CalneZoLimitInfoView calneZoLimitInfoView = (CalneZoLimitInfoView) ViewBindings.findChildViewById(view, i);
                    if (calneZoLimitInfoView != null) {
                        i = R.id.fragment_point_transfer_form_limit_sending_info;
                        // Receiving and sending info share the type CalneZoLimitInfoView.
                        // Only the id tells them apart, and the constructor relies on this
                        // argument order.
                        CalneZoLimitInfoView calneZoLimitInfoView2 = (CalneZoLimitInfoView) ViewBindings.findChildViewById(view, i);
                        if (calneZoLimitInfoView2 != null) {
                            i = R.id.fragment_point_transfer_form_limit_textview_reset_info;
                            // Four PGSTextView lookups follow, in the order reset info, error,
                            // info, limit info.
                            PGSTextView textView = (PGSTextView) ViewBindings.findChildViewById(view, i);
                            if (textView != null) {
                                i = R.id.fragment_point_transfer_form_linearlayout_error;
                                LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                if (linearLayout3 != null) {
                                    i = R.id.fragment_point_transfer_form_recipient_info;
                                    CalneZoRecipientInfoView calneZoRecipientInfoView = (CalneZoRecipientInfoView) ViewBindings.findChildViewById(view, i);
                                    if (calneZoRecipientInfoView != null) {
                                        i = R.id.fragment_point_transfer_form_textview_error;
                                        PGSTextView textView2 = (PGSTextView) ViewBindings.findChildViewById(view, i);
                                        if (textView2 != null) {
                                            i = R.id.fragment_point_transfer_form_textview_info;
                                            PGSTextView textView3 = (PGSTextView) ViewBindings.findChildViewById(view, i);
                                            if (textView3 != null) {
                                                i = R.id.fragment_point_transfer_form_textview_limit_info;
                                                PGSTextView textView4 = (PGSTextView) ViewBindings.findChildViewById(view, i);
                                                if (textView4 != null) {
                                                    // All eleven children were found. The root is cast
                                                    // to ConstraintLayout, which throws
                                                    // ClassCastException for any other root type.
                                                    return new FragmentCalneZoFormBinding((ConstraintLayout) view, button, linearLayout, linearLayout2, calneZoLimitInfoView, calneZoLimitInfoView2, textView, linearLayout3, calneZoRecipientInfoView, textView2, textView3, textView4);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; i still holds that lookup's id.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Parameters arrive in bind's lookup order, not field order. Several share a type (three
     * LinearLayout, two CalneZoLimitInfoView, four PGSTextView), so swapping two of the same type
     * still compiles but binds the wrong view. The mapping is linearLayout to formContainer,
     * linearLayout2 to resetInfoLayout, linearLayout3 to errorLayout, textView to
     * resetInfoTextView, textView2 to errorTextView, textView3 to infoTextView and textView4 to
     * limitInfoTextView.
     */
    public FragmentCalneZoFormBinding(ConstraintLayout constraintLayout, PGSButton button, LinearLayout linearLayout, LinearLayout linearLayout2, CalneZoLimitInfoView calneZoLimitInfoView, CalneZoLimitInfoView calneZoLimitInfoView2, PGSTextView textView, LinearLayout linearLayout3, CalneZoRecipientInfoView calneZoRecipientInfoView, PGSTextView textView2, PGSTextView textView3, PGSTextView textView4) {
        this.rootView = constraintLayout;
        this.sendButton = button;
        this.formContainer = linearLayout;
        this.resetInfoLayout = linearLayout2;
        this.receivingInfo = calneZoLimitInfoView;
        this.sendingInfo = calneZoLimitInfoView2;
        this.resetInfoTextView = textView;
        this.errorLayout = linearLayout3;
        this.recipientInfo = calneZoRecipientInfoView;
        this.errorTextView = textView2;
        this.infoTextView = textView3;
        this.limitInfoTextView = textView4;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
