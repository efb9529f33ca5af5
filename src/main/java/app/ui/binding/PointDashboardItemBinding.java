package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

/**
 * A view binding class for views in layout "layout_point_info_dashboard_item"
 *
 * @see PointDashboardItemBinding#inflate
 * @see PointDashboardItemBinding#bind
 * @see ViewBinding
 **/
public final class PointDashboardItemBinding implements ViewBinding {
    /**
     * Must be a FrameLayout. bind casts to it only after all four children are found.
     */
    @NonNull
    public final FrameLayout rootView;

    /**
     * View with ID R.id.bpPointDashboardIcon
     **/
    @NonNull
    public final PGSImageView icon;

    /**
     * View with ID R.id.bpPointDashboardPlane
     **/
    @NonNull
    public final PGSImageView planeIcon;

    /**
     * View with ID R.id.bpPointDashboardPoint
     **/
    @NonNull
    public final PGSTextView pointText;

    /**
     * View with ID R.id.bpPointDashboardTitle
     **/
    @NonNull
    public final PGSTextView titleText;

    public PointDashboardItemBinding(@NonNull FrameLayout rootView, @NonNull PGSImageView icon,
            @NonNull PGSImageView planeIcon, @NonNull PGSTextView pointText,
            @NonNull PGSTextView titleText) {
        this.rootView = rootView;
        this.icon = icon;
        this.planeIcon = planeIcon;
        this.pointText = pointText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * With attachToParent true, parent must be non-null. Inflating with attachToRoot false still
     * lets parent supply layout params and returns the item root, which is the view bind needs.
     */
    @NonNull
    public static PointDashboardItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_point_info_dashboard_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind given view to create a view binding class
     * @param rootView root view of layout "layout_point_info_dashboard_item"
     * @return The view binding class instance
     * @throws NullPointerException If given rootView is null
     * @throws NullPointerException If any of the required views are missing in given rootView
     */
    @NonNull
    public static PointDashboardItemBinding bind(@NonNull View rootView) {
        int id;

        // Lookups run icon, plane, point, then title. The first missing ID aborts with its
        // resource name, and later views are not checked.
        id = R.id.bpPointDashboardIcon;
        // findChildViewById searches only below rootView, so an ID set on the root itself is never
        // matched.
        PGSImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon == null) {
            String errorResName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(errorResName));
        }
        id = R.id.bpPointDashboardPlane;
        PGSImageView planeIcon = ViewBindings.findChildViewById(rootView, id);
        if (planeIcon == null) {
            String errorResName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(errorResName));
        }
        id = R.id.bpPointDashboardPoint;
        PGSTextView pointText = ViewBindings.findChildViewById(rootView, id);
        if (pointText == null) {
            String errorResName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(errorResName));
        }
        id = R.id.bpPointDashboardTitle;
        PGSTextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            String errorResName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(errorResName));
        }

        return new PointDashboardItemBinding((FrameLayout) rootView, icon, planeIcon, pointText,
            titleText);
    }
}
