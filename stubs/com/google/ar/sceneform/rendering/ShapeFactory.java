// Stands in for Sceneform's ShapeFactory (com.google.ar.sceneform, archived and not served): cube and
// sphere renderables; nothing is drawn.
package com.google.ar.sceneform.rendering;

import com.google.ar.sceneform.math.Vector3;

public final class ShapeFactory {
    private ShapeFactory() {}

    public static ModelRenderable makeCube(Vector3 size, Vector3 center, Material material) {
        ModelRenderable renderable = new ModelRenderable();
        renderable.setMaterial(material);
        return renderable;
    }

    public static ModelRenderable makeSphere(float radius, Vector3 center, Material material) {
        ModelRenderable renderable = new ModelRenderable();
        renderable.setMaterial(material);
        return renderable;
    }

    public static ModelRenderable makeCylinder(float radius, float height, Vector3 center, Material material) {
        ModelRenderable renderable = new ModelRenderable();
        renderable.setMaterial(material);
        return renderable;
    }
}
