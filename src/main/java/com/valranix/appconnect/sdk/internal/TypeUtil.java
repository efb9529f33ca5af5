package com.valranix.appconnect.sdk.internal;

import com.squareup.moshi.Types;

import java.lang.reflect.Type;

/**
 * Helpers of the SDK's own reflective type classes and call adapters.
 */
public final class TypeUtil {

    public static final Type[] EMPTY_TYPE_ARRAY = new Type[0];

    private TypeUtil() {
    }

    /**
     * Whether the two types are the same type, whatever classes implement them.
     */
    public static boolean typesEqual(final Type a, final Type b) {
        return Types.equals(a, b);
    }

    public static String typeToString(final Type type) {
        return type instanceof Class ? ((Class<?>) type).getName() : type.toString();
    }

    /**
     * Rethrows the errors no caller should swallow: those of the virtual machine and of linkage.
     */
    public static void throwIfFatal(final Throwable t) {
        if (t instanceof VirtualMachineError) {
            throw (VirtualMachineError) t;
        } else if (t instanceof ThreadDeath) {
            throw (ThreadDeath) t;
        } else if (t instanceof LinkageError) {
            throw (LinkageError) t;
        }
    }
}
