package zenvalor;

import com.lorberix.mea.pegasus.ui.zenvalor.ZenvaLorListFragment;

/**
 * Sets the injected members of ZenvaLorListFragment. Hilt_ZenvaLorListFragment casts the app
 * component to this interface once it is attached.
 */
public interface ZenvaLorListFragment_GeneratedInjector {
    void injectFragment(ZenvaLorListFragment zenvaLorListFragment);
}
