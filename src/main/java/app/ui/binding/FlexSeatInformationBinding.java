/*
 * Binds the flex seat information screen, pulling an image view, two LinearLayout sections, nine
 * text views and the root LinearLayout into final fields. Either inflate overload creates the
 * layout unattached and hands it to bind, which casts the root and looks up every child in turn.
 * The root LinearLayout is stored twice, as rootView and as contentLayout, so both fields refer to
 * the same object. Any missing child aborts binding with a NullPointerException that names its ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FlexSeatInformationBinding implements ViewBinding {
    /**
     * Found by the advantage and disadvantage layout IDs; the matching titles and texts are
     * separate fields looked up by their own IDs.
     */
    public final LinearLayout advantageLayout;
    public final PGSTextView advantagePrimaryText;
    public final PGSTextView advantageSecondaryText;
    public final PGSTextView advantageTertiaryText;
    public final PGSTextView advantagesTitle;
    /**
     * Same object as rootView, because bind passes the cast root for both constructor arguments.
     */
    public final LinearLayout contentLayout;
    public final LinearLayout disadvantageLayout;
    public final PGSTextView disadvantagePrimaryText;
    public final PGSTextView disadvantageSecondaryText;
    public final PGSTextView disadvantageTertiaryText;
    public final PGSTextView disadvantagesTitle;
    public final PGSImageView noSeatRequiredImage;
    public final LinearLayout rootView;
    public final PGSTextView textView;

    /**
     * Argument order differs from field order: the root comes first, then the image, the
     * advantage, disadvantage and content layouts, and the nine text views in lookup order.
     */
    public FlexSeatInformationBinding(LinearLayout linearLayout, PGSImageView imageView, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, PGSTextView textView, PGSTextView textView2, PGSTextView textView3, PGSTextView textView4, PGSTextView textView5, PGSTextView textView6, PGSTextView textView7, PGSTextView textView8, PGSTextView textView9) {
        this.rootView = linearLayout;
        this.noSeatRequiredImage = imageView;
        this.advantageLayout = linearLayout2;
        this.disadvantageLayout = linearLayout3;
        this.contentLayout = linearLayout4;
        this.textView = textView;
        this.advantagePrimaryText = textView2;
        this.advantageSecondaryText = textView3;
        this.advantageTertiaryText = textView4;
        this.advantagesTitle = textView5;
        this.disadvantagePrimaryText = textView6;
        this.disadvantageSecondaryText = textView7;
        this.disadvantageTertiaryText = textView8;
        this.disadvantagesTitle = textView9;
    }

    /**
     * Passes no parent and no attachment, so layout parameters the root declares for a parent are
     * not applied.
     */
    public static FlexSeatInformationBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Passes false for attachToRoot so the inflated root, not the parent, is returned and bound;
     * when attachToParent is true the view is then added with addView, which needs a non-null
     * viewGroup.
     */
    public static FlexSeatInformationBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.activity_flex_seat_information, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    /**
     * i always holds the ID currently being looked up, so after the first null it names exactly
     * that view.
     */
    public static FlexSeatInformationBinding bind(View view) {
        int i = R.id.activity_flex_seat_information_image_view_no_seat_required_image;
        PGSImageView imageView = (PGSImageView) ViewBindings.findChildViewById(view, R.id.activity_flex_seat_information_image_view_no_seat_required_image);
        if (imageView != null) {
            i = R.id.activity_flex_seat_information_layout_advantage;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.activity_flex_seat_information_layout_advantage);
            if (linearLayout != null) {
                i = R.id.activity_flex_seat_information_layout_disadvantage;
                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.activity_flex_seat_information_layout_disadvantage);
                if (linearLayout2 != null) {
                    // The root cast sits between the disadvantage layout lookup and the text view
                    // lookups; a root that is not a LinearLayout throws ClassCastException here,
                    // before the remaining children are checked.
                    LinearLayout linearLayout3 = (LinearLayout) view;
                    i = R.id.activity_flex_seat_information_text_view;
                    PGSTextView textView = (PGSTextView) ViewBindings.findChildViewById(view, R.id.activity_flex_seat_information_text_view);
                    if (textView != null) {
                        i = R.id.activity_flex_seat_information_text_view_advantage_primary;
                        PGSTextView textView2 = (PGSTextView) ViewBindings.findChildViewById(view, R.id.activity_flex_seat_information_text_view_advantage_primary);
                        if (textView2 != null) {
                            i = R.id.activity_flex_seat_information_text_view_advantage_secondary;
                            PGSTextView textView3 = (PGSTextView) ViewBindings.findChildViewById(view, R.id.activity_flex_seat_information_text_view_advantage_secondary);
                            if (textView3 != null) {
                                i = R.id.activity_flex_seat_information_text_view_advantage_tertiary;
                                PGSTextView textView4 = (PGSTextView) ViewBindings.findChildViewById(view, R.id.activity_flex_seat_information_text_view_advantage_tertiary);
                                if (textView4 != null) {
                                    i = R.id.activity_flex_seat_information_text_view_advantages_title;
                                    PGSTextView textView5 = (PGSTextView) ViewBindings.findChildViewById(view, R.id.activity_flex_seat_information_text_view_advantages_title);
                                    if (textView5 != null) {
                                        i = R.id.activity_flex_seat_information_text_view_disadvantage_primary;
                                        PGSTextView textView6 = (PGSTextView) ViewBindings.findChildViewById(view, R.id.activity_flex_seat_information_text_view_disadvantage_primary);
                                        if (textView6 != null) {
                                            i = R.id.activity_flex_seat_information_text_view_disadvantage_secondary;
                                            PGSTextView textView7 = (PGSTextView) ViewBindings.findChildViewById(view, R.id.activity_flex_seat_information_text_view_disadvantage_secondary);
                                            if (textView7 != null) {
                                                i = R.id.activity_flex_seat_information_text_view_disadvantage_tertiary;
                                                PGSTextView textView8 = (PGSTextView) ViewBindings.findChildViewById(view, R.id.activity_flex_seat_information_text_view_disadvantage_tertiary);
                                                if (textView8 != null) {
                                                    i = R.id.activity_flex_seat_information_text_view_disadvantages_title;
                                                    PGSTextView textView9 = (PGSTextView) ViewBindings.findChildViewById(view, R.id.activity_flex_seat_information_text_view_disadvantages_title);
                                                    if (textView9 != null) {
                                                        return new FlexSeatInformationBinding(linearLayout3, imageView, linearLayout, linearLayout2, linearLayout3, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9);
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
            }
        }
        // For example, if the advantages title is missing, i was set to its ID just before that
        // lookup, so the message ends with that ID's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * The covariant return type lets callers use the root as a LinearLayout without a cast.
     */
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
