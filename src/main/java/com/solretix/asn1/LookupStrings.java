package com.solretix.asn1;

/**
 * Base of the SDK's static string lookups.
 */
public abstract class LookupStrings {
}
