/*
 * Wraps the views of the activity_feature_onboarding layout in one object. Callers reach the close
 * and plane images, the Lottie animation, the pager and the nested navigation binding through
 * fields instead of repeated lookups. Either inflate method creates the root view and hands it to
 * bind. bind resolves every child by id and either returns a fully populated instance or throws,
 * so there is no partly bound result. Fields are final and set only in the constructor, so an
 * instance never changes which views it refers to.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.renbefen.pegasus.R;

public final class ActivityFeatureOnboardingBinding implements androidx.viewbinding.ViewBinding {
    public final FrameLayout rootView;
    public final PGSImageView closeImage;
    public final LottieAnimationView featureLottie;
    public final LayoutOnboardingNavigationBinding navigation;
    public final PGSImageView planeImage;
    public final ViewPager viewPager;

    /**
     * Parameter order differs from field order: the plane image comes before navigation and the
     * Lottie view. Positional callers must follow this signature, as bind does.
     */
    public ActivityFeatureOnboardingBinding(FrameLayout rootView, PGSImageView closeImage, PGSImageView planeImage, LayoutOnboardingNavigationBinding navigation, LottieAnimationView featureLottie, ViewPager viewPager) {
        this.rootView = rootView;
        this.closeImage = closeImage;
        this.planeImage = planeImage;
        this.navigation = navigation;
        this.featureLottie = featureLottie;
        this.viewPager = viewPager;
    }

    /**
     * Looks up the five children in a fixed order, each lookup nested under the previous success.
     * id is reassigned before each lookup, so on failure it holds the first id that came back
     * null. For example, with the close image present and the plane image absent, the exception
     * names the plane-image resource.
     */
    public static ActivityFeatureOnboardingBinding bind(View view) {
        int id = R.id.activity_feature_onboarding_image_view_close;
        PGSImageView closeImage = (PGSImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (closeImage != null) {
            id = R.id.activity_feature_onboarding_image_view_plane;
            PGSImageView planeImage = (PGSImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (planeImage != null) {
                id = R.id.activity_feature_onboarding_layout_navigation;
                View navigationView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (navigationView != null) {
                    // The nested binding checks its own children and can throw before the Lottie
                    // view and pager here are looked up.
                    LayoutOnboardingNavigationBinding navigation = LayoutOnboardingNavigationBinding.bind(navigationView);
                    id = R.id.activity_feature_onboarding_lottie_feature;
                    LottieAnimationView featureLottie = (LottieAnimationView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                    if (featureLottie != null) {
                        id = R.id.activity_feature_onboarding_view_pager;
                        ViewPager viewPager = (ViewPager) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                        if (viewPager != null) {
                            return new ActivityFeatureOnboardingBinding((FrameLayout) view, closeImage, planeImage, navigation, featureLottie, viewPager);
                        }
                    }
                }
            }
        }
        // The message uses the resource name of id, so it identifies the missing child by its XML
        // id rather than its number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ActivityFeatureOnboardingBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * The layout is always inflated unattached and then added by hand, so bind sees the same root
     * either way. viewGroup still supplies layout params and must be non-null when attachToParent
     * is true.
     */
    public static ActivityFeatureOnboardingBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.activity_feature_onboarding, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
