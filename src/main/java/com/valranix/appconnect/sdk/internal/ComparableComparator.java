/*
 * Orders any two objects by their own compareTo; a non-Comparable argument throws
 * ClassCastException.
 */
package com.valranix.appconnect.sdk.internal;

import java.util.Comparator;

public final class ComparableComparator implements Comparator
{
    @Override
    public final int compare( Object obj, Object obj1 ) {
        return ( ( Comparable ) obj ).compareTo( ( Comparable ) obj1 );
    }
}
