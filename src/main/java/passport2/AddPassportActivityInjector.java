package passport2;

import com.lorberix.mea.pegasus.ui.membership.profile.profiledetails.passport.add.AddPassportActivity;

/**
 * The passport screen's base activity casts its generated component to this type for injection.
 */
public interface AddPassportActivityInjector {
   void inject(AddPassportActivity activity);
}
