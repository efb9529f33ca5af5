// Stands in for Sceneform's RenderableDefinition (com.google.ar.sceneform, archived and not served): the
// vertices and submeshes of a generated mesh.
package com.google.ar.sceneform.rendering;

import java.util.ArrayList;
import java.util.List;

public class RenderableDefinition {
    private final List<Vertex> vertices;
    private final List<Submesh> submeshes;

    RenderableDefinition(List<Vertex> vertices, List<Submesh> submeshes) {
        this.vertices = vertices;
        this.submeshes = submeshes;
    }

    public List<Vertex> getVertices() {
        return vertices;
    }

    public List<Submesh> getSubmeshes() {
        return submeshes;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private List<Vertex> vertices = new ArrayList<>();
        private List<Submesh> submeshes = new ArrayList<>();

        public Builder setVertices(List<Vertex> vertices) {
            this.vertices = new ArrayList<>(vertices);
            return this;
        }

        public Builder setSubmeshes(List<Submesh> submeshes) {
            this.submeshes = new ArrayList<>(submeshes);
            return this;
        }

        public RenderableDefinition build() {
            return new RenderableDefinition(vertices, submeshes);
        }
    }

    public static class Submesh {
        private final List<Integer> triangleIndices;
        private final Material material;
        private final String name;

        Submesh(List<Integer> triangleIndices, Material material, String name) {
            this.triangleIndices = triangleIndices;
            this.material = material;
            this.name = name;
        }

        public List<Integer> getTriangleIndices() {
            return triangleIndices;
        }

        public Material getMaterial() {
            return material;
        }

        public String getName() {
            return name;
        }

        public static Builder builder() {
            return new Builder();
        }

        public static final class Builder {
            private List<Integer> triangleIndices = new ArrayList<>();
            private Material material;
            private String name;

            public Builder setTriangleIndices(List<Integer> triangleIndices) {
                this.triangleIndices = new ArrayList<>(triangleIndices);
                return this;
            }

            public Builder setMaterial(Material material) {
                this.material = material;
                return this;
            }

            public Builder setName(String name) {
                this.name = name;
                return this;
            }

            public Submesh build() {
                return new Submesh(triangleIndices, material, name);
            }
        }
    }
}
