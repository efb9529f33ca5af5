/*
 * Static setter that assigns a string-keyed TransactionSummaryPresenter map to the activity's
 * presenterMap field, replacing the previous reference.
 */
package ui.meltedex.transactionsummary;

import com.lorberix.mea.pegasus.ui.meltedex.refund.transactionsummary.MelteDexTransactionSummaryActivity;

import java.util.Map;

public final class MelteDexTransactionSummaryBinder {
    public static void setMap(MelteDexTransactionSummaryActivity activity, Map<String, TransactionSummaryPresenter> presenterMap) {
        activity.presenterMap = presenterMap;
    }
}
