/*
 * Binds the point-transfer limit layout, a ConstraintLayout root with a title and two label/value
 * text pairs, one for remaining points and one for remaining transactions. inflate builds the
 * layout and passes its root to bind. bind resolves the five text views in a fixed order and
 * returns a binding holding them all, or throws on the first absent one. The fields are final, so
 * a binding keeps the views found when it was made.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class CalneZoLimitInfoBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final PGSTextView remainingPointLabel;

    public final PGSTextView remainingPointValue;

    public final PGSTextView remainingTransactionLabel;

    public final PGSTextView remainingTransactionValue;

    public final PGSTextView title;

    /**
     * Parameter order differs from field declaration order: the two labels come first, then the
     * title, then the two values, matching the order bind looks them up.
     */
    public CalneZoLimitInfoBinding(ConstraintLayout rootView, PGSTextView remainingPointLabel, PGSTextView remainingTransactionLabel, PGSTextView title, PGSTextView remainingPointValue, PGSTextView remainingTransactionValue) {
        this.rootView = rootView;
        this.remainingPointLabel = remainingPointLabel;
        this.remainingTransactionLabel = remainingTransactionLabel;
        this.title = title;
        this.remainingPointValue = remainingPointValue;
        this.remainingTransactionValue = remainingTransactionValue;
    }

    public static CalneZoLimitInfoBinding bind(View view) {
        // id tracks the child being looked up so a missing one can be reported
        int id = R.id.layout_point_transfer_limit_textview_label_remaining_point;
        PGSTextView remainingPointLabel = (PGSTextView) ViewBindings.findChildViewById(view, id);
        if (remainingPointLabel != null) {
            id = R.id.layout_point_transfer_limit_textview_label_remaining_transaction;
            PGSTextView remainingTransactionLabel = (PGSTextView) ViewBindings.findChildViewById(view, id);
            if (remainingTransactionLabel != null) {
                id = R.id.layout_point_transfer_limit_textview_title;
                PGSTextView title = (PGSTextView) ViewBindings.findChildViewById(view, id);
                if (title != null) {
                    id = R.id.layout_point_transfer_limit_textview_value_remaining_point;
                    PGSTextView remainingPointValue = (PGSTextView) ViewBindings.findChildViewById(view, id);
                    if (remainingPointValue != null) {
                        id = R.id.layout_point_transfer_limit_textview_value_remaining_transaction;
                        PGSTextView remainingTransactionValue = (PGSTextView) ViewBindings.findChildViewById(view, id);
                        if (remainingTransactionValue != null) {
                            // The root is cast only after all five children exist, so a wrong root
                            // type shows as ClassCastException rather than a missing-view message.
                            return new CalneZoLimitInfoBinding((ConstraintLayout) view, remainingPointLabel, remainingTransactionLabel, title, remainingPointValue, remainingTransactionValue);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static CalneZoLimitInfoBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.layout_point_transfer_limit_info_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
