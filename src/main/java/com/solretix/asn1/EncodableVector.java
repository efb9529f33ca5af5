/*
 * Growable list of non-null Encodable elements in an array that toArray hands out without copying
 * when the array is exactly full. After that, copyOnRead makes the next add write into a new array
 * rather than the one the caller holds.
 */
package com.solretix.asn1;

public final class EncodableVector
{
    public static final Encodable EMPTY_ELEMENTS[] = new Encodable[0];
    public Encodable elements[];
    public int elementCount;
    // Set once the backing array has been handed out, so the next add copies it
    public boolean copyOnRead;

    public EncodableVector()
    {
        this(10);
    }

    public EncodableVector(int i)
    {
        if(i < 0)
        {
            throw new IllegalArgumentException("'initialCapacity' must not be negative");
        } else
        {
            elements = i != 0 ? new Encodable[i] : EMPTY_ELEMENTS;
            elementCount = 0;
            copyOnRead = false;
            return;
        }
    }

    /**
     * A zero-length source gives the shared empty array instead of a fresh clone.
     */
    public static Encodable[] cloneNonEmpty(Encodable source[])
    {
        return source.length <= 0 ? EMPTY_ELEMENTS : source.clone();
    }

    public final Encodable get(int i)
    {
        if(i >= elementCount)
        {
            throw new ArrayIndexOutOfBoundsException((new StringBuilder()).append(i).append(" >= ").append(elementCount).toString());
        } else
        {
            return elements[i];
        }
    }

    public final void ensureCapacity(int i)
    {
        // Example: from zero capacity, the first add asks for 1 and gets max(0, 1 + 0) = 1. From
        // 10 full slots, asking for 11 gives max(10, 16) = 16.
        int j = Math.max(elements.length, i + (i >> 1));
        Encodable grown[] = new Encodable[j];
        System.arraycopy(elements, 0, grown, 0, elementCount);
        elements = grown;
        copyOnRead = false;
    }

    public final void add(Encodable element)
    {
        if(element == null)
        {
            throw new NullPointerException("'element' cannot be null");
        }
        int i = elements.length;
        int j = elementCount + 1;
        boolean flag = false;
        if(j > i)
        {
            flag = true;
        }
        // Reallocates when the array is full or has been exposed by toArray. With room left, the
        // new array may keep the same length.
        if(copyOnRead | flag)
        {
            ensureCapacity(elementCount + 1);
        }
        elements[elementCount] = element;
        elementCount = j;
    }

    public final Encodable[] toArray()
    {
        int i = elementCount;
        if(i == 0)
        {
            return EMPTY_ELEMENTS;
        }
        Encodable current[] = elements;
        // An exact fit returns the backing array itself and marks it shared. Otherwise the first
        // elementCount entries are copied into a trimmed array.
        if(current.length == i)
        {
            copyOnRead = true;
            return current;
        } else
        {
            Encodable copy[] = new Encodable[i];
            System.arraycopy(current, 0, copy, 0, i);
            return copy;
        }
    }
}
