// Stands in for Sceneform's Renderable (com.google.ar.sceneform, archived and not served): what a node
// would draw, with its material and shadow flags; nothing is drawn.
package com.google.ar.sceneform.rendering;

import com.google.ar.sceneform.collision.CollisionShape;

public class Renderable {
    private Material material;
    private CollisionShape collisionShape;
    private RenderableDefinition definition;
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

    public CollisionShape getCollisionShape() {
        return collisionShape;
    }

    public void setCollisionShape(CollisionShape collisionShape) {
        this.collisionShape = collisionShape;
    }

    /** Replaces the mesh with the definition's; its first submesh gives the material. */
    public void updateFromDefinition(RenderableDefinition definition) {
        this.definition = definition;
        if (!definition.getSubmeshes().isEmpty() && definition.getSubmeshes().get(0).getMaterial() != null) {
            material = definition.getSubmeshes().get(0).getMaterial();
        }
    }

    public RenderableDefinition getDefinition() {
        return definition;
    }
}
