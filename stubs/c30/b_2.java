// Stands in for dagger.hilt.internal.GeneratedComponentManager in the second renamed copy of the
// Hilt runtime (C9 = generatedComponent). It is the real interface too.
package c30;

public interface b_2 extends dagger.hilt.internal.GeneratedComponentManager<Object> {
    Object C9();

    @Override
    default Object generatedComponent() {
        return C9();
    }
}
