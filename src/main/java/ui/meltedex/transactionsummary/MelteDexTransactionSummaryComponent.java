package ui.meltedex.transactionsummary;

import com.lorberix.mea.pegasus.ui.meltedex.refund.transactionsummary.MelteDexTransactionSummaryActivity;

public interface MelteDexTransactionSummaryComponent {
    /**
     * It is invoked at most once per activity, from
     * MelteDexTransactionSummaryBaseActivity.performInjection.
     */
    void injectActivity(MelteDexTransactionSummaryActivity activity);
}
