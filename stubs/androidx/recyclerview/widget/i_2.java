// Stands in for androidx.recyclerview.widget.DiffUtil, renamed i_2 by the original build; f_2 =
// DiffUtil.ItemCallback with a = areContentsTheSame and b = areItemsTheSame.
package androidx.recyclerview.widget;

public final class i_2 {
    private i_2() {}

    public abstract static class f_2<T> extends DiffUtil.ItemCallback<T> {
        public abstract boolean a(T oldItem, T newItem);

        public abstract boolean b(T oldItem, T newItem);

        @Override
        public final boolean areContentsTheSame(T oldItem, T newItem) {
            return a(oldItem, newItem);
        }

        @Override
        public final boolean areItemsTheSame(T oldItem, T newItem) {
            return b(oldItem, newItem);
        }
    }
}
