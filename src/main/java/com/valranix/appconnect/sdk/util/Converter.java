package com.valranix.appconnect.sdk.util;

/**
 * Converts a value of one type into another.
 *
 * @param <S> source type
 * @param <T> target type
 */
public interface Converter<S, T> {

    T convert(S source);
}
