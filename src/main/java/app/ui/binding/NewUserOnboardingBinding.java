package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.renbefen.pegasus.R;

/**
 * Binds activity_new_user_onboarding: the pager, its animation, the close and plane images and
 * the included navigation bar (with the dots indicator) as its own binding.
 */
public final class NewUserOnboardingBinding implements androidx.viewbinding.ViewBinding {
    public final FrameLayout rootView;
    public final PGSImageView closeImage;
    public final LottieAnimationView featureLottie;
    public final OnboardingNavigationBinding navigation;
    public final PGSImageView planeImage;
    public final ViewPager viewPager;

    public NewUserOnboardingBinding(FrameLayout rootView, PGSImageView closeImage, PGSImageView planeImage, OnboardingNavigationBinding navigation, LottieAnimationView featureLottie, ViewPager viewPager) {
        this.rootView = rootView;
        this.closeImage = closeImage;
        this.planeImage = planeImage;
        this.navigation = navigation;
        this.featureLottie = featureLottie;
        this.viewPager = viewPager;
    }

    public static NewUserOnboardingBinding bind(View view) {
        int id = R.id.activity_new_user_onboarding_image_view_close;
        PGSImageView closeImage = (PGSImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (closeImage != null) {
            id = R.id.activity_new_user_onboarding_image_view_plane;
            PGSImageView planeImage = (PGSImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (planeImage != null) {
                id = R.id.activity_new_user_onboarding_layout_navigation;
                View navigationView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (navigationView != null) {
                    OnboardingNavigationBinding navigation = OnboardingNavigationBinding.bind(navigationView);
                    id = R.id.activity_new_user_onboarding_lottie_feature;
                    LottieAnimationView featureLottie = (LottieAnimationView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                    if (featureLottie != null) {
                        id = R.id.activity_new_user_onboarding_view_pager;
                        ViewPager viewPager = (ViewPager) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                        if (viewPager != null) {
                            return new NewUserOnboardingBinding((FrameLayout) view, closeImage, planeImage, navigation, featureLottie, viewPager);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static NewUserOnboardingBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static NewUserOnboardingBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.activity_new_user_onboarding, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
