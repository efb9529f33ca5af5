package injection;

import com.lorberix.mea.pegasus.ui.endpoint.EndpointChooserFragment;

/**
 * Sets the injected members of EndpointChooserFragment. Hilt_EndpointChooserFragment casts the app
 * component to this interface once it is attached.
 */
public interface EndpointChooserFragmentInjector {
    void injectEndpointChooserFragment(EndpointChooserFragment endpointChooserFragment);
}
