package app.quanelix.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lantefen.mobil.bexflowsdk.n.bexdomain.installment.Installment;
import com.renbefen.pegasus.R;

import app.util2.MoneyFormatter;

/**
 * The installment options dialog's rows: the number of installments, the amount of each and the
 * total; the option picked before is marked.
 */
public class InstallmentAdapter extends BaseAdapter {

    private final Context context;
    private final Installment[] installments;
    private final boolean showInstallmentUnit;
    private final int selectedIndex;

    public InstallmentAdapter(Context context, Installment[] installments, boolean showInstallmentUnit, int selectedIndex) {
        this.context = context;
        this.installments = installments == null ? new Installment[0] : installments;
        this.showInstallmentUnit = showInstallmentUnit;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getCount() {
        return installments.length;
    }

    @Override
    public Installment getItem(int position) {
        return installments[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.bxflow_list_item_installment_options_dialog, parent, false);
        Installment installment = installments[position];
        TextView count = view.findViewById(R.id.apptxt_installment_count);
        TextView amount = view.findViewById(R.id.apptxt_installment_amount);
        TextView total = view.findViewById(R.id.apptxt_installment_total);
        count.setText(MoneyFormatter.formatInstallments(context, installment.getNumberOfInstallment(), "", showInstallmentUnit));
        amount.setText(MoneyFormatter.formatAmount(context, MoneyFormatter.parseAmount(installment.getInstallmentAmount(), true), true, true));
        total.setText(MoneyFormatter.formatAmount(context, MoneyFormatter.parseAmount(installment.getTotalAmount(), true), true, true));
        view.setSelected(position == selectedIndex);
        return view;
    }
}
