package insurance;

import com.lorberix.mea.pegasus.ui.ssr.other.insurance.InsuranceFragment;

/**
 * Sets the injected members of InsuranceFragment. Hilt_InsuranceFragment casts the app component
 * to this interface once it is attached.
 */
public interface InsuranceFragmentInjector {
    void injectInsuranceFragment(InsuranceFragment insuranceFragment);
}
