/*
 * Declares a data binding holder for the availability bundle list item. It extends n_2 and adds
 * final references to the card, header and body layouts, the ComposeView, the radio button, three
 * text views and a divider. Instances come only from the static inflate methods, which pass the
 * layout resource to ViewDataBinding.inflateInternal. Because the class is abstract, the object
 * returned there is a subclass of it.
 */
package app.ui.binding;

import v3.n_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lorberix.mea.pegasus.ui.common.PGSRadioButton;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public abstract class ListItemAvailabilityBundleBinding extends n_2 {
    public final CardView cardView;
    public final LinearLayout headerLayout;
    public final LinearLayout bodyLayout;
    public final ComposeView composeView;
    public final PGSRadioButton radioButton;
    public final PGSTextView titleText;
    public final PGSTextView priceText;
    public final PGSTextView subtitleText;
    public final View divider;

    /**
     * component, rootView and localFieldCount go unchanged to the n_2 constructor; the view
     * arguments are stored without checks.
     */
    public ListItemAvailabilityBundleBinding( Object component,  View rootView,  int localFieldCount,  CardView cardView,  LinearLayout headerLayout,  LinearLayout bodyLayout,  ComposeView composeView,  PGSRadioButton radioButton,  PGSTextView titleText,  PGSTextView priceText,  PGSTextView subtitleText,  View divider) {
        super(component, rootView, localFieldCount);
        this.cardView = cardView;
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.composeView = composeView;
        this.radioButton = radioButton;
        this.titleText = titleText;
        this.priceText = priceText;
        this.subtitleText = subtitleText;
        this.divider = divider;
    }

    /**
     * Supplies DataBindingUtil's default component so callers need not pass one; root and
     * attachToRoot are forwarded as given.
     */
    public static ListItemAvailabilityBundleBinding inflate( LayoutInflater inflater,  ViewGroup root,  boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListItemAvailabilityBundleBinding inflate( LayoutInflater inflater,  ViewGroup root,  boolean attachToRoot,  Object component) {
        // inflateInternal inflates list_item_availability_bundle under root and returns its
        // binding, typed here as this class.
        return ViewDataBinding.<ListItemAvailabilityBundleBinding>inflateInternal(inflater, R.layout.list_item_availability_bundle, root, attachToRoot, component);
    }

}
