package com.valranix.appconnect.sdk.remoteconfig.response;

import java.util.List;

/**
 * A remote configuration integer value with the rules that override it.
 */
public final class RemoteConfigIntegerItem extends RemoteConfigItem<Integer> {

    public RemoteConfigIntegerItem(final Integer defaultValue, final List<RemoteConfigItemRule<Integer>> rules) {
        super(defaultValue, rules);
    }
}
