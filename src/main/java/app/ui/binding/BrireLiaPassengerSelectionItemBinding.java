/*
 * Binds the views of the list_item_special_equipment_passenger_selection layout, which is inflated
 * straight into a caller-supplied parent rather than under a separate root. inflate attaches the
 * layout to the parent and then runs bind on the parent itself, so the parent becomes the
 * binding's root and the five child lookups search beneath it. bind throws a NullPointerException
 * naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class BrireLiaPassengerSelectionItemBinding implements ViewBinding {
    public final PGSTextView amountText;
    public final ImageButton decrementButton;
    public final ImageButton incrementButton;
    public final FrameLayout incrementButtonContainer;
    public final PGSTextView passengerNameText;
    /**
     * Typed as View because bind stores the view it receives without a cast; after inflate it is
     * the parent view group.
     */
    public final View rootView;

    public BrireLiaPassengerSelectionItemBinding(View rootView, ImageButton decrementButton, ImageButton incrementButton, FrameLayout incrementButtonContainer, PGSTextView passengerNameText, PGSTextView amountText) {
        this.rootView = rootView;
        this.decrementButton = decrementButton;
        this.incrementButton = incrementButton;
        this.incrementButtonContainer = incrementButtonContainer;
        this.passengerNameText = passengerNameText;
        this.amountText = amountText;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    /**
     * A null viewGroup throws NullPointerException with the message parent before anything is
     * inflated; otherwise the two-argument inflate adds the new views to viewGroup immediately, so
     * no attach flag is offered.
     */
    public static BrireLiaPassengerSelectionItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (viewGroup != null) {
            layoutInflater.inflate(R.layout.list_item_special_equipment_passenger_selection, viewGroup);
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }

    /**
     * Checks the decrement button, increment button, increment container, name text and amount
     * text in that order; for example, if only the amount text is absent, i ends as its id and the
     * message names it. Any View whose descendants carry these ids is accepted.
     */
    public static BrireLiaPassengerSelectionItemBinding bind(View view) {
        int i = R.id.list_item_special_equipment_passenger_selection_decrementButton;
        ImageButton decrementButton = (ImageButton) ViewBindings.findChildViewById(view, i);
        if (decrementButton != null) {
            i = R.id.list_item_special_equipment_passenger_selection_incrementButton;
            ImageButton incrementButton = (ImageButton) ViewBindings.findChildViewById(view, i);
            if (incrementButton != null) {
                i = R.id.list_item_special_equipment_passenger_selection_incrementButtonContainer;
                FrameLayout incrementButtonContainer = (FrameLayout) ViewBindings.findChildViewById(view, i);
                if (incrementButtonContainer != null) {
                    i = R.id.list_item_special_equipment_passenger_selection_passengerName;
                    PGSTextView passengerNameText = (PGSTextView) ViewBindings.findChildViewById(view, i);
                    if (passengerNameText != null) {
                        i = R.id.list_item_special_equipment_passenger_selection_text_view_amount;
                        PGSTextView amountText = (PGSTextView) ViewBindings.findChildViewById(view, i);
                        if (amountText != null) {
                            return new BrireLiaPassengerSelectionItemBinding(view, decrementButton, incrementButton, incrementButtonContainer, passengerNameText, amountText);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
