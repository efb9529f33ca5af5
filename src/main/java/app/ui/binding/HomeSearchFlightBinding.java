/*
 * Binds the flight search layout. bind finds sixteen required child views under a given root, and
 * inflate expands the layout straight into a parent and then binds that parent. Unlike the
 * LinearLayout-rooted bindings here, the root is kept as a plain View with no cast, so any
 * ViewGroup whose children contain all the IDs can be bound. Ports, dates and passengers are each
 * a PGSSearchFlightItemView, alongside the search button, shadow wrappers, the port switch image,
 * the recent search list and a ComposeView. The first absent ID in lookup order ends binding with
 * a NullPointerException that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberix.mea.pegasus.ui.common.PGSButton;
import com.lorberix.mea.pegasus.ui.common.PGSHomeActionCardView;
import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSSearchFlightItemView;
import com.lorberix.mea.pegasus.ui.common.ShadowLayout;
import com.renbefen.pegasus.R;

public final class HomeSearchFlightBinding implements ViewBinding {
    /**
     * Typed as View because bind never casts it; after inflate this is the caller's parent, not a
     * view created from the layout.
     */
    public final View rootView;
    public final PGSSearchFlightItemView arrivalPort;
    public final PGSButton searchButton;
    public final ShadowLayout searchButtonShadow;
    public final PGSImageView calendarImage;
    public final LinearLayout dateArea;
    public final PGSSearchFlightItemView departureDate;
    public final PGSSearchFlightItemView departurePort;
    public final ShadowLayout imageViewShadow;
    public final PGSSearchFlightItemView passengerList;
    public final LinearLayout portArea;
    public final RecyclerView lastSearchList;
    public final PGSSearchFlightItemView returnDate;
    public final ComposeView switchComposeView;
    public final PGSHomeActionCardView tripFinder;
    public final PGSImageView portSwitchImage;
    public final View notchDashline;

    /**
     * Stores the references without checks; bind is what guarantees that none is null.
     */
    public HomeSearchFlightBinding(View rootView,  PGSSearchFlightItemView arrivalPort,  PGSButton searchButton,  ShadowLayout searchButtonShadow,  PGSImageView calendarImage,  LinearLayout dateArea,  PGSSearchFlightItemView departureDate,  PGSSearchFlightItemView departurePort,  ShadowLayout imageViewShadow,  PGSSearchFlightItemView passengerList,  LinearLayout portArea,  RecyclerView lastSearchList,  PGSSearchFlightItemView returnDate,  ComposeView switchComposeView,  PGSHomeActionCardView tripFinder,  PGSImageView portSwitchImage,  View notchDashline) {
        this.rootView = rootView;
        this.arrivalPort = arrivalPort;
        this.searchButton = searchButton;
        this.searchButtonShadow = searchButtonShadow;
        this.calendarImage = calendarImage;
        this.dateArea = dateArea;
        this.departureDate = departureDate;
        this.departurePort = departurePort;
        this.imageViewShadow = imageViewShadow;
        this.passengerList = passengerList;
        this.portArea = portArea;
        this.lastSearchList = lastSearchList;
        this.returnDate = returnDate;
        this.switchComposeView = switchComposeView;
        this.tripFinder = tripFinder;
        this.portSwitchImage = portSwitchImage;
        this.notchDashline = notchDashline;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Each ID is assigned to id before its lookup, so breaking out of missingId leaves id naming
     * the absent view. Example: if every view is present except the recent search RecyclerView,
     * ten lookups succeed, id holds layoutHomePageSearchFlightRecyclerViewLastSearch, and the
     * thrown message shows that resource name.
     */
    public static HomeSearchFlightBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.layoutHomePageSearchFlightArrivalPort;

             // The search covers the subtrees of rootView's children, not rootView itself; a root
             // that is not a ViewGroup yields null here and fails on the arrival port ID.
             PGSSearchFlightItemView arrivalPort = ViewBindings.findChildViewById(rootView, id);
            if (arrivalPort == null) {
                break missingId;
            }

            id = R.id.layoutHomePageSearchFlightButtonSearch;

             PGSButton searchButton = ViewBindings.findChildViewById(rootView, id);
            if (searchButton == null) {
                break missingId;
            }

            id = R.id.layoutHomePageSearchFlightButtonSearchShadowLayout;

             ShadowLayout searchButtonShadow = ViewBindings.findChildViewById(rootView, id);
            if (searchButtonShadow == null) {
                break missingId;
            }

            id = R.id.layoutHomePageSearchDalraToImage;

             PGSImageView calendarImage = ViewBindings.findChildViewById(rootView, id);
            if (calendarImage == null) {
                break missingId;
            }

            id = R.id.layoutHomePageSearchFlightDateArea;

             LinearLayout dateArea = ViewBindings.findChildViewById(rootView, id);
            if (dateArea == null) {
                break missingId;
            }

            id = R.id.layoutHomePageSearchFlightDepartureDate;

             PGSSearchFlightItemView departureDate = ViewBindings.findChildViewById(rootView, id);
            if (departureDate == null) {
                break missingId;
            }

            id = R.id.layoutHomePageSearchFlightDeparturePort;

             PGSSearchFlightItemView departurePort = ViewBindings.findChildViewById(rootView, id);
            if (departurePort == null) {
                break missingId;
            }

            id = R.id.layoutHomePageSearchFlightImageViewShadowLayout;

             ShadowLayout imageViewShadow = ViewBindings.findChildViewById(rootView, id);
            if (imageViewShadow == null) {
                break missingId;
            }

            id = R.id.layoutHomePageSearchFlightPassengerList;

             PGSSearchFlightItemView passengerList = ViewBindings.findChildViewById(rootView, id);
            if (passengerList == null) {
                break missingId;
            }

            id = R.id.layoutHomePageSearchFlightPortArea;

             LinearLayout portArea = ViewBindings.findChildViewById(rootView, id);
            if (portArea == null) {
                break missingId;
            }

            id = R.id.layoutHomePageSearchFlightRecyclerViewLastSearch;

             RecyclerView lastSearchList = ViewBindings.findChildViewById(rootView, id);
            if (lastSearchList == null) {
                break missingId;
            }

            id = R.id.layoutHomePageSearchFlightReturnDate;

             PGSSearchFlightItemView returnDate = ViewBindings.findChildViewById(rootView, id);
            if (returnDate == null) {
                break missingId;
            }

            id = R.id.layoutHomePageSearchFlightSwitchComposeView;

             ComposeView switchComposeView = ViewBindings.findChildViewById(rootView, id);
            if (switchComposeView == null) {
                break missingId;
            }

            id = R.id.layoutHomePageSearchFlightTripFinder;

             PGSHomeActionCardView tripFinder = ViewBindings.findChildViewById(rootView, id);
            if (tripFinder == null) {
                break missingId;
            }

            id = R.id.layoutHomePageSearchPortSwitchImage;

             PGSImageView portSwitchImage = ViewBindings.findChildViewById(rootView, id);
            if (portSwitchImage == null) {
                break missingId;
            }

            id = R.id.layoutSearchFlightViewNotchDashline;

             // Looked up as a plain View, so a view of any type with this ID satisfies it.
             View notchDashline = ViewBindings.findChildViewById(rootView, id);
            if (notchDashline == null) {
                break missingId;
            }

            // rootView is passed through uncast, so the holder's root is exactly the view given to
            // bind.
            return new HomeSearchFlightBinding(rootView, arrivalPort, searchButton, searchButtonShadow, calendarImage, dateArea, departureDate, departurePort, imageViewShadow, passengerList, portArea, lastSearchList, returnDate, switchComposeView, tripFinder, portSwitchImage, notchDashline);
        }

        // Reached only through a break; the resource name is more useful in the message than the
        // raw int.
        String missingId = rootView.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    /**
     * Requires a parent because the layout is inflated directly into it; no variant returns a
     * detached root.
     */
    public static HomeSearchFlightBinding inflate( LayoutInflater inflater,  ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated content to the non-null parent and
        // returns the parent itself.
        inflater.inflate(R.layout.layout_search_flight, parent);
        // Binding the parent means the lookup walks all of the parent's children in order. If the
        // parent already held a view with one of these IDs before the inflate, the first match in
        // child order is the one that gets bound.
        return bind(parent);
    }

}
