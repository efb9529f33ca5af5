// Stands in for androidx.databinding.DataBinderMapper, which the original build renamed into
// package v3: a mapper whose getDataBinder takes the renamed component type. The app's mappers
// know no layout ids by tag name and no BR names, so those lookups answer "not found".
package v3;

import android.view.View;

public abstract class DataBinderMapper extends androidx.databinding.DataBinderMapper {

    public abstract androidx.databinding.ViewDataBinding getDataBinder(DataBindingComponent component,
            View view, int layoutId);

    public abstract androidx.databinding.ViewDataBinding getDataBinder(DataBindingComponent component,
            View[] views, int layoutId);

    @Override
    public final androidx.databinding.ViewDataBinding getDataBinder(
            androidx.databinding.DataBindingComponent component, View view, int layoutId) {
        return getDataBinder((DataBindingComponent) component, view, layoutId);
    }

    @Override
    public final androidx.databinding.ViewDataBinding getDataBinder(
            androidx.databinding.DataBindingComponent component, View[] views, int layoutId) {
        return getDataBinder((DataBindingComponent) component, views, layoutId);
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
