/*
 * Binds a LinearLayout screen built around a MeasuredHeightViewPager with a bubble page indicator,
 * action images, several text views, a plain View used as a tooltip anchor, and an included
 * toolbar. bind checks ten children in a fixed order. The first missing one stops the search, and
 * its resource name goes into the exception. Only after all are found is the toolbar view wrapped
 * in its own binding. Both inflate overloads end in bind. The one-argument form inflates with no
 * parent and does not attach.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lorberix.mea.pegasus.ui.common.MeasuredHeightViewPager;
import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;
import com.shuhart.bubblepagerindicator.BubblePageIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ZenvaLorListBinding implements ViewBinding {
    public final PGSImageView addToWalletButton;
    public final PGSTextView announcementText;
    public final PGSTextView autoDeletionText;
    public final PGSTextView carouselInfoText;
    public final BubblePageIndicator pageIndicator;
    public final MeasuredHeightViewPager pager;
    public final PGSTextView nameText;
    public final LinearLayout rootLayout;
    public final PGSImageView shareButton;
    /**
     * This field is a nested binding built from the included toolbar view rather than a view
     * itself.
     */
    public final LayoutToolbarBinding toolbar;
    /**
     * The anchor is kept as a plain View with no cast, so any view type with this ID is accepted.
     */
    public final View tooltipAnchor;

    public ZenvaLorListBinding(LinearLayout rootLayout, BubblePageIndicator pageIndicator, PGSImageView addToWalletButton, PGSTextView autoDeletionText, MeasuredHeightViewPager pager, PGSImageView shareButton, View tooltipAnchor, PGSTextView carouselInfoText, PGSTextView announcementText, PGSTextView nameText, LayoutToolbarBinding toolbar) {
        this.rootLayout = rootLayout;
        this.pageIndicator = pageIndicator;
        this.addToWalletButton = addToWalletButton;
        this.autoDeletionText = autoDeletionText;
        this.pager = pager;
        this.shareButton = shareButton;
        this.tooltipAnchor = tooltipAnchor;
        this.carouselInfoText = carouselInfoText;
        this.announcementText = announcementText;
        this.nameText = nameText;
        this.toolbar = toolbar;
    }

    public static ZenvaLorListBinding bind(View view) {
        // i is updated to each ID just before its lookup. If the first six children exist but the
        // carousel info text does not, i holds that text view's ID when the exception is built.
        int i = R.id.activity_mobile_barcode_indicator;
        BubblePageIndicator pageIndicator = (BubblePageIndicator) ViewBindings.findChildViewById(view, R.id.activity_mobile_barcode_indicator);
        if (pageIndicator != null) {
            i = R.id.activityZenvaLorListAddToGoogleWalletButton;
            PGSImageView addToWalletButton = (PGSImageView) ViewBindings.findChildViewById(view, R.id.activityZenvaLorListAddToGoogleWalletButton);
            if (addToWalletButton != null) {
                i = R.id.activity_mobile_barcode_list_auto_deletion_text_view;
                PGSTextView autoDeletionText = (PGSTextView) ViewBindings.findChildViewById(view, R.id.activity_mobile_barcode_list_auto_deletion_text_view);
                if (autoDeletionText != null) {
                    i = R.id.activity_mobile_barcode_list_pager;
                    MeasuredHeightViewPager pager = (MeasuredHeightViewPager) ViewBindings.findChildViewById(view, R.id.activity_mobile_barcode_list_pager);
                    if (pager != null) {
                        i = R.id.activity_mobile_barcode_list_share_button;
                        PGSImageView shareButton = (PGSImageView) ViewBindings.findChildViewById(view, R.id.activity_mobile_barcode_list_share_button);
                        if (shareButton != null) {
                            i = R.id.activity_mobile_barcode_list_tooltip_anchor;
                            View tooltipAnchor = ViewBindings.findChildViewById(view, R.id.activity_mobile_barcode_list_tooltip_anchor);
                            if (tooltipAnchor != null) {
                                i = R.id.activity_mobile_barcode_text_view_carousel_info;
                                PGSTextView carouselInfoText = (PGSTextView) ViewBindings.findChildViewById(view, R.id.activity_mobile_barcode_text_view_carousel_info);
                                if (carouselInfoText != null) {
                                    i = R.id.activity_mobile_barcode_textview_announcement;
                                    PGSTextView announcementText = (PGSTextView) ViewBindings.findChildViewById(view, R.id.activity_mobile_barcode_textview_announcement);
                                    if (announcementText != null) {
                                        i = R.id.activity_mobile_barcode_textview_name;
                                        PGSTextView nameText = (PGSTextView) ViewBindings.findChildViewById(view, R.id.activity_mobile_barcode_textview_name);
                                        if (nameText != null) {
                                            i = R.id.layout_toolbar_toolbar;
                                            // The toolbar is looked up last, and its nested bind
                                            // runs only once every other child has been found.
                                            View toolbarView = ViewBindings.findChildViewById(view, R.id.layout_toolbar_toolbar);
                                            if (toolbarView != null) {
                                                // The root is cast to LinearLayout only at this
                                                // point, when the binding is constructed.
                                                return new ZenvaLorListBinding((LinearLayout) view, pageIndicator, addToWalletButton, autoDeletionText, pager, shareButton, tooltipAnchor, carouselInfoText, announcementText, nameText, LayoutToolbarBinding.bind(toolbarView));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any failed lookup falls through to here, with i naming the child that was missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * The root is inflated without a parent, so it gets no container layout params, and false
     * keeps addView from being called on null.
     */
    public static ZenvaLorListBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ZenvaLorListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent supplies layout params only. Attaching happens by hand below and requires a
        // non-null viewGroup.
        View root = layoutInflater.inflate(R.layout.activity_mobile_barcode_list, viewGroup, false);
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
