/*
 * Gives typed access to the views of the layout_total_amount_flight_fare layout: port code and
 * name texts for the initial and connection entries, fare summary title and price, passenger and
 * additional-info texts, three images, two info sections and two containers. Unlike the other
 * bindings here, inflate attaches the layout's views directly to the caller's parent and binds
 * against that parent, so the root is the parent itself. bind looks up nineteen required children
 * in a fixed order and throws an exception naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberix.mea.pegasus.ui.booking.totalamount.view.FlightFareInfoSectionView;
import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class TotalAmountFlightFareBinding implements ViewBinding {
    /**
     * Typed as View because, when built through inflate, the root is whatever parent the caller
     * supplied, not a view from the layout.
     */
    public final View rootView;

    public final PGSTextView additionalInfoText;

    /**
     * connectionInfoSection and initialInfoSection share one type and are told apart only by their
     * IDs in bind.
     */
    public final FlightFareInfoSectionView connectionInfoSection;

    /**
     * Field names are shorter than their IDs; for example, connectionDeparturePortCode comes from
     * layoutTotalAmountTextviewConnectionDepartureFlightConnectionPortCode, so search by ID when
     * tracing a field to the layout.
     */
    public final PGSTextView connectionArrivalFlightCode;

    public final PGSTextView connectionArrivalFlightName;

    public final PGSTextView connectionDeparturePortCode;

    public final PGSTextView connectionDeparturePortName;

    public final PGSImageView wayImage;

    public final PGSImageView expandArrow;

    public final PGSTextView fareSummaryPrice;

    public final PGSTextView fareSummaryTitle;

    public final PGSImageView flightIcon;

    /**
     * indicatorLayout and priceContainer are plain LinearLayouts found by ID, and none of their
     * own children are bound here.
     */
    public final LinearLayout indicatorLayout;

    public final FlightFareInfoSectionView initialInfoSection;

    public final PGSTextView initialArrivalPortCode;

    public final PGSTextView initialArrivalPortName;

    public final PGSTextView initialDeparturePortCode;

    public final PGSTextView initialDeparturePortName;

    public final PGSTextView passengerText;

    public final LinearLayout priceContainer;

    /**
     * The constructor takes views in lookup order, which differs from the field declaration order;
     * swapping two arguments of the same type, such as two PGSTextView port codes, still compiles,
     * so bind's argument list must stay aligned with this order.
     */
    public TotalAmountFlightFareBinding(View rootView, PGSImageView wayImage,
            PGSImageView flightIcon, PGSImageView expandArrow, LinearLayout indicatorLayout,
            FlightFareInfoSectionView connectionInfoSection,
            FlightFareInfoSectionView initialInfoSection, LinearLayout priceContainer,
            PGSTextView additionalInfoText, PGSTextView passengerText,
            PGSTextView connectionArrivalFlightCode, PGSTextView connectionArrivalFlightName,
            PGSTextView connectionDeparturePortCode, PGSTextView connectionDeparturePortName,
            PGSTextView fareSummaryPrice, PGSTextView fareSummaryTitle,
            PGSTextView initialArrivalPortCode, PGSTextView initialArrivalPortName,
            PGSTextView initialDeparturePortCode, PGSTextView initialDeparturePortName) {
        this.rootView = rootView;
        this.wayImage = wayImage;
        this.flightIcon = flightIcon;
        this.expandArrow = expandArrow;
        this.indicatorLayout = indicatorLayout;
        this.connectionInfoSection = connectionInfoSection;
        this.initialInfoSection = initialInfoSection;
        this.priceContainer = priceContainer;
        this.additionalInfoText = additionalInfoText;
        this.passengerText = passengerText;
        this.connectionArrivalFlightCode = connectionArrivalFlightCode;
        this.connectionArrivalFlightName = connectionArrivalFlightName;
        this.connectionDeparturePortCode = connectionDeparturePortCode;
        this.connectionDeparturePortName = connectionDeparturePortName;
        this.fareSummaryPrice = fareSummaryPrice;
        this.fareSummaryTitle = fareSummaryTitle;
        this.initialArrivalPortCode = initialArrivalPortCode;
        this.initialArrivalPortName = initialArrivalPortName;
        this.initialDeparturePortCode = initialDeparturePortCode;
        this.initialDeparturePortName = initialDeparturePortName;
    }

    @Override
    public View getRoot() {
        // After inflate, this returns the parent that was passed in, not a view created from the
        // layout.
        return rootView;
    }

    /**
     * There is no attachToParent flag here: attachment is unconditional, which is why parent must
     * be non-null.
     */
    public static TotalAmountFlightFareBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // This is checked up front because the views are attached to parent and parent is then
        // bound; a null parent fails here with an exception named after the argument.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The inflated views are attached to the parent, which then serves as the root.
        inflater.inflate(R.layout.layout_total_amount_flight_fare, parent);
        // bind runs on parent because the layout's views now sit among its children.
        return bind(parent);
    }

    /**
     * Accepts any view; when it is called outside inflate, rootView must already contain all
     * nineteen children, and it is kept as the binding's root as given.
     */
    public static TotalAmountFlightFareBinding bind(View rootView) {
        int id;
        // Each lookup sets id first, so breaking out reports the one that failed; for example, if
        // only the expand arrow is absent, the first two lookups succeed, the third leaves id at
        // layoutTotalAmountImageviewExpandArrow, and the message ends with that resource name.
        missingId: {
            // Lookups run in constructor parameter order; adding a view needs a lookup here, a
            // field, a constructor parameter and an argument in the final call, all in matching
            // positions.
            id = R.id.layoutTotalAmountFareDetailsWay;
            com.lorberix.mea.pegasus.ui.common.PGSImageView wayImage = ViewBindings.findChildViewById(rootView, id);
            if (wayImage == null) {
                break missingId;
            }
            id = R.id.layoutTotalAmountFlightIcon;
            com.lorberix.mea.pegasus.ui.common.PGSImageView flightIcon = ViewBindings.findChildViewById(rootView, id);
            if (flightIcon == null) {
                break missingId;
            }
            id = R.id.layoutTotalAmountImageviewExpandArrow;
            com.lorberix.mea.pegasus.ui.common.PGSImageView expandArrow = ViewBindings.findChildViewById(rootView, id);
            if (expandArrow == null) {
                break missingId;
            }
            id = R.id.layoutTotalAmountIndicatorLayout;
            android.widget.LinearLayout indicatorLayout = ViewBindings.findChildViewById(rootView, id);
            if (indicatorLayout == null) {
                break missingId;
            }
            // Both info sections are required, so a layout that lacks either one fails binding
            // instead of leaving a null field.
            id = R.id.layoutTotalAmountLayoutConnectionInfoSection;
            com.lorberix.mea.pegasus.ui.booking.totalamount.view.FlightFareInfoSectionView connectionInfoSection = ViewBindings.findChildViewById(rootView, id);
            if (connectionInfoSection == null) {
                break missingId;
            }
            id = R.id.layoutTotalAmountLayoutInitialInfoSection;
            com.lorberix.mea.pegasus.ui.booking.totalamount.view.FlightFareInfoSectionView initialInfoSection = ViewBindings.findChildViewById(rootView, id);
            if (initialInfoSection == null) {
                break missingId;
            }
            id = R.id.layoutTotalAmountPriceContainer;
            android.widget.LinearLayout priceContainer = ViewBindings.findChildViewById(rootView, id);
            if (priceContainer == null) {
                break missingId;
            }
            id = R.id.layoutTotalAmountTextViewAdditionalInfo;
            com.lorberix.mea.pegasus.ui.common.PGSTextView additionalInfoText = ViewBindings.findChildViewById(rootView, id);
            if (additionalInfoText == null) {
                break missingId;
            }
            // The passenger and additional-info texts are looked up before the port texts; moving
            // a lookup changes which ID is reported when several views are absent.
            id = R.id.layoutTotalAmountTextViewPassenger;
            com.lorberix.mea.pegasus.ui.common.PGSTextView passengerText = ViewBindings.findChildViewById(rootView, id);
            if (passengerText == null) {
                break missingId;
            }
            id = R.id.layoutTotalAmountTextviewConnectionArrivalFlightCode;
            com.lorberix.mea.pegasus.ui.common.PGSTextView connectionArrivalFlightCode = ViewBindings.findChildViewById(rootView, id);
            if (connectionArrivalFlightCode == null) {
                break missingId;
            }
            id = R.id.layoutTotalAmountTextviewConnectionArrivalFlightName;
            com.lorberix.mea.pegasus.ui.common.PGSTextView connectionArrivalFlightName = ViewBindings.findChildViewById(rootView, id);
            if (connectionArrivalFlightName == null) {
                break missingId;
            }
            id = R.id.layoutTotalAmountTextviewConnectionDepartureFlightConnectionPortCode;
            com.lorberix.mea.pegasus.ui.common.PGSTextView connectionDeparturePortCode = ViewBindings.findChildViewById(rootView, id);
            if (connectionDeparturePortCode == null) {
                break missingId;
            }
            id = R.id.layoutTotalAmountTextviewConnectionDepartureFlightConnectionPortName;
            com.lorberix.mea.pegasus.ui.common.PGSTextView connectionDeparturePortName = ViewBindings.findChildViewById(rootView, id);
            if (connectionDeparturePortName == null) {
                break missingId;
            }
            // The price is looked up before the title here, the reverse of the field declarations
            // above.
            id = R.id.layoutTotalAmountTextviewFareSummaryPrice;
            com.lorberix.mea.pegasus.ui.common.PGSTextView fareSummaryPrice = ViewBindings.findChildViewById(rootView, id);
            if (fareSummaryPrice == null) {
                break missingId;
            }
            id = R.id.layoutTotalAmountTextviewFareSummaryTitle;
            com.lorberix.mea.pegasus.ui.common.PGSTextView fareSummaryTitle = ViewBindings.findChildViewById(rootView, id);
            if (fareSummaryTitle == null) {
                break missingId;
            }
            id = R.id.layoutTotalAmountTextviewInitialArrivalFlightConnectionPortCode;
            com.lorberix.mea.pegasus.ui.common.PGSTextView initialArrivalPortCode = ViewBindings.findChildViewById(rootView, id);
            if (initialArrivalPortCode == null) {
                break missingId;
            }
            id = R.id.layoutTotalAmountTextviewInitialArrivalFlightConnectionPortName;
            com.lorberix.mea.pegasus.ui.common.PGSTextView initialArrivalPortName = ViewBindings.findChildViewById(rootView, id);
            if (initialArrivalPortName == null) {
                break missingId;
            }
            id = R.id.layoutTotalAmountTextviewInitialDepartureFlightPortCode;
            com.lorberix.mea.pegasus.ui.common.PGSTextView initialDeparturePortCode = ViewBindings.findChildViewById(rootView, id);
            if (initialDeparturePortCode == null) {
                break missingId;
            }
            id = R.id.layoutTotalAmountTextviewInitialDepartureFlightPortName;
            com.lorberix.mea.pegasus.ui.common.PGSTextView initialDeparturePortName = ViewBindings.findChildViewById(rootView, id);
            if (initialDeparturePortName == null) {
                break missingId;
            }
            // This is reached only after all nineteen lookups succeed, so no field of the binding
            // is null.
            return new TotalAmountFlightFareBinding(rootView, wayImage, flightIcon, expandArrow, indicatorLayout, connectionInfoSection, initialInfoSection, priceContainer, additionalInfoText, passengerText, connectionArrivalFlightCode, connectionArrivalFlightName, connectionDeparturePortCode, connectionDeparturePortName, fareSummaryPrice, fareSummaryTitle, initialArrivalPortCode, initialArrivalPortName, initialDeparturePortCode, initialDeparturePortName);
        }
        // getResourceName turns the numeric ID into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
