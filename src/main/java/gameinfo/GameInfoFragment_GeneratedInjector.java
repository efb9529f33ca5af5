package gameinfo;

import com.lorberix.mea.pegasus.ui.membership.gamification.GameInfoFragment;

/**
 * Sets the injected members of GameInfoFragment. Hilt_GameInfoFragment casts the app component to
 * this interface once it is attached.
 */
public interface GameInfoFragment_GeneratedInjector {
    void injectGameInfoFragment(GameInfoFragment gameInfoFragment);
}
