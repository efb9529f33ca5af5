/*
 * Holds the event whitelist and blacklist rule lists read from the "whitelist" and "blacklist"
 * JSON keys. Neither field is marked required, so either list may be null. The constructor and
 * getters keep and return the same list references without copying them.
 */
package com.valranix.appconnect.sdk.remoteconfig.response;

import com.squareup.moshi.Json;

import com.valranix.appconnect.sdk.network.NullSafe;

import java.util.List;

@NullSafe
public final class RemoteConfigEventContainer {

    @Json(name = "whitelist")
    private final List<RemoteConfigEventRule> whitelist;

    @Json(name = "blacklist")
    private final List<RemoteConfigEventRule> blacklist;

    public RemoteConfigEventContainer(List<RemoteConfigEventRule> whitelist,
                                      List<RemoteConfigEventRule> blacklist) {
        this.whitelist = whitelist;
        this.blacklist = blacklist;
    }

    public List<RemoteConfigEventRule> getBlacklist() {
        return blacklist;
    }

    public List<RemoteConfigEventRule> getWhitelist() {
        return whitelist;
    }

}
