/*
 * Binds an onboarding navigation bar, whose root is a LinearLayout, to a dots indicator and next
 * and previous text views. bind is the only factory, so callers supply an already inflated view.
 * It finds the three children in order and throws, naming the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OnboardingNavigationBinding implements ViewBinding {
    /**
     * DotsIndicator comes from the viewpagerdotsindicator library rather than from the app's PGS
     * widgets.
     */
    public final DotsIndicator dotsIndicator;
    public final PGSTextView nextText;
    public final PGSTextView previousText;
    public final LinearLayout rootLayout;

    public OnboardingNavigationBinding(LinearLayout rootLayout, DotsIndicator dotsIndicator, PGSTextView nextText, PGSTextView previousText) {
        this.rootLayout = rootLayout;
        this.dotsIndicator = dotsIndicator;
        this.nextText = nextText;
        this.previousText = previousText;
    }

    /**
     * Lookups run dots indicator, then next text, then previous text, and id is updated before
     * each so the exception names the failing child.
     */
    public static OnboardingNavigationBinding bind(View view) {
        int id = R.id.layout_onboarding_navigation_dots_indicator;
        DotsIndicator dotsIndicator = (DotsIndicator) ViewBindings.findChildViewById(view, R.id.layout_onboarding_navigation_dots_indicator);
        if (dotsIndicator != null) {
            id = R.id.layout_onboarding_navigation_text_view_next;
            PGSTextView nextText = (PGSTextView) ViewBindings.findChildViewById(view, R.id.layout_onboarding_navigation_text_view_next);
            if (nextText != null) {
                id = R.id.layout_onboarding_navigation_text_view_previous;
                PGSTextView previousText = (PGSTextView) ViewBindings.findChildViewById(view, R.id.layout_onboarding_navigation_text_view_previous);
                if (previousText != null) {
                    // The root is cast to LinearLayout only once all three children are present.
                    return new OnboardingNavigationBinding((LinearLayout) view, dotsIndicator, nextText, previousText);
                }
            }
        }
        // id still holds the resource of whichever lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootLayout;
    }
}
