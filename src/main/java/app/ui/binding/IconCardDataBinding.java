/*
 * Abstract base that holds a card, its content LinearLayout and an icon image. The constructor
 * forwards its first three arguments to the n_2 superclass, then stores the icon in imageView, the
 * card in cardView and the layout in contentLayout.
 */
package app.ui.binding;

import v3.n_2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.lorberix.mea.pegasus.ui.common.PGSImageView;

public abstract class IconCardDataBinding extends n_2 {
    public final CardView cardView;
    public final LinearLayout contentLayout;
    public final PGSImageView imageView;

    public IconCardDataBinding(Object obj, View view, int i, PGSImageView icon, CardView card, LinearLayout linearLayout) {
        super(obj, view, i);
        this.imageView = icon;
        this.cardView = card;
        this.contentLayout = linearLayout;
    }
}
