package zenvalor;

import com.lorberix.mea.pegasus.ui.zenvalor.ZenvaLorFragment;

/**
 * Sets the injected members of ZenvaLorFragment. Hilt_ZenvaLorFragment casts the app component to
 * this interface once it is attached.
 */
public interface ZenvaLorFragment_GeneratedInjector {
    void injectFragment(ZenvaLorFragment zenvaLorFragment);
}
