// Stands in for Sceneform's ModelRenderable (com.google.ar.sceneform, archived and not served): a
// renderable built from a definition or a source; nothing is drawn.
package com.google.ar.sceneform.rendering;

import android.content.Context;
import android.net.Uri;

import java.util.concurrent.CompletableFuture;

public class ModelRenderable extends Renderable {
    public ModelRenderable makeCopy() {
        ModelRenderable copy = new ModelRenderable();
        if (getDefinition() != null) {
            copy.updateFromDefinition(getDefinition());
        }
        copy.setMaterial(getMaterial());
        copy.setShadowCaster(isShadowCaster());
        copy.setShadowReceiver(isShadowReceiver());
        return copy;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private RenderableDefinition definition;

        public Builder setSource(RenderableDefinition definition) {
            this.definition = definition;
            return this;
        }

        public Builder setSource(Context context, int resourceId) {
            return this;
        }

        public Builder setSource(Context context, Uri uri) {
            return this;
        }

        public CompletableFuture<ModelRenderable> build() {
            ModelRenderable renderable = new ModelRenderable();
            if (definition != null) {
                renderable.updateFromDefinition(definition);
            }
            return CompletableFuture.completedFuture(renderable);
        }
    }
}
