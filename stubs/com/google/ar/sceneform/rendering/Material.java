// Stands in for Sceneform's Material (com.google.ar.sceneform, archived and not served): named material
// parameters are kept; nothing is drawn.
package com.google.ar.sceneform.rendering;

import com.google.ar.sceneform.math.Vector3;

import java.util.HashMap;
import java.util.Map;

public class Material {
    private final Map<String, Object> parameters = new HashMap<>();

    public Material makeCopy() {
        Material copy = new Material();
        copy.parameters.putAll(parameters);
        return copy;
    }

    public void setFloat(String name, float value) {
        parameters.put(name, value);
    }

    public void setFloat3(String name, Color color) {
        parameters.put(name, new Color(color.r, color.g, color.b, color.a));
    }

    public void setFloat3(String name, Vector3 value) {
        parameters.put(name, new Vector3(value));
    }

    public void setFloat4(String name, Color color) {
        parameters.put(name, new Color(color.r, color.g, color.b, color.a));
    }

    public void setInt(String name, int value) {
        parameters.put(name, value);
    }

    public void setBoolean(String name, boolean value) {
        parameters.put(name, value);
    }

    public void setTexture(String name, Texture texture) {
        parameters.put(name, texture);
    }

    public Object getParameter(String name) {
        return parameters.get(name);
    }
}
