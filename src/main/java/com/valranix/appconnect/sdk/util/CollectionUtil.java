package com.valranix.appconnect.sdk.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Collection util to extend original Android SDKs {@link java.util.Collections} and create some
 * missing methodologies.
 *
 */
public final class CollectionUtil {

    /**
     * Converts a primitive int array to list of Integers.
     *
     * @param intArray the primitive int array.
     * @return List of Integers.
     */
    public static List<Integer> asList(final int[] intArray) {

        // A null array gives null, not an empty list. An empty array gives an empty list.
        if (intArray == null) {
            return null;
        }

        // Each int is boxed into a new mutable list, and later changes to the array do not affect
        // it.
        final List<Integer> list = new ArrayList<>();

        for (final int value : intArray) {
            list.add(value);
        }

        return list;
    }

    /**
     * Checks if the given collection is null or empty.
     *
     * @param collection the collection.
     * @return true if the collection is null or empty.
     */
    public static boolean isEmpty(final Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * Checks if the given array is null or empty.
     *
     * @param array the array.
     * @return true if the array is null or empty.
     */
    public static <T> boolean isEmpty(final T[] array) {
        return array == null || array.length == 0;
    }

    /**
     * Converts a string array to a list.
     *
     * @param array the string array.
     * @return a list of strings.
     */
    public static List<String> asList(final String array[]) {
        // A null array passes through as null. The copy is a new mutable list that is independent
        // of the array.
        if (array == null) {
            return null;
        }

        final List<String> list = new ArrayList<>();
        Collections.addAll(list, array);

        return list;
    }

    /**
     * Checks if all the items are not null in a collection.
     *
     * @param collection the collection.
     * @param <E>        type of items of a collection.
     * @return true if all the items are not null. False if at least one item is null.
     */
    public static <E> boolean areAllItemsNotNull(final Collection<E> collection) {
        // A null collection throws NullPointerException, and an empty one returns true.
        for (final E object : collection) {
            if (object == null) {
                return false;
            }
        }

        return true;
    }

    @SafeVarargs
    public static <T> List<T> concat(final List<T>... lists) {
        // Lists are appended in argument order and duplicates are kept, for example [1,2] and [2]
        // give [1,2,2]. A null list throws NullPointerException.
        final List<T> ret = new ArrayList<>();

        for (final List<T> list : lists) {
            ret.addAll(list);
        }

        return ret;
    }

    /**
     * Transforms each element of given list with given converter to build a new list.
     *
     * @param list      the given list to transform.
     * @param converter the converter to transform a new element.
     * @param <O>       the original type to transform.
     * @param <N>       the new type to transform each element of the list is transformed to.
     * @return newly built list.
     */
    public static <O, N> List<N> convert(final List<O> list, final Converter<O, N> converter) {

        // A null or empty list gives a new empty list, unlike asList, which returns null.
        if (isEmpty(list)) {
            return new ArrayList<>();
        }

        // Sized to the input up front. Converter results, including null, are added in input
        // order.
        final List<N> newList = new ArrayList<>(list.size());
        for (final O object : list) {
            final N newElement = converter.convert(object);
            newList.add(newElement);
        }

        return newList;
    }

    /**
     * Filters an immutable iterable.
     *
     * @param iterable     the iterable that will be filtered.
     * @param appConnectFunction the application connect function which decides if an item will be added to new
     *                     list.
     * @return a new list which contains all the items that {@code AppConnectFunction} returned {@code
     * true}
     */
    public static <T> List<T> filter(final List<T> iterable,
        final AppConnectFunction<T, Boolean> appConnectFunction) {
        // A null list throws NullPointerException, and so does a null Boolean from the function,
        // on unboxing.
        final List<T> filteredList = new ArrayList<>();

        for (final T obj : iterable) {
            if (appConnectFunction.apply(obj)) {
                filteredList.add(obj);
            }
        }

        return filteredList;
    }

    /**
     * @param list The list to get the elements string for.
     * @return The string of all elements, each followed by a new line.
     */
    public static String getListElementsString(final Collection<?> list) {
        final StringBuilder builder = new StringBuilder();
        for (final Object obj : list) {
            // A null element throws NullPointerException. An empty collection gives "", and
            // ["a","b"] gives "a\nb\n".
            builder.append(obj.toString());
            builder.append("\n");
        }

        return builder.toString();
    }

    /**
     * Returns the index of the given object in the given list, or -1 if it isn't there. Supports
     * null values.
     *
     * @param list Target list.
     * @param obj  Target object.
     * @return Index of given object, -1 if not found.
     */
    public static int indexOfSafely(final List<String> list, final String obj) {
        // A null or empty list returns -1, and so does a null obj even when the list holds a null.
        // Otherwise the first equal element's index is returned.
        if (isEmpty(list) || obj == null) {
            return -1;
        }

        return list.indexOf(obj);
    }

    /**
     * Transforms each element in given list with given function. The function will be applied to
     * each element and the result of the function will be added to a newly created list.
     *
     * @param list the list to transform each element.
     * @param m    the transformer.
     * @param <T>  type of the original element that is provided by given list.
     * @param <E>  type of the new element that is produced by given function.
     * @return newly built list which contains the elements transformed by given function.
     */
    public static <T, E> List<E> map(final List<T> list,
        final AppConnectFunction<T, E> m) {
        if (isEmpty(list)) {
            return new ArrayList<>();
        }

        // Holds one result per input element in input order, including null results.
        final List<E> emptyList = new ArrayList<>(list.size());
        for (final T s : list) {
            final E mapped = m.apply(s);
            emptyList.add(mapped);
        }

        return emptyList;
    }
}
