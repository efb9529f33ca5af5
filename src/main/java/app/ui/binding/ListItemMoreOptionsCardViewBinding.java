/*
 * Binds a card list item with a badge, a left icon, a left LottieAnimationView, a right icon, and
 * title and subtitle text views. inflate creates list_item_more_options_card_view, and bind checks
 * all six children and fails on the first one that is absent. The container field and rootView
 * point at the same CardView, so code may use either to reach the card.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;
import com.lorberix.mea.pegasus.ui.common.PGSBadgeView;
import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class ListItemMoreOptionsCardViewBinding implements androidx.viewbinding.ViewBinding {
    public final PGSBadgeView badge;
    public final CardView container;
    public final PGSImageView leftIcon;
    public final LottieAnimationView leftLottie;
    public final PGSImageView rightIcon;
    public final PGSTextView subTitle;
    public final CardView rootView;
    public final PGSTextView title;

    /**
     * bind supplies the root CardView as both rootView and container.
     */
    public ListItemMoreOptionsCardViewBinding(CardView rootView, PGSBadgeView badge, CardView container, PGSImageView leftIcon, LottieAnimationView leftLottie, PGSImageView rightIcon, PGSTextView subTitle, PGSTextView title) {
        this.rootView = rootView;
        this.badge = badge;
        this.container = container;
        this.leftIcon = leftIcon;
        this.leftLottie = leftLottie;
        this.rightIcon = rightIcon;
        this.subTitle = subTitle;
        this.title = title;
    }

    /**
     * Lookups run badge, left icon, left Lottie, right icon, subtitle, title. The badge uses the
     * id actionCardViewBadgeView, unlike the listItemMoreOptions ids of the rest, so renaming ids
     * in the XML must keep that one too. Once the badge is found the root is cast to CardView, so
     * a wrong root type throws there. The last id tried is reported; if only the title is missing,
     * the message gives listItemMoreOptionsTitle.
     */
    public static ListItemMoreOptionsCardViewBinding bind(View view) {
        int id = R.id.actionCardViewBadgeView;
        PGSBadgeView badge = (PGSBadgeView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (badge != null) {
            CardView cardView = (CardView) view;
            id = R.id.listItemMoreOptionsLeftIcon;
            PGSImageView leftIcon = (PGSImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (leftIcon != null) {
                id = R.id.listItemMoreOptionsLeftLottie;
                LottieAnimationView leftLottie = (LottieAnimationView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (leftLottie != null) {
                    id = R.id.listItemMoreOptionsRightIcon;
                    PGSImageView rightIcon = (PGSImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                    if (rightIcon != null) {
                        id = R.id.listItemMoreOptionsSubTitle;
                        PGSTextView subTitle = (PGSTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                        if (subTitle != null) {
                            id = R.id.listItemMoreOptionsTitle;
                            PGSTextView title = (PGSTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                            if (title != null) {
                                return new ListItemMoreOptionsCardViewBinding(cardView, badge, cardView, leftIcon, leftLottie, rightIcon, subTitle, title);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflation never attaches the view. The root is added to viewGroup here only if requested,
     * and bind then runs on that same view.
     */
    public static ListItemMoreOptionsCardViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.list_item_more_options_card_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    public CardView getRoot() {
        return this.rootView;
    }
}
