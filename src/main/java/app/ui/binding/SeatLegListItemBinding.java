/*
 * Binds a list item whose LinearLayout root holds three included layouts, each wrapped by its own
 * binding class. bind finds each include by id and binds it before moving on, so a failure inside
 * a nested bind comes out before any later lookup. There is no inflate method; the binding is
 * built from an existing view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.renbefen.pegasus.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SeatLegListItemBinding implements ViewBinding {
    public final LayoutPrivoNexAdvantageBinding recommendationBinding;
    public final LinearLayout root;
    public final ListItemSeatCheckInInformationBinding seatCheckInInformationBinding;
    public final SeatMisaNoBinding seatLegInformationBinding;

    /**
     * The third include is held as a SeatMisaNoBinding, whose bind casts its view to CardView, so
     * that include's root must be a CardView.
     */
    public SeatLegListItemBinding(LinearLayout linearLayout, LayoutPrivoNexAdvantageBinding layoutPrivoNexAdvantageBinding, ListItemSeatCheckInInformationBinding listItemSeatCheckInInformationBinding, SeatMisaNoBinding seatMisaNoBinding) {
        this.root = linearLayout;
        this.recommendationBinding = layoutPrivoNexAdvantageBinding;
        this.seatCheckInInformationBinding = listItemSeatCheckInInformationBinding;
        this.seatLegInformationBinding = seatMisaNoBinding;
    }

    public static SeatLegListItemBinding bind(View view) {
        // Holds the id of the view being looked up, reported if it is missing.
        int i = R.id.layoutAdpUpdateRecommendationLayout;
        View findChildViewById = ViewBindings.findChildViewById(view, R.id.layoutAdpUpdateRecommendationLayout);
        if (findChildViewById != null) {
            LayoutPrivoNexAdvantageBinding bind = LayoutPrivoNexAdvantageBinding.bind(findChildViewById);
            i = R.id.layoutListItemSeatCheckInInformation;
            View findChildViewById2 = ViewBindings.findChildViewById(view, R.id.layoutListItemSeatCheckInInformation);
            if (findChildViewById2 != null) {
                ListItemSeatCheckInInformationBinding bind2 = ListItemSeatCheckInInformationBinding.bind(findChildViewById2);
                i = R.id.layoutListItemSeatLegInformationInformation;
                View findChildViewById3 = ViewBindings.findChildViewById(view, R.id.layoutListItemSeatLegInformationInformation);
                if (findChildViewById3 != null) {
                    // SeatMisaNoBinding.bind runs while the constructor arguments are evaluated.
                    // If it throws, no binding object is created and this method's own exception
                    // is never reached.
                    return new SeatLegListItemBinding((LinearLayout) view, bind, bind2, SeatMisaNoBinding.bind(findChildViewById3));
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }
}
