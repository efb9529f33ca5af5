// Stands in for dagger.hilt.internal.GeneratedComponentManager as the original build renamed it (m9
// = generatedComponent). It is the real interface too, so the real Hilt runtime accepts it.
package ma0;

public interface b_2 extends dagger.hilt.internal.GeneratedComponentManager<Object> {
    Object m9();

    @Override
    default Object generatedComponent() {
        return m9();
    }
}
