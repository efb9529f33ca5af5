package app.ife2;

import com.lorberix.mea.pegasus.ui.ssr.ife.IFEFragment;

/**
 * Sets the injected members of IFEFragment. Hilt_IFEFragment casts the app component to this
 * interface once it is attached.
 */
public interface Edge {
    void inject(IFEFragment iFEFragment);
}
