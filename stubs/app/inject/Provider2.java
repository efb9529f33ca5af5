// Stands in for Dagger's dagger.internal.Factory as the original build renamed it; the generated
// providers of app.di2 keep only their static provide methods, so nothing is left to implement.
package app.inject;

public interface Provider2 {
}
