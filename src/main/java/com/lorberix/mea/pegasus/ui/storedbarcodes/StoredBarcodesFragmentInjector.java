package com.lorberix.mea.pegasus.ui.storedbarcodes;

/**
 * The component's injector for {@link StoredBarcodesFragment}, which Hilt_StoredBarcodesFragment
 * casts the component to.
 */
public interface StoredBarcodesFragmentInjector {
    void injectStoredBarcodesFragment(StoredBarcodesFragment fragment);
}
