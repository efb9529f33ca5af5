// Stand-in for retrofit2.Platform as the AppConnect SDK's shaded Retrofit named it (qb.p_2): the
// callback executor and default-method call of the running platform. The real class is
// package-private in Retrofit.
package qb;

import java.lang.invoke.MethodHandles;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.Executor;

public abstract class p_2 {

    private final boolean hasJava8Types;

    public p_2(boolean hasJava8Types) {
        this.hasJava8Types = hasJava8Types;
    }

    /** defaultCallbackExecutor */
    public Executor a() {
        return null;
    }

    /** invokeDefaultMethod */
    public Object a(Method method, Class<?> declaringClass, Object object, Object... args)
            throws IllegalAccessException, InstantiationException, InvocationTargetException {
        try {
            Constructor<MethodHandles.Lookup> lookupConstructor =
                    MethodHandles.Lookup.class.getDeclaredConstructor(Class.class, int.class);
            lookupConstructor.setAccessible(true);
            return lookupConstructor.newInstance(declaringClass, -1)
                    .unreflectSpecial(method, declaringClass)
                    .bindTo(object)
                    .invokeWithArguments(args);
        } catch (NoSuchMethodException e) {
            throw new InstantiationException(e.getMessage());
        } catch (Throwable t) {
            throw new InvocationTargetException(t);
        }
    }
}
