package torrenor;

import com.lorberix.mea.pegasus.ui.torrenor.main.TorreNorMainFragment;

/**
 * Sets the injected members of TorreNorMainFragment. Hilt_TorreNorMainFragment casts the app
 * component to this interface once it is attached.
 */
public interface MainComponent {
    void injectFragment(TorreNorMainFragment torreNorMainFragment);
}
