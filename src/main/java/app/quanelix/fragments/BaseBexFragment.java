/*
 * Base fragment whose subclasses must supply performAction; onCreate only defers to the framework.
 */
package app.quanelix.fragments;

import android.app.Fragment;
import android.os.Bundle;

public abstract class BaseBexFragment extends Fragment {

    public abstract void performAction();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
