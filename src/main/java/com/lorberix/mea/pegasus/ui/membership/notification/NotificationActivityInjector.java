package com.lorberix.mea.pegasus.ui.membership.notification;

/**
 * The notifications screen's base activity casts its generated component to this type for injection.
 */
public interface NotificationActivityInjector {
   void inject(NotificationActivity activity);
}
