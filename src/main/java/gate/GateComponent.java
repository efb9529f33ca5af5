package gate;

import com.lorberix.mea.pegasus.ui.membership.semiforcedlogin.SemiForcedLoginFragment;

/**
 * Sets the injected members of SemiForcedLoginFragment. Hilt_SemiForcedLoginFragment casts the app
 * component to this interface once it is attached.
 */
public interface GateComponent {
    void injectSemiForcedLoginFragment(SemiForcedLoginFragment semiForcedLoginFragment);
}
