// Stands in for androidx.databinding.DataBinderMapper, which the original build renamed into
// package v3. The app's mappers know no layout ids by tag name and no BR names, so those lookups
// answer "not found" (MergedDataBinderMapper then asks the next mapper).
package v3;

public abstract class DataBinderMapper extends androidx.databinding.DataBinderMapper {

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
