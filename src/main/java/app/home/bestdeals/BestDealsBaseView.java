/*
 * Adds member injection to a ConstraintLayout-based view. Both constructors call inject, which
 * casts m9 from a lazily created h_2 to PGSBestDealsViewInjector and passes the view, cast
 * unchecked to PGSBestDealsView. The injected flag makes later inject calls do nothing.
 */
package app.home.bestdeals;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorberix.mea.pegasus.ui.home.bestdeals.PGSBestDealsView;

import ja0.h_2;

import ma0.b_2;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BestDealsBaseView extends ConstraintLayout implements b_2 {
    public boolean injected;
    public h_2 viewComponentManager;

    public BestDealsBaseView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Injection runs before any subclass field initializers, so such an initializer on an
        // injected field would overwrite the injected value.
        inject();
    }

    public BestDealsBaseView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        inject();
    }

    @Override
    public final Object m9() {
        return getViewComponentManager().m9();
    }

    /**
     * The manager is created on first use without locking, so it is created just once only while
     * calls come from one thread.
     */
    public final h_2 getViewComponentManager() {
        if (this.viewComponentManager == null) {
            this.viewComponentManager = createViewComponentManager();
        }
        return this.viewComponentManager;
    }

    public h_2 createViewComponentManager() {
        return new h_2(this, false);
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((PGSBestDealsViewInjector) m9()).inject((PGSBestDealsView) UnsafeCasts.unsafeCast(this));
        }
    }
}
