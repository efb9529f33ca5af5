// Stands in for androidx.databinding.DataBinderMapperImpl, the mapper the data binding compiler
// generates for each app: DataBindingUtil asks it for bindings, and it hands on to the app's own
// mapper (com.lorberix.mea.pegasus.DataBinderMapperImpl, loaded by name).
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.lorberix.mea.pegasus");
    }
}
