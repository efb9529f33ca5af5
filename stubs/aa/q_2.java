// Stand-in for Moshi's AdapterMethodsFactory.AdapterMethod as the AppConnect SDK's shaded Moshi named it
// (aa.q_2): a reflective @ToJson/@FromJson method bound to its target object. The real class is
// package-private in Moshi, so this one invokes the method itself.
package aa;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Set;

public abstract class q_2 {

    public final Type a;
    public final Set b;
    /** the object the method is called on */
    public final Object c;
    /** the adapter method */
    public final Method d;
    public final int e;
    /** the delegate adapters passed after the fixed arguments */
    public h_2[] f;
    public final boolean g;

    public q_2(Type type, Set annotations, Object target, Method method, int parameterCount,
               int adaptersOffset, boolean nullable) {
        this.a = type;
        this.b = annotations;
        this.c = target;
        this.d = method;
        this.e = adaptersOffset;
        this.f = new h_2[parameterCount];
        this.g = nullable;
    }

    public Object a(m_2 reader) throws java.io.IOException, InvocationTargetException {
        throw new AssertionError();
    }

    public void a(n_2 writer, Object value) throws java.io.IOException, InvocationTargetException {
        throw new AssertionError();
    }

    /** Invokes the method with one argument followed by the delegate adapters. */
    public Object a(Object initialArgument) throws InvocationTargetException {
        Object[] args = new Object[f.length + 1];
        args[0] = initialArgument;
        System.arraycopy(f, 0, args, 1, f.length);
        try {
            return d.invoke(c, args);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }
}
