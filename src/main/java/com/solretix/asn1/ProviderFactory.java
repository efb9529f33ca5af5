package com.solretix.asn1;

public interface ProviderFactory
{

    /**
     * Returns an adapter for the given type, built from the mapper.
     */
    public abstract <T> ValueAdapter<T> create(JsonMapper mapper, TypeReference<T> type);
}
