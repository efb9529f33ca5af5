// Stands in for a RecyclerView.ViewHolder helper base of a list library, which the original build
// renamed to ba0.b_2: a holder over a view already inflated.
package ba0;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class b_2 extends RecyclerView.ViewHolder {

    public b_2(View itemView) {
        super(itemView);
    }
}
