// Stands in for dagger.internal.Factory as the original build renamed it. The build kept only the
// static create/newInstance methods of most factories, which the component calls; their instance
// get() was dropped as unused, so it is not there to call.
package na0;

public interface d_2<T> extends dagger.internal.Factory<T> {
    @Override
    default T get() {
        throw new UnsupportedOperationException(getClass().getName() + " is used through its static methods");
    }
}
