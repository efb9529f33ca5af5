// Stands in for Sceneform's Vertex (com.google.ar.sceneform, archived and not served): a mesh vertex.
package com.google.ar.sceneform.rendering;

import com.google.ar.sceneform.math.Vector3;

public class Vertex {
    private Vector3 position = Vector3.zero();
    private Vector3 normal;
    private UvCoordinate uvCoordinate;
    private Color color;

    public Vector3 getPosition() {
        return position;
    }

    public Vector3 getNormal() {
        return normal;
    }

    public UvCoordinate getUvCoordinate() {
        return uvCoordinate;
    }

    public Color getColor() {
        return color;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class UvCoordinate {
        public float x;
        public float y;

        public UvCoordinate(float x, float y) {
            this.x = x;
            this.y = y;
        }
    }

    public static final class Builder {
        private final Vertex vertex = new Vertex();

        public Builder setPosition(Vector3 position) {
            vertex.position = new Vector3(position);
            return this;
        }

        public Builder setNormal(Vector3 normal) {
            vertex.normal = normal == null ? null : new Vector3(normal);
            return this;
        }

        public Builder setUvCoordinate(UvCoordinate uvCoordinate) {
            vertex.uvCoordinate = uvCoordinate;
            return this;
        }

        public Builder setColor(Color color) {
            vertex.color = color;
            return this;
        }

        public Vertex build() {
            return vertex;
        }
    }
}
