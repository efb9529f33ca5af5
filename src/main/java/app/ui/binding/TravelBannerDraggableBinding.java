package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

/**
 * Binding for the draggable handle of the travel banner: the route's port codes, the plane and
 * badge icons and the badge dot, under a ConstraintLayout root.
 */
public final class TravelBannerDraggableBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final PGSImageView layoutTorreNorDraggableImageviewLeft;
    public final PGSImageView layoutTorreNorDraggableImageviewPlane;
    public final PGSTextView layoutTorreNorDraggableTextviewArrival;
    public final PGSTextView layoutTorreNorDraggableTextviewDeparture;
    public final View layoutTorreNorDraggableViewBadge;

    public TravelBannerDraggableBinding(ConstraintLayout rootView,
            PGSImageView layoutTorreNorDraggableImageviewLeft,
            PGSImageView layoutTorreNorDraggableImageviewPlane,
            PGSTextView layoutTorreNorDraggableTextviewArrival,
            PGSTextView layoutTorreNorDraggableTextviewDeparture,
            View layoutTorreNorDraggableViewBadge) {
        this.rootView = rootView;
        this.layoutTorreNorDraggableImageviewLeft = layoutTorreNorDraggableImageviewLeft;
        this.layoutTorreNorDraggableImageviewPlane = layoutTorreNorDraggableImageviewPlane;
        this.layoutTorreNorDraggableTextviewArrival = layoutTorreNorDraggableTextviewArrival;
        this.layoutTorreNorDraggableTextviewDeparture = layoutTorreNorDraggableTextviewDeparture;
        this.layoutTorreNorDraggableViewBadge = layoutTorreNorDraggableViewBadge;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Looks the five views up in order; the first one missing is named in the exception.
     */
    public static TravelBannerDraggableBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.layoutTorreNorDraggableImageviewLeft;
            PGSImageView imageviewLeft = ViewBindings.findChildViewById(rootView, id);
            if (imageviewLeft == null) {
                break missingId;
            }

            id = R.id.layoutTorreNorDraggableImageviewPlane;
            PGSImageView imageviewPlane = ViewBindings.findChildViewById(rootView, id);
            if (imageviewPlane == null) {
                break missingId;
            }

            id = R.id.layoutTorreNorDraggableTextviewArrival;
            PGSTextView textviewArrival = ViewBindings.findChildViewById(rootView, id);
            if (textviewArrival == null) {
                break missingId;
            }

            id = R.id.layoutTorreNorDraggableTextviewDeparture;
            PGSTextView textviewDeparture = ViewBindings.findChildViewById(rootView, id);
            if (textviewDeparture == null) {
                break missingId;
            }

            id = R.id.layoutTorreNorDraggableViewBadge;
            View viewBadge = ViewBindings.findChildViewById(rootView, id);
            if (viewBadge == null) {
                break missingId;
            }

            return new TravelBannerDraggableBinding((ConstraintLayout) rootView, imageviewLeft,
                    imageviewPlane, textviewArrival, textviewDeparture, viewBadge);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
