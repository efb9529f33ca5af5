// Stands in for Sceneform's PlaneRenderer (com.google.ar.sceneform, archived and not served): the
// detected planes' material and whether they are shown; nothing is drawn.
package com.google.ar.sceneform.rendering;

import java.util.concurrent.CompletableFuture;

public class PlaneRenderer {
    private final CompletableFuture<Material> material = CompletableFuture.completedFuture(new Material());
    private boolean enabled = true;

    public CompletableFuture<Material> getMaterial() {
        return material;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
