/*
 * Restricts which JWK key operations each key use permits: signature keys may only sign and
 * verify, encryption keys may encrypt, decrypt, wrap and unwrap keys, and the map is built once
 * and made read-only.
 */
package com.solretix.asn1;

import com.nimbusds.jose.jwk.KeyOperation;
import com.nimbusds.jose.jwk.KeyUse;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class KeyUsagePolicy {
    public static Map<KeyUse, Set<KeyOperation>> usagePolicies;

    static {
        Map<KeyUse, Set<KeyOperation>> map;
        map = new HashMap<KeyUse, Set<KeyOperation>>();
        map.put(KeyUse.SIGNATURE, new HashSet<KeyOperation>(Arrays.asList(KeyOperation.SIGN, KeyOperation.VERIFY)));
        map.put(KeyUse.ENCRYPTION, new HashSet<KeyOperation>(Arrays.asList(KeyOperation.ENCRYPT, KeyOperation.DECRYPT, KeyOperation.WRAP_KEY, KeyOperation.UNWRAP_KEY)));
        usagePolicies = Collections.unmodifiableMap(map);
    }

    public static boolean isUsageAllowed(KeyUse keyUsageGroup, Set<KeyOperation> set) {
        // A null argument or an unmapped use passes. Otherwise every requested operation must be
        // allowed, so SIGNATURE with {SIGN, ENCRYPT} fails and an empty set passes.
        return keyUsageGroup == null || set == null || !usagePolicies.containsKey(keyUsageGroup) || usagePolicies.get(keyUsageGroup).containsAll(set);
    }
}
