package app.mvp.base;

import androidx.appcompat.app.AppCompatActivity;

import app.core.ViewIdentifiable;
import app.core.ViewStateHolder;

/**
 * Holds the view state of an MVP activity: the mvp delegate keeps it through setViewState, and the
 * screens read it through getViewState, which they override to narrow it to their own state type.
 */
public abstract class ViewStateActivity<V extends ViewIdentifiable> extends AppCompatActivity {

    private ViewStateHolder<V> viewState;

    public ViewStateHolder<V> getViewState() {
        return viewState;
    }

    public void setViewState(ViewStateHolder<V> viewState) {
        this.viewState = viewState;
    }
}
