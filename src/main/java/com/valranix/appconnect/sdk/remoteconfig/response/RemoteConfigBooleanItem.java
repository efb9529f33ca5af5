package com.valranix.appconnect.sdk.remoteconfig.response;

import java.util.List;

/**
 * A remote configuration boolean value with the rules that override it.
 */
public final class RemoteConfigBooleanItem extends RemoteConfigItem<Boolean> {

    public RemoteConfigBooleanItem(final Boolean defaultValue, final List<RemoteConfigItemRule<Boolean>> rules) {
        super(defaultValue, rules);
    }
}
