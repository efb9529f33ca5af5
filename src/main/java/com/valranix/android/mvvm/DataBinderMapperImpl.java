/*
 * Data binding mapper with no bindings of its own: collectDependencies hands lookups to the base
 * adapters mapper, and both getDataBinder overloads only run a tag check before returning null.
 */
package com.valranix.android.mvvm;

import android.util.SparseIntArray;
import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;

import java.util.ArrayList;
import java.util.List;

import v3.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Maps layout ids to a positive value when the root must carry a tag; with no entries, get
     * returns 0 for any id.
     */
    public static final SparseIntArray emptyArray = new SparseIntArray(0);

    @Override
    public List<androidx.databinding.DataBinderMapper> collectDependencies() {
        ArrayList<androidx.databinding.DataBinderMapper> list = new ArrayList<androidx.databinding.DataBinderMapper>(1);
        // Lets the base adapters mapper serve layouts this class does not bind.
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return list;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId)
    {
        // A layout that requires a tag must find one on its root view
        if(emptyArray.get(layoutId) > 0 && AppConnectInternal.getTag(view) == null) {
            throw new RuntimeException("view must have a tag");
        }
        // A null result means this mapper has no binding for the layout.
        return null;
    }

    /**
     * A null or empty array skips the tag check and returns null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
            int layoutId)
    {
        // A layout that requires a tag must find one on its first root view
        if(views != null && views.length != 0 && emptyArray.get(layoutId) > 0
                && AppConnectInternal.getTag(views[0]) == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

}
