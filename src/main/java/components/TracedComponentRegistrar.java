/*
 * Rebuilds the component list of a Firebase ComponentRegistrar so that creating a named component
 * runs inside a trace section named after it. buildComponents keeps the order and count of the
 * registrar's components. It swaps the factory of each named component for a lambda that calls
 * runWithTrace, and passes unnamed ones through unchanged. runWithTrace calls the component's own
 * factory between Trace.begin and Trace.end.
 */
package components;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

import componentmodel.Component;
import componentmodel.ComponentProcessor;
import componentmodel.Dependency;

public class TracedComponentRegistrar implements ComponentProcessor {
    /**
     * The finally block makes Trace.end run even when the factory throws, so every begin is paired
     * with an end; the exception still reaches the caller.
     */
    public static Object runWithTrace(String traceName, Component<?> component, Dependency dependency) {
        try {
            Trace.begin(traceName);
            // component is the original one captured by the lambda, not the copy returned by
            // withFactory, so this calls the original factory and does not recurse into the traced
            // one.
            return component.getFactory().create(dependency);
        } finally {
            Trace.end();
        }
    }

    // Wraps the factory of every named component so that its creation is traced.
    @Override
    public List<Component<?>> buildComponents(ComponentRegistrar from) {
        List<Component<?>> result = new ArrayList<>();

        for (Component<?> component : from.getComponents()) {
            // A null name means the component is added as it is, with no tracing around its
            // creation.
            String traceName = component.getName();
            result.add(
                    traceName != null
                            ? component.withFactory(dependency -> runWithTrace(traceName, component, dependency))
                            : component);
        }

        // A new list is returned; the registrar's own list is not changed.
        return result;
    }
}
