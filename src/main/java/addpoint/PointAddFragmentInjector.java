/*
 * Contract for an object that fills an AddPointFragment's dependencies in one call.
 */
package addpoint;

import com.lorberix.mea.pegasus.ui.membership.pointadd.add.AddPointFragment;

public interface PointAddFragmentInjector {
    void injectPointAddFragment(AddPointFragment addPointFragment);
}
