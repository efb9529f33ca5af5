// Stands in for dagger.hilt.EntryPoints under the package the original build gave it: get returns
// the component of the given holder (a component manager such as the Application) as the entry
// point interface.
package injection;

public final class ObjectFactory {
    private ObjectFactory() {
    }

    public static <T> T get(Object component, Class<T> entryPoint) {
        return dagger.hilt.EntryPoints.get(component, entryPoint);
    }
}
