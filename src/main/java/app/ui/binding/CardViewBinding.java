/*
 * Wraps a view that is itself a CardView, so rootView and cardView are the same object. bind
 * throws a NullPointerException with the message rootView when given null, and a
 * ClassCastException if the view is not a CardView.
 */
package app.ui.binding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class CardViewBinding implements ViewBinding {
    public final CardView cardView;
    public final CardView rootView;

    @Override
    public CardView getRoot() {
        return this.rootView;
    }

    public CardViewBinding(CardView root, CardView card) {
        this.rootView = root;
        this.cardView = card;
    }

    public static CardViewBinding bind(View view) {
        if (view != null) {
            CardView card = (CardView) view;
            return new CardViewBinding(card, card);
        }
        throw new NullPointerException("rootView");
    }
}
