/*
 * Gives a card list item direct access to its background image and to its date, city-name, price
 * and price-description text views. The three-argument inflate builds the
 * layout_item_main_menu_best_deals tree, optionally adds it to a parent, and passes it to bind.
 * bind fills the five fields or throws, naming the first child it could not find. The
 * single-argument inflate follows the same path without a parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class ItemMainMenuBestDealsBinding implements androidx.viewbinding.ViewBinding {
    public final PGSImageView background;
    public final PGSTextView cityName;
    public final PGSTextView date;
    public final PGSTextView price;
    public final PGSTextView priceDescription;
    public final CardView rootView;

    /**
     * The constructor takes date before cityName, unlike the order in which the fields are
     * declared.
     */
    public ItemMainMenuBestDealsBinding(CardView rootView, PGSImageView background, PGSTextView date, PGSTextView cityName, PGSTextView price, PGSTextView priceDescription) {
        this.rootView = rootView;
        this.background = background;
        this.date = date;
        this.cityName = cityName;
        this.price = price;
        this.priceDescription = priceDescription;
    }

    /**
     * Children are resolved by id in the order background, date, city name, price, price
     * description. A null stops the chain, and the throw reports the id held at that moment. With
     * background and date present but no city name, the message names the departure-arrival
     * city-name resource. view must be a CardView or the final cast fails.
     */
    public static ItemMainMenuBestDealsBinding bind(View view) {
        int id = R.id.itemMainMenuBestDealsImageViewBackground;
        PGSImageView background = (PGSImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (background != null) {
            id = R.id.itemMainMenuBestDealsTextViewDate;
            PGSTextView date = (PGSTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (date != null) {
                id = R.id.itemMainMenuBestDealsTextViewDepartureArrivalCityName;
                PGSTextView cityName = (PGSTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (cityName != null) {
                    id = R.id.itemMainMenuBestDealsTextViewPrice;
                    PGSTextView price = (PGSTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                    if (price != null) {
                        id = R.id.itemMainMenuBestDealsTextViewPriceDescription;
                        PGSTextView priceDescription = (PGSTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                        if (priceDescription != null) {
                            return new ItemMainMenuBestDealsBinding((CardView) view, background, date, cityName, price, priceDescription);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ItemMainMenuBestDealsBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public CardView getRoot() {
        return this.rootView;
    }

    /**
     * Attaching is done with addView after inflation rather than by the inflater, so the returned
     * binding is the same whether or not the view was added. viewGroup must not be null if
     * attachToParent is true.
     */
    public static ItemMainMenuBestDealsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.layout_item_main_menu_best_deals, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
