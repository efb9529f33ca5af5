package com.solretix.asn1;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Each usage group maps to the operations it allows. The map is wrapped unmodifiable, so put or
 * remove through usagePolicies throws.
 */
public final class KeyUsagePolicy {
    public static Map<KeyUsageGroup, Set<KeyOperation>> usagePolicies;

    static {
        Map<KeyUsageGroup, Set<KeyOperation>> map;
        map = new HashMap<KeyUsageGroup, Set<KeyOperation>>();
        map.put(KeyUsageGroup.SIGNATURE, new HashSet<KeyOperation>(Arrays.asList(KeyOperation.SIGN, KeyOperation.VERIFY)));
        map.put(KeyUsageGroup.ENCRYPTION, new HashSet<KeyOperation>(Arrays.asList(KeyOperation.ENCRYPT, KeyOperation.DECRYPT, KeyOperation.WRAP_KEY, KeyOperation.UNWRAP_KEY)));
        usagePolicies = Collections.unmodifiableMap(map);
    }

    /**
     * Returns true for a null group, a null set, a group with no policy, or an empty set.
     * Otherwise every requested operation must be in the group's set.
     */
    public static boolean isUsageAllowed(KeyUsageGroup keyUsageGroup, Set<KeyOperation> set) {
        return keyUsageGroup == null || set == null || !usagePolicies.containsKey(keyUsageGroup) || usagePolicies.get(keyUsageGroup).containsAll(set);
    }
}
