// Stands in for dagger.hilt.android.internal.managers.ViewComponentManager as the original build
// renamed it (m9 = generatedComponent; a_2 = its FragmentContextWrapper). The component comes from
// the real manager; a_2 is the context that the fragment component managers of this copy wrap a
// Hilt fragment's context in.
package ja0;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import dagger.hilt.android.internal.managers.ViewComponentManager;

public final class h_2 {
    private final ViewComponentManager manager;

    public h_2(View view, boolean hasFragmentBindings) {
        manager = new ViewComponentManager(view, hasFragmentBindings);
    }

    public Object m9() {
        return manager.generatedComponent();
    }

    /**
     * A fragment's context: layout inflaters asked of it inflate against this context, and it lets
     * go of the fragment when the fragment is destroyed.
     */
    public static final class a_2 extends ContextWrapper {
        private Fragment fragment;
        private LayoutInflater baseInflater;
        private LayoutInflater inflater;
        private final LifecycleEventObserver fragmentLifecycleObserver = (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                a_2.this.fragment = null;
                a_2.this.baseInflater = null;
                a_2.this.inflater = null;
            }
        };

        public a_2(Context base, Fragment fragment) {
            super(dagger.hilt.internal.Preconditions.checkNotNull(base));
            this.fragment = dagger.hilt.internal.Preconditions.checkNotNull(fragment);
            this.fragment.getLifecycle().addObserver(fragmentLifecycleObserver);
        }

        public a_2(LayoutInflater baseInflater, Fragment fragment) {
            this(dagger.hilt.internal.Preconditions.checkNotNull(baseInflater).getContext(), fragment);
            this.baseInflater = baseInflater;
        }

        public Fragment getFragment() {
            dagger.hilt.internal.Preconditions.checkNotNull(fragment, "The fragment has already been destroyed.");
            return fragment;
        }

        @Override
        public Object getSystemService(String name) {
            if (!LAYOUT_INFLATER_SERVICE.equals(name)) {
                return getBaseContext().getSystemService(name);
            }
            if (inflater == null) {
                if (baseInflater == null) {
                    baseInflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
                }
                inflater = baseInflater.cloneInContext(this);
            }
            return inflater;
        }
    }
}
