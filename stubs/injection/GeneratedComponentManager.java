// Stands in for dagger.hilt.internal.GeneratedComponentManager under the package the original build
// gave it.
package injection;

public interface GeneratedComponentManager<T> extends dagger.hilt.internal.GeneratedComponentManager<T> {
}
