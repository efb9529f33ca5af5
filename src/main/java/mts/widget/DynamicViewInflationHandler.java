package mts.widget;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import mtssupport.FeatureFlags;

/**
 * Inflates one view per data item into a container. The views are kept in a FeatureFlags state,
 * saved in a Bundle under tag.
 */
public class DynamicViewInflationHandler<V extends View, Data> {

    public FeatureFlags state;
    public final int layoutId;
    public final String tag;

    /**
     * Created for inflating and rebinding dynamic views. Restores its state
     * from the given bundle; call saveState to store it.
     * 
     * @param savedInstanceState The savedInstanceState Bundle in your Activity
     * @param layoutId The resource layout for the view that is to be inflated
     * @param tag The tag for this handler. Used for the key in the bundle
     */
    public DynamicViewInflationHandler(Bundle savedInstanceState, int layoutId, String tag) {
        this.layoutId = layoutId;
        this.state = new FeatureFlags();
        // A null or empty tag falls back to a fixed key. Two handlers with the same tag in one
        // Bundle overwrite each other's state.
        this.tag = TextUtils.isEmpty(tag) ? "MTSDynamicViewInflationHandler" : tag;
        if (savedInstanceState != null) {
            // Replaces the fresh state created above with the saved one.
            this.restoreState(savedInstanceState);
        }
    }

    /**
     * Creates a handler with the default tag. Each inflated view is tagged
     * with the Integer index at which it appears.
     * 
     * @param savedInstanceState The savedInstanceState Bundle in your Activity
     * @param layoutId The resource layout for the view that is to be inflated
     */
    public static <V extends View, D> DynamicViewInflationHandler<V, D> create(
            Bundle savedInstanceState, int layoutId) {
        return new DynamicViewInflationHandler<V, D>(savedInstanceState, layoutId, null);
    }

    /**
     * Appends to the container without removing existing children. An empty list adds nothing and
     * stores an empty list.
     */
    public ArrayList<V> inflateViews(ViewGroup container, LayoutInflater inflater,
            DynamicViewInflationHandler.ViewBinder<V, Data> viewBinder, List<Data> data) {
        int count = data.size();
        ArrayList<V> views = new ArrayList<V>(count);
        View newView;
        for (int index = 0; index < count; index++) {
            // With attachToRoot false, inflate returns the new view itself, so it can be tagged
            // and bound before addView.
            newView = inflater.inflate(this.layoutId, container, false);
            // The tag is the boxed Integer index. For example, the third item's view has tag 2.
            newView.setTag(index);
            viewBinder.bind((V) newView, data.get(index));
            container.addView(newView);
            views.add((V) newView);
        }
        // Replaces the stored views with this call's views only.
        this.state.setViews(views);
        return views;
    }

    public final void restoreState(Bundle sisb) {
        // Reads back what saveState stored under the same tag.
        this.state = sisb.getParcelable(this.tag);
    }

    public void saveState(Bundle osb) {
        osb.putParcelable(this.tag, state);
    }

    public static interface ViewBinder<V extends View, Data> {
        public void bind(V view, Data data);
    }
}
