/*
 * Binds a date-selection layout: a LinearLayout root with a calendar picker, departure and return
 * tabs, their date and label texts, a one-way/return switch, an icon and an approve button. bind
 * resolves the ten child ids in a fixed sequence and builds the binding only when every one is
 * found. The first missing id ends the search with a NullPointerException naming it. Both inflate
 * overloads inflate the layout unattached and then call bind, so they end in the same checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.lorberix.mea.pegasus.ui.common.PGSButton;
import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSSwitchView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;
import com.squareup.timessquare.CalendarPickerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchFlightDateSelectionBinding implements ViewBinding {
    public final PGSButton approveButton;
    public final PGSImageView calendarIcon;
    public final CalendarPickerView calendarPickerView;
    public final PGSTextView departureDateText;
    public final PGSTextView departureLabel;
    public final CardView departureTab;
    public final PGSSwitchView oneWayReturnSwitch;
    public final LinearLayout root;
    public final PGSTextView returnDateText;
    public final PGSTextView returnLabel;
    public final CardView returnTab;

    /**
     * Parameters are positional: the first CardView is the departure tab and the second the return
     * tab. The four text views go departure date, departure label, return date, return label.
     * Views of the same type are told apart only by position, so reordering arguments still
     * compiles but swaps them.
     */
    public SearchFlightDateSelectionBinding(LinearLayout linearLayout, PGSButton pGSButton, PGSImageView pGSImageView, CalendarPickerView calendarPickerView2, CardView cardView, CardView cardView2, PGSSwitchView pGSSwitchView, PGSTextView pGSTextView, PGSTextView pGSTextView2, PGSTextView pGSTextView3, PGSTextView pGSTextView4) {
        this.root = linearLayout;
        this.approveButton = pGSButton;
        this.calendarIcon = pGSImageView;
        this.calendarPickerView = calendarPickerView2;
        this.departureTab = cardView;
        this.returnTab = cardView2;
        this.oneWayReturnSwitch = pGSSwitchView;
        this.departureDateText = pGSTextView;
        this.departureLabel = pGSTextView2;
        this.returnDateText = pGSTextView3;
        this.returnLabel = pGSTextView4;
    }

    public static SearchFlightDateSelectionBinding bind(View view) {
        // i is reassigned right before each lookup, so when a nested check fails it still holds
        // that lookup's id. For example, if the button and icon exist but the calendar is missing,
        // i is activitySearchFlightDateSelectionCalendarPickerView and the message ends with that
        // id's resource name.
        int i = R.id.activitySearchFlightDateSelectionButtonApprove;
        PGSButton pGSButton = (PGSButton) ViewBindings.findChildViewById(view, R.id.activitySearchFlightDateSelectionButtonApprove);
        if (pGSButton != null) {
            i = R.id.activitySearchFlightDateSelectionCalendarIcon;
            PGSImageView pGSImageView = (PGSImageView) ViewBindings.findChildViewById(view, R.id.activitySearchFlightDateSelectionCalendarIcon);
            if (pGSImageView != null) {
                i = R.id.activitySearchFlightDateSelectionCalendarPickerView;
                // Each cast assumes the layout's view type: a view found under an id but of a
                // different class throws ClassCastException, not the missing-view exception.
                CalendarPickerView calendarPickerView2 = (CalendarPickerView) ViewBindings.findChildViewById(view, R.id.activitySearchFlightDateSelectionCalendarPickerView);
                if (calendarPickerView2 != null) {
                    i = R.id.activitySearchFlightDateSelectionDepartureTab;
                    CardView cardView = (CardView) ViewBindings.findChildViewById(view, R.id.activitySearchFlightDateSelectionDepartureTab);
                    if (cardView != null) {
                        i = R.id.activitySearchFlightDateSelectionReturnTab;
                        CardView cardView2 = (CardView) ViewBindings.findChildViewById(view, R.id.activitySearchFlightDateSelectionReturnTab);
                        if (cardView2 != null) {
                            i = R.id.activitySearchFlightDateSelectionSwitchViewOneWayReturn;
                            PGSSwitchView pGSSwitchView = (PGSSwitchView) ViewBindings.findChildViewById(view, R.id.activitySearchFlightDateSelectionSwitchViewOneWayReturn);
                            if (pGSSwitchView != null) {
                                i = R.id.activitySearchFlightDateSelectionTextViewDepartureDate;
                                PGSTextView pGSTextView = (PGSTextView) ViewBindings.findChildViewById(view, R.id.activitySearchFlightDateSelectionTextViewDepartureDate);
                                if (pGSTextView != null) {
                                    i = R.id.activitySearchFlightDateSelectionTextViewDepartureLabel;
                                    PGSTextView pGSTextView2 = (PGSTextView) ViewBindings.findChildViewById(view, R.id.activitySearchFlightDateSelectionTextViewDepartureLabel);
                                    if (pGSTextView2 != null) {
                                        i = R.id.activitySearchFlightDateSelectionTextViewReturnDate;
                                        PGSTextView pGSTextView3 = (PGSTextView) ViewBindings.findChildViewById(view, R.id.activitySearchFlightDateSelectionTextViewReturnDate);
                                        if (pGSTextView3 != null) {
                                            i = R.id.activitySearchFlightDateSelectionTextViewReturnLabel;
                                            PGSTextView pGSTextView4 = (PGSTextView) ViewBindings.findChildViewById(view, R.id.activitySearchFlightDateSelectionTextViewReturnLabel);
                                            if (pGSTextView4 != null) {
                                                // Reached only after all ten lookups succeed; the
                                                // root is cast to LinearLayout here.
                                                return new SearchFlightDateSelectionBinding((LinearLayout) view, pGSButton, pGSImageView, calendarPickerView2, cardView, cardView2, pGSSwitchView, pGSTextView, pGSTextView2, pGSTextView3, pGSTextView4);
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
        // getResourceName turns the stored id into a readable resource name for the message. It
        // throws Resources.NotFoundException if the id has no name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * This form has no parent: it passes null and false, which skips addView and applies no parent
     * layout params.
     */
    public static SearchFlightDateSelectionBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }

    public static SearchFlightDateSelectionBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing viewGroup with attach set to false lets LayoutInflater take layout params from
        // the parent without adding the view. The addView below does the attaching and needs a
        // non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.activity_search_flight_date_selection, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
