/*
 * ObteMexBaseActivity casts its component to this and passes itself here.
 */
package app.obtemex;

import com.lorberix.mea.pegasus.ui.common.obtemex.ObteMexActivity;

public interface ObteMexActivityInjector {
    void injectObteMexActivity(ObteMexActivity activity);
}
