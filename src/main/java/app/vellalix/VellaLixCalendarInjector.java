package app.vellalix;

import com.lorberix.mea.pegasus.ui.cheapestfarecalendar.VellaLixCalendarFragment;

/**
 * This is the single entry point that receives a VellaLixCalendarFragment to inject.
 */
public interface VellaLixCalendarInjector {
    void injectFragment(VellaLixCalendarFragment fragment);
}
