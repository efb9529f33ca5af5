// Stands in for Sceneform's Renderable (com.google.ar.sceneform, archived and not served): what a node
// would draw, with its material and shadow flags; nothing is drawn.
package com.google.ar.sceneform.rendering;

public class Renderable {
    private Material material;
    private boolean shadowCaster = true;
    private boolean shadowReceiver = true;

    public Material getMaterial() {
        return material;
    }

    public void setMaterial(Material material) {
        this.material = material;
    }

    public boolean isShadowCaster() {
        return shadowCaster;
    }

    public void setShadowCaster(boolean shadowCaster) {
        this.shadowCaster = shadowCaster;
    }

    public boolean isShadowReceiver() {
        return shadowReceiver;
    }

    public void setShadowReceiver(boolean shadowReceiver) {
        this.shadowReceiver = shadowReceiver;
    }
}
