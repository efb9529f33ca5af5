package app.checkin3;

import com.lorberix.mea.pegasus.ui.checkin.timaticresult.CheckinTimaticResultActivity;

/**
 * The base activity casts its generated component to this type to inject the activity.
 */
public interface CheckinTimaticResultInjector {
   void inject(CheckinTimaticResultActivity activity);
}
