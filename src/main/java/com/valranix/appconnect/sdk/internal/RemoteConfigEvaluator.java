package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.iamessaging.conditions.EventOperand;
import com.valranix.appconnect.sdk.iamessaging.conditions.InAppCoreOperator;
import com.valranix.appconnect.sdk.iamessaging.conditions.ListOperand;
import com.valranix.appconnect.sdk.iamessaging.conditions.operators.InAppOperatorFactory;
import com.valranix.appconnect.sdk.network.models.DeviceProperty;
import com.valranix.appconnect.sdk.remoteconfig.RemoteConfigCondition;
import com.valranix.appconnect.sdk.remoteconfig.response.RemoteConfigItem;
import com.valranix.appconnect.sdk.remoteconfig.response.RemoteConfigItemRule;
import com.valranix.appconnect.sdk.remoteconfig.response.RemoteConfigResponseModel;
import com.valranix.appconnect.sdk.util.CollectionUtil;
import com.valranix.appconnect.sdk.util.Logger;

import java.util.List;

/**
 * This class evaluates a config value based on device properties.
 */
public final class RemoteConfigEvaluator {

    public final DeviceProperty deviceProperty;

    public final Logger logger;

    /**
     * @param remoteConfigModel Remote configuration model
     * @param deviceProperty    Property for evaluation to decide which value to return
     * @param logger            Logger
     */
    public RemoteConfigEvaluator(final RemoteConfigResponseModel remoteConfigModel,
                                 final DeviceProperty deviceProperty,
                                 final Logger logger) {
        this.deviceProperty = deviceProperty;
        this.logger = logger;
    }

    /**
     * Resolves value of a config item based on its rules and the device properties
     * of the client. A rule matches when all of its conditions hold.
     *
     * @param item           Config item
     * @param defaultValue   Value returned when {@code item} is null
     * @param <ValueType>    Type of the config value
     * @return Resolved value of the config item
     */
    @SuppressWarnings("unchecked")
    public <ValueType> ValueType resolveValue(final RemoteConfigItem item,
                                              final ValueType defaultValue) {
        // defaultValue is used only for a null item. Otherwise the fallback is the item's own
        // default value.
        if (item == null) {
            logger.verbose("Item is null. Using default value: " + defaultValue);
            return defaultValue;
        }

        final List<RemoteConfigItemRule> rules = item.getRules();

        // Rules are tried in list order, and the first rule whose conditions all hold wins.
        if (!CollectionUtil.isEmpty(rules)) {

            ruleLoop:
            for (final RemoteConfigItemRule rule : rules) {
                final List<RemoteConfigCondition> conditions = rule.getConditions();

                // A rule without conditions is skipped; it never matches as a catch-all.
                if (CollectionUtil.isEmpty(conditions)) {
                    continue;
                }

                for (final RemoteConfigCondition condition : conditions) {

                    final EventOperand eventOperand = new EventOperand(deviceProperty);

                    final boolean isKeyFound = eventOperand.findOperandValueForKey(condition.getKey());
                    // A condition key that is missing from the device properties fails the whole
                    // rule, and the next rule is tried.
                    if (!isKeyFound) {
                        continue ruleLoop;
                    }

                    final ListOperand listOperand = new ListOperand(condition.getValues());

                    final InAppCoreOperator operator = InAppOperatorFactory
                            .create(condition.getOperator());

                    // An operator name the factory cannot resolve counts as a failed condition.
                    if (operator == null || !operator.evaluate(eventOperand, listOperand)) {
                        continue ruleLoop;
                    }
                }

                // Unchecked cast: a value of the wrong type surfaces as ClassCastException where
                // the caller assigns it.
                return (ValueType) rule.getValue();
            }
        }

        // Reached when there are no rules or none match.
        return (ValueType) item.getDefaultValue();
    }
}
