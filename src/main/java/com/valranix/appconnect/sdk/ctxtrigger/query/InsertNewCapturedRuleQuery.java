/*
 * Query that records one captured rule event for a machine. It passes the rule entity and a
 * capture time, taken from the injected time provider when the query runs, to the DAO. It reports
 * TRUE when the DAO call returns.
 */
package com.valranix.appconnect.sdk.ctxtrigger.query;

import com.valranix.appconnect.sdk.db.CtxTriggerStateRulesEntity;
import com.valranix.appconnect.sdk.db.DaoProvider;
import com.valranix.appconnect.sdk.db.QueryRunnable;
import com.valranix.appconnect.sdk.util.Callback;
import com.valranix.appconnect.sdk.util.time.CurrentTimeProvider;

import java.util.Date;

public class InsertNewCapturedRuleQuery extends QueryRunnable<Boolean> {

    private final CtxTriggerStateRulesEntity rulesEntity;
    private final CurrentTimeProvider timeProvider;

    public InsertNewCapturedRuleQuery(DaoProvider provider,
                                      Callback<Boolean> callback,
                                      CtxTriggerStateRulesEntity rulesEntity,
                                      CurrentTimeProvider timeProvider) {
        super(provider, callback);
        this.rulesEntity = rulesEntity;
        this.timeProvider = timeProvider;
    }

    @Override
    public Boolean getOnFailedResult() {
        return Boolean.FALSE;
    }

    @Override
    public Boolean query(DaoProvider source) {

        // The entity is null when CtxTriggerMapperUtil.toStateRulesEntity caught an
        // IndexOutOfBoundsException; FALSE is returned and the database is left untouched.
        if (rulesEntity == null) {
            return Boolean.FALSE;
        }

        // The capture time is read here, when the query runs, not when it was submitted, so queue
        // delay shifts it forward.
        source.getCtxTriggerStateMachineRoomDao().onNewRuleEventCaptured(rulesEntity,
                new Date(timeProvider.getTimeInMillis()));
        return Boolean.TRUE;
    }
}
