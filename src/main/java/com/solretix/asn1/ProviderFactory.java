/*
 * Builds a Gson TypeAdapter for a requested type from a Gson instance.
 */
package com.solretix.asn1;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

public interface ProviderFactory
{

    public abstract <T> TypeAdapter<T> create(Gson mapper, TypeToken<T> type);
}
