// Stands in for the group view holder of an expandable RecyclerView library (thoughtbot's
// expandable-recycler-view, GroupViewHolder), which the original build renamed to ba0.b_2: a holder
// over a view already inflated; a click on it asks the adapter to expand or collapse its group, and
// onExpand/onCollapse tell it the group's new state.
package ba0;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class b_2 extends RecyclerView.ViewHolder implements View.OnClickListener {

    /** Told the flat position of a clicked group row; the expandable adapter sets it. */
    public interface OnGroupClickListener {
        void onGroupClick(int flatPosition);
    }

    private OnGroupClickListener listener;

    public b_2(View itemView) {
        super(itemView);
    }

    public void setOnGroupClickListener(OnGroupClickListener listener) {
        this.listener = listener;
        itemView.setOnClickListener(listener == null ? null : this);
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.onGroupClick(getBindingAdapterPosition());
        }
    }

    public void onExpand() {
    }

    public void onCollapse() {
    }
}
