/*
 * Binds a LinearLayout screen holding a PGSRecyclerView of rows, a background image, a
 * PGSExpandableView, a sticky header, a StickyScrollView and two side images. bind checks seven
 * children in a fixed order and throws naming the first ID it cannot find. The root view fills two
 * fields, rootLayout and contentLayout. inflate builds the layout and always hands the root to
 * bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lorberix.mea.pegasus.ui.common.PGSExpandableView;
import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSRecyclerView;
import com.lorberix.mea.pegasus.ui.common.StickyScrollView;
import com.lorberix.mea.pegasus.ui.ssr.seat.header.SeatStickyHeaderView;
import com.renbefen.pegasus.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SeatBinding implements ViewBinding {
    /**
     * This field is given the root view in bind, so it is the same object as rootLayout.
     */
    public final LinearLayout contentLayout;
    public final PGSRecyclerView recyclerView;
    public final PGSImageView backgroundImage;
    public final PGSExpandableView misaNo;
    public final LinearLayout rootLayout;
    public final SeatStickyHeaderView stickyHeader;
    public final StickyScrollView stickyScrollView;
    public final PGSImageView wingLeft;
    public final PGSImageView wingRight;

    public SeatBinding(LinearLayout rootLayout, PGSRecyclerView recyclerView, PGSImageView backgroundImage, PGSExpandableView misaNo, LinearLayout contentLayout, SeatStickyHeaderView stickyHeader, StickyScrollView stickyScrollView, PGSImageView wingLeft, PGSImageView wingRight) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.backgroundImage = backgroundImage;
        this.misaNo = misaNo;
        this.contentLayout = contentLayout;
        this.stickyHeader = stickyHeader;
        this.stickyScrollView = stickyScrollView;
        this.wingLeft = wingLeft;
        this.wingRight = wingRight;
    }

    public static SeatBinding bind(View view) {
        // i tracks the ID being searched for the first three children. From the sticky header
        // onward, the IDs go through childId and are copied back into i on failure.
        int i = R.id.fragmentRecyclerViewSeatRow;
        PGSRecyclerView recyclerView = (PGSRecyclerView) ViewBindings.findChildViewById(view, R.id.fragmentRecyclerViewSeatRow);
        if (recyclerView != null) {
            i = R.id.fragmentSeatBackgroundImage;
            PGSImageView backgroundImage = (PGSImageView) ViewBindings.findChildViewById(view, R.id.fragmentSeatBackgroundImage);
            if (backgroundImage != null) {
                i = R.id.fragmentSeatMisaNoExpandableView;
                PGSExpandableView misaNo = (PGSExpandableView) ViewBindings.findChildViewById(view, R.id.fragmentSeatMisaNoExpandableView);
                if (misaNo != null) {
                    // The root is cast here, before the remaining lookups, so a non-LinearLayout
                    // root throws ClassCastException even when later children are missing.
                    LinearLayout rootLayout = (LinearLayout) view;
                    // childId is set just before each lookup. If the left image exists but the
                    // right one does not, childId holds the right image ID.
                    int childId = R.id.fragmentSeatStickHeaderView;
                    SeatStickyHeaderView stickyHeader = (SeatStickyHeaderView) ViewBindings.findChildViewById(view, R.id.fragmentSeatStickHeaderView);
                    if (stickyHeader != null) {
                        childId = R.id.fragmentSeatStickyScrollView;
                        StickyScrollView stickyScrollView = (StickyScrollView) ViewBindings.findChildViewById(view, R.id.fragmentSeatStickyScrollView);
                        if (stickyScrollView != null) {
                            childId = R.id.fragmentSeatWingLeft;
                            PGSImageView wingLeft = (PGSImageView) ViewBindings.findChildViewById(view, R.id.fragmentSeatWingLeft);
                            if (wingLeft != null) {
                                childId = R.id.fragmentSeatWingRight;
                                PGSImageView wingRight = (PGSImageView) ViewBindings.findChildViewById(view, R.id.fragmentSeatWingRight);
                                if (wingRight != null) {
                                    // rootLayout is passed twice, once for the root field and once
                                    // for contentLayout.
                                    return new SeatBinding(rootLayout, recyclerView, backgroundImage, misaNo, rootLayout, stickyHeader, stickyScrollView, wingLeft, wingRight);
                                }
                                // Each failure branch from here up copies childId into i, so the
                                // message names the missing view rather than the misaNo ID left in
                                // i.
                                i = childId;
                            } else {
                                i = childId;
                            }
                        } else {
                            i = childId;
                        }
                    } else {
                        i = childId;
                    }
                }
            }
        }
        // If the recycler, the background image or misaNo is absent, i still holds that view's own
        // ID from the steps above.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static SeatBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // When attachToParent is true, viewGroup must be non-null because addView is called on it.
        View root = layoutInflater.inflate(R.layout.fragment_seat, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootLayout;
    }
}
