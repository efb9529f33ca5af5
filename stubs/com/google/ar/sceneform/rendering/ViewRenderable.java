// Stands in for Sceneform's ViewRenderable (com.google.ar.sceneform, archived and not served): an
// Android view shown in the scene; the view is inflated and kept, nothing is drawn.
package com.google.ar.sceneform.rendering;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.util.concurrent.CompletableFuture;

public class ViewRenderable extends Renderable {
    private View view;

    public View getView() {
        return view;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private View view;
        private Context context;
        private int layoutResId;

        public Builder setView(Context context, View view) {
            this.context = context;
            this.view = view;
            return this;
        }

        public Builder setView(Context context, int layoutResId) {
            this.context = context;
            this.layoutResId = layoutResId;
            return this;
        }

        public CompletableFuture<ViewRenderable> build() {
            ViewRenderable renderable = new ViewRenderable();
            renderable.view = view != null ? view : LayoutInflater.from(context).inflate(layoutResId, null);
            return CompletableFuture.completedFuture(renderable);
        }
    }
}
