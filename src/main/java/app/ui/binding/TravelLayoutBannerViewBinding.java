/*
 * Binds the travel_layout_banner_view layout, a ConstraintLayout root with eight children, two of
 * which are included layouts wrapped by their own binding classes. bind walks the children in a
 * fixed order, running each lookup only after the previous one succeeded, and passes them by
 * position to the constructor. inflate creates the tree without attaching it, attaches it if
 * asked, and delegates to bind. A null lookup ends the walk with a NullPointerException naming the
 * id searched at that point.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.renbefen.pegasus.R;

public final class TravelLayoutBannerViewBinding implements ViewBinding {
    public final PGSImageView announcementWarningIcon;
    public final ConstraintLayout bannerConstraintLayout;
    public final View closeClickableArea;
    public final PGSImageView closeImageView;
    public final RecyclerView announcementInfoView;
    public final LinearLayout announcementLinearLayout;
    public final TravelBannerDraggableBinding draggableView;
    public final BannerViewBinding informationArea;
    public final ConstraintLayout rootView;

    /**
     * Two ConstraintLayout and two PGSImageView parameters share types, so position alone decides
     * the mapping: constraintLayout is the root and constraintLayout2 is the inner banner layout,
     * and warningIcon comes before closeIcon.
     */
    public TravelLayoutBannerViewBinding(ConstraintLayout constraintLayout, RecyclerView recyclerView, LinearLayout linearLayout, PGSImageView warningIcon, View view, ConstraintLayout constraintLayout2, TravelBannerDraggableBinding travelBannerDraggableBinding, PGSImageView closeIcon, BannerViewBinding bannerViewBinding) {
        this.rootView = constraintLayout;
        this.announcementInfoView = recyclerView;
        this.announcementLinearLayout = linearLayout;
        this.announcementWarningIcon = warningIcon;
        this.closeClickableArea = view;
        this.bannerConstraintLayout = constraintLayout2;
        this.draggableView = travelBannerDraggableBinding;
        this.closeImageView = closeIcon;
        this.informationArea = bannerViewBinding;
    }

    public static TravelLayoutBannerViewBinding bind(View view) {
        // These are declared up front because they are assigned inside the if conditions below.
        View findChildViewById;
        View draggable;
        int i = R.id.travelLayoutAnnouncementInfoView;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
        if (recyclerView != null) {
            i = R.id.travelLayoutAnnouncementLinearLayout;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
            if (linearLayout != null) {
                i = R.id.travelLayoutAnnouncementWarningIcon;
                PGSImageView warningIcon = (PGSImageView) ViewBindings.findChildViewById(view, i);
                if (warningIcon != null) {
                    i = R.id.travelLayoutBannerViewCloseClickableArea;
                    // The close area is kept as a plain View with no cast, so any view type is
                    // accepted for that id.
                    View closeArea = ViewBindings.findChildViewById(view, i);
                    if (closeArea != null) {
                        i = R.id.travelLayoutBannerViewConstraintLayout;
                        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                        // The id is assigned inside the condition so that it is current when the
                        // draggable lookup runs. Because && short-circuits, a null
                        // constraintLayout leaves i at the constraint layout id and skips the
                        // draggable lookup.
                        if (constraintLayout != null && (draggable = ViewBindings.findChildViewById(view, (i = R.id.travelLayoutBannerViewDraggable))) != null) {
                            // The draggable child is wrapped by its own binding before the close
                            // icon is looked up.
                            TravelBannerDraggableBinding bind = TravelBannerDraggableBinding.bind(draggable);
                            i = R.id.travelLayoutBannerViewImageviewClose;
                            PGSImageView closeIcon = (PGSImageView) ViewBindings.findChildViewById(view, i);
                            // Same pattern as above: i changes to the information area id only
                            // when the close icon was found, so a missing close icon is reported
                            // under its own id.
                            if (closeIcon != null && (findChildViewById = ViewBindings.findChildViewById(view, (i = R.id.travelLayoutInformationArea))) != null) {
                                // BannerViewBinding.bind runs while the constructor arguments are
                                // evaluated, after every lookup has succeeded; the root is cast to
                                // ConstraintLayout.
                                return new TravelLayoutBannerViewBinding((ConstraintLayout) view, recyclerView, linearLayout, warningIcon, closeArea, constraintLayout, bind, closeIcon, BannerViewBinding.bind(findChildViewById));
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static TravelLayoutBannerViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        // Attach false makes the call return the banner root for bind's cast; attaching with a
        // null parent fails at addView.
        View inflate = layoutInflater.inflate(R.layout.travel_layout_banner_view, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
