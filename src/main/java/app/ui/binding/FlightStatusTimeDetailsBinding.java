/*
 * Gives typed access to the six text views of layout_flight_status_time_details_view, one each for
 * scheduled, estimated and actual arrival and departure. inflate builds the layout detached,
 * attaches it when asked, and passes the root to bind. bind looks up the six views by id in a
 * fixed order and builds the instance only when every one is present. Otherwise it throws a
 * NullPointerException naming the first id that was missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class FlightStatusTimeDetailsBinding implements ViewBinding {
    /**
     * Root handed out by getRoot; bind supplies the view it was given, cast to LinearLayout.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final PGSTextView actualArrivalTime;

    @NonNull
    public final PGSTextView actualDepartureTime;

    @NonNull
    public final PGSTextView estimatedArrivalTime;

    @NonNull
    public final PGSTextView estimatedDepartureTime;

    @NonNull
    public final PGSTextView scheduledArrivalTime;

    @NonNull
    public final PGSTextView scheduledDepartureTime;

    /**
     * Assigns the arguments as given without checks; bind is the path that confirms each view
     * exists.
     */
    public FlightStatusTimeDetailsBinding(@NonNull LinearLayout rootView,
            @NonNull PGSTextView actualArrivalTime, @NonNull PGSTextView actualDepartureTime,
            @NonNull PGSTextView estimatedArrivalTime,
            @NonNull PGSTextView estimatedDepartureTime,
            @NonNull PGSTextView scheduledArrivalTime,
            @NonNull PGSTextView scheduledDepartureTime) {
        this.rootLayout = rootView;
        this.actualArrivalTime = actualArrivalTime;
        this.actualDepartureTime = actualDepartureTime;
        this.estimatedArrivalTime = estimatedArrivalTime;
        this.estimatedDepartureTime = estimatedDepartureTime;
        this.scheduledArrivalTime = scheduledArrivalTime;
        this.scheduledDepartureTime = scheduledDepartureTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FlightStatusTimeDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent while passing false lets the root take layout params from that
        // parent without being added yet.
        View root = inflater.inflate(R.layout.layout_flight_status_time_details_view, parent, false);
        // When attachToParent is true the parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FlightStatusTimeDetailsBinding bind(@NonNull View rootView) {
        // The id of each lookup is kept so that a missing view can be reported by name.
        int id;
        // Breaking out of this labelled block skips the return. If only the estimated departure
        // view is absent, the first three lookups pass, id then holds its id, and the error path
        // reports it.
        missingId: {
            id = R.id.layout_flight_status_time_details_view_actual_arrival_time;
            PGSTextView actualArrivalTime = ViewBindings.findChildViewById(rootView, id);
            if (actualArrivalTime == null) {
                break missingId;
            }

            id = R.id.layout_flight_status_time_details_view_actual_departure_time;
            PGSTextView actualDepartureTime = ViewBindings.findChildViewById(rootView, id);
            if (actualDepartureTime == null) {
                break missingId;
            }

            id = R.id.layout_flight_status_time_details_view_estimated_arrival_time;
            PGSTextView estimatedArrivalTime = ViewBindings.findChildViewById(rootView, id);
            if (estimatedArrivalTime == null) {
                break missingId;
            }

            id = R.id.layout_flight_status_time_details_view_estimated_departure_time;
            PGSTextView estimatedDepartureTime = ViewBindings.findChildViewById(rootView, id);
            if (estimatedDepartureTime == null) {
                break missingId;
            }

            id = R.id.layout_flight_status_time_details_view_scheduled_arrival_time;
            PGSTextView scheduledArrivalTime = ViewBindings.findChildViewById(rootView, id);
            if (scheduledArrivalTime == null) {
                break missingId;
            }

            id = R.id.layout_flight_status_time_details_view_scheduled_departure_time;
            PGSTextView scheduledDepartureTime = ViewBindings.findChildViewById(rootView, id);
            if (scheduledDepartureTime == null) {
                break missingId;
            }

            // Runs only after all six lookups succeed; the cast fails with ClassCastException when
            // the root is not a LinearLayout.
            return new FlightStatusTimeDetailsBinding((LinearLayout) rootView, actualArrivalTime,
                    actualDepartureTime, estimatedArrivalTime, estimatedDepartureTime,
                    scheduledArrivalTime, scheduledDepartureTime);
        }
        // Converts the kept numeric id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
