package app.meltedex;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorberix.mea.pegasus.ui.common.PGSImageView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

/**
 * Binds the seat refund list's title row: its icon and title. Butter Knife's generated binding for
 * the holder's @BindView fields, which the tree lacked.
 */
public final class MelteDexRefundTitleViewHolder_ViewBinding implements Unbinder {
    private MelteDexRefundTitleViewHolder target;

    public MelteDexRefundTitleViewHolder_ViewBinding(MelteDexRefundTitleViewHolder target, View source) {
        this.target = target;
        target.imageViewIcon = Utils.findRequiredViewAsType(source, R.id.imageViewIcon, "field 'imageViewIcon'", PGSImageView.class);
        target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", PGSTextView.class);
    }

    @Override
    public void unbind() {
        MelteDexRefundTitleViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
    }
}
