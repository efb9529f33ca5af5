package app.pointhistory;

import com.lorberix.mea.pegasus.ui.membership.pointhistory.PointHistoryFragment;

/**
 * Sets the injected members of PointHistoryFragment. Hilt_PointHistoryFragment casts the app
 * component to this interface once it is attached.
 */
public interface PointHistoryComponent {
    void inject(PointHistoryFragment pointHistoryFragment);
}
