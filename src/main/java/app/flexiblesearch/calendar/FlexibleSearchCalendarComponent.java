package app.flexiblesearch.calendar;

import com.lorberix.mea.pegasus.ui.flexiblesearch.calendar.FlexibleSearchCalendarFragment;

/**
 * Sets the injected members of FlexibleSearchCalendarFragment. Hilt_FlexibleSearchCalendarFragment
 * casts the app component to this interface once it is attached.
 */
public interface FlexibleSearchCalendarComponent {
    void injectCalendarFragment(FlexibleSearchCalendarFragment flexibleSearchCalendarFragment);
}
