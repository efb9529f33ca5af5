package com.valranix.appconnect.sdk.registry;

import com.valranix.appconnect.sdk.AppConnect;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The running SDK instances by instance id, so background jobs, receivers and activities can find
 * the instance they belong to.
 */
public final class AppConnectInstanceRegistry {

    private static final AppConnectInstanceRegistry registry = new AppConnectInstanceRegistry();

    private final Map<String, AppConnect> instances = new ConcurrentHashMap<>();

    private AppConnectInstanceRegistry() {
    }

    public static AppConnectInstanceRegistry getRegistry() {
        return registry;
    }

    /**
     * Registers the instance under its id; an instance registered earlier under the id stays.
     */
    public void register(final AppConnect appConnect) {
        final String instanceId = appConnect.getConfig().getInstanceId();
        if (!instances.containsKey(instanceId)) {
            instances.put(instanceId, appConnect);
        }
    }

    public void unregister(final String instanceId) {
        instances.remove(instanceId);
    }

    /**
     * @return the instance, or null for an unknown or null id
     */
    public AppConnect get(final String instanceId) {
        return instanceId == null ? null : instances.get(instanceId);
    }

    public Collection<AppConnect> getAll() {
        return new ArrayList<>(instances.values());
    }
}
