/*
 * MembershipBaseActivity casts its component to this and passes itself here.
 */
package app.membership2;

import com.lorberix.mea.pegasus.ui.membership.MembershipActivity;

public interface MembershipActivityInjector {
    void injectMembershipActivity(MembershipActivity activity);
}
