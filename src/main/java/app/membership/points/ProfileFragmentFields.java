/*
 * Static setters that each store one injected collaborator in a field of ProfileFragment,
 * overwriting any earlier value.
 */
package app.membership.points;

import com.lorberix.mea.pegasus.ui.membership.profile.ProfileFragment;

import gamification.GamificationErrorFactory;
import gamification.GamificationNavigator;

public final class ProfileFragmentFields {

    /**
     * Stores the factory in gameInfoBottomBrideTecUseCase.
     */
    public static void setProfileData(ProfileFragment profileFragment, GamificationErrorFactory gamificationErrorFactory) {
        profileFragment.gameInfoBottomBrideTecUseCase = gamificationErrorFactory;
    }

    /**
     * Stores the PointsDashboardPresenter in injectedPresenter, despite the navigator wording of
     * the method name.
     */
    public static void setProfileNavigator(ProfileFragment profileFragment, PointsDashboardPresenter pointsDashboardPresenter) {
        profileFragment.injectedPresenter = pointsDashboardPresenter;
    }

    /**
     * Puts the GamificationNavigator into the navigateToGameSdkUseCase field; no null check is
     * made.
     */
    public static void setProfileCallbacks(ProfileFragment profileFragment, GamificationNavigator gamificationNavigator) {
        profileFragment.navigateToGameSdkUseCase = gamificationNavigator;
    }
}
