package app.addpoint.result;

import com.lorberix.mea.pegasus.ui.membership.pointadd.result.AddPointResultFragment;

/**
 * Sets the injected members of AddPointResultFragment. Hilt_AddPointResultFragment casts the app
 * component to this interface once it is attached.
 */
public interface AddPointResultComponent {
    void inject(AddPointResultFragment addPointResultFragment);
}
