/*
 * Binds the my flights header list item, collecting two image views, a plain View, two linear
 * layouts, a constraint layout and five text views below a root. inflate expands the layout
 * directly into a required parent and binds that parent, so the parent becomes the root and no new
 * root view is created. bind checks each child in a fixed order and returns only when all eleven
 * are present; otherwise it throws a NullPointerException naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MyFlightsHeaderBinding implements ViewBinding {
    public final ConstraintLayout headerLayout;
    public final PGSTextView optionDate;
    public final PGSTextView passengerCount;
    public final PGSImageView pnrCopyButton;
    public final LinearLayout pnrLinearLayout;
    public final PGSTextView pnrNo;
    public final PGSTextView pnrNoLabel;
    public final PGSImageView pnrStatusIcon;
    public final LinearLayout pnrStatusLayout;
    /**
     * Held as a plain View, so no cast is applied and any view type under that ID is accepted.
     */
    public final View pnrStatusIndicator;
    public final PGSTextView pnrStatusInfo;
    /**
     * The parent from inflate or the view given to bind; it is never cast to a layout type.
     */
    public final View rootView;

    /**
     * Parameters run root, status icon, header layout, status layout, PNR layout, copy button,
     * indicator, then the five text views; bind must keep this order, since several share a type
     * and a swap would still compile.
     */
    public MyFlightsHeaderBinding(View view, PGSImageView imageView, ConstraintLayout constraintLayout, LinearLayout linearLayout, LinearLayout linearLayout2, PGSImageView imageView2, View view2, PGSTextView textView, PGSTextView textView2, PGSTextView textView3, PGSTextView textView4, PGSTextView textView5) {
        this.rootView = view;
        this.pnrStatusIcon = imageView;
        this.headerLayout = constraintLayout;
        this.pnrStatusLayout = linearLayout;
        this.pnrLinearLayout = linearLayout2;
        this.pnrCopyButton = imageView2;
        this.pnrStatusIndicator = view2;
        this.pnrNo = textView;
        this.pnrNoLabel = textView2;
        this.pnrStatusInfo = textView3;
        this.optionDate = textView4;
        this.passengerCount = textView5;
    }

    /**
     * Unlike overloads that take attachToParent, this one has no detached mode: the parent must be
     * non-null and always receives the inflated children.
     */
    public static MyFlightsHeaderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (viewGroup != null) {
            // The views are inflated straight into the parent, which then serves as the root.
            layoutInflater.inflate(R.layout.list_item_my_flights_header, viewGroup);
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }

    /**
     * i tracks the ID under lookup so a failure reports the first missing child; the last two
     * lookups use IDs prefixed listItemSearchFlightHeader, so the layout must define those IDs for
     * binding to succeed.
     */
    public static MyFlightsHeaderBinding bind(View view) {
        int i = R.id.listItemMyFlightsHeaderImageViewPnrStatusIcon;
        PGSImageView imageView = (PGSImageView) ViewBindings.findChildViewById(view, R.id.listItemMyFlightsHeaderImageViewPnrStatusIcon);
        if (imageView != null) {
            i = R.id.listItemMyFlightsHeaderLayout;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.listItemMyFlightsHeaderLayout);
            if (constraintLayout != null) {
                i = R.id.listItemMyFlightsHeaderLayoutPnrStatus;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.listItemMyFlightsHeaderLayoutPnrStatus);
                if (linearLayout != null) {
                    i = R.id.listItemMyFlightsHeaderLinearLayoutPnr;
                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.listItemMyFlightsHeaderLinearLayoutPnr);
                    if (linearLayout2 != null) {
                        i = R.id.listItemMyFlightsHeaderPnrCopyButton;
                        PGSImageView imageView2 = (PGSImageView) ViewBindings.findChildViewById(view, R.id.listItemMyFlightsHeaderPnrCopyButton);
                        if (imageView2 != null) {
                            i = R.id.listItemMyFlightsHeaderPnrStatusViewIndicator;
                            View statusIndicator = ViewBindings.findChildViewById(view, R.id.listItemMyFlightsHeaderPnrStatusViewIndicator);
                            if (statusIndicator != null) {
                                i = R.id.listItemMyFlightsHeaderTextViewPnrNo;
                                PGSTextView textView = (PGSTextView) ViewBindings.findChildViewById(view, R.id.listItemMyFlightsHeaderTextViewPnrNo);
                                if (textView != null) {
                                    i = R.id.listItemMyFlightsHeaderTextViewPnrNoLabel;
                                    PGSTextView textView2 = (PGSTextView) ViewBindings.findChildViewById(view, R.id.listItemMyFlightsHeaderTextViewPnrNoLabel);
                                    if (textView2 != null) {
                                        i = R.id.listItemMyFlightsHeaderTextViewPnrStatusInfo;
                                        PGSTextView textView3 = (PGSTextView) ViewBindings.findChildViewById(view, R.id.listItemMyFlightsHeaderTextViewPnrStatusInfo);
                                        if (textView3 != null) {
                                            i = R.id.listItemSearchFlightHeaderPnrOptionDate;
                                            PGSTextView textView4 = (PGSTextView) ViewBindings.findChildViewById(view, R.id.listItemSearchFlightHeaderPnrOptionDate);
                                            if (textView4 != null) {
                                                i = R.id.listItemSearchFlightHeaderTextViewPassengerCount;
                                                PGSTextView textView5 = (PGSTextView) ViewBindings.findChildViewById(view, R.id.listItemSearchFlightHeaderTextViewPassengerCount);
                                                if (textView5 != null) {
                                                    return new MyFlightsHeaderBinding(view, imageView, constraintLayout, linearLayout, linearLayout2, imageView2, statusIndicator, textView, textView2, textView3, textView4, textView5);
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
        // For example, if the copy button is missing, the first four lookups pass, i holds the
        // copy button ID, and its resource name ends the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Returns the root exactly as supplied, typed only as View.
     */
    @Override
    public View getRoot() {
        return this.rootView;
    }
}
