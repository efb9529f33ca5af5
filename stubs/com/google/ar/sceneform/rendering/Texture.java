// Stands in for Sceneform's Texture (com.google.ar.sceneform, archived and not served): a bitmap or
// resource with its sampler settings; nothing is uploaded.
package com.google.ar.sceneform.rendering;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.concurrent.CompletableFuture;

public class Texture {
    private Bitmap bitmap;
    private Sampler sampler = Sampler.builder().build();

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Sampler getSampler() {
        return sampler;
    }

    public static Builder builder() {
        return new Builder();
    }

    public enum Usage { COLOR, NORMAL, DATA }

    public static final class Builder {
        private Bitmap bitmap;
        private Sampler sampler = Sampler.builder().build();

        public Builder setSource(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public Builder setSource(Context context, int resourceId) {
            this.bitmap = android.graphics.BitmapFactory.decodeResource(context.getResources(), resourceId);
            return this;
        }

        public Builder setSampler(Sampler sampler) {
            this.sampler = sampler;
            return this;
        }

        public Builder setUsage(Usage usage) {
            return this;
        }

        public CompletableFuture<Texture> build() {
            Texture texture = new Texture();
            texture.bitmap = bitmap;
            texture.sampler = sampler;
            return CompletableFuture.completedFuture(texture);
        }
    }

    public static class Sampler {
        public enum MinFilter { NEAREST, LINEAR, NEAREST_MIPMAP_NEAREST, LINEAR_MIPMAP_NEAREST, NEAREST_MIPMAP_LINEAR, LINEAR_MIPMAP_LINEAR }

        public enum MagFilter { NEAREST, LINEAR }

        public enum WrapMode { CLAMP_TO_EDGE, REPEAT, MIRRORED_REPEAT }

        private MinFilter minFilter = MinFilter.LINEAR_MIPMAP_LINEAR;
        private MagFilter magFilter = MagFilter.LINEAR;
        private WrapMode wrapModeS = WrapMode.CLAMP_TO_EDGE;
        private WrapMode wrapModeT = WrapMode.CLAMP_TO_EDGE;
        private WrapMode wrapModeR = WrapMode.CLAMP_TO_EDGE;

        public MinFilter getMinFilter() {
            return minFilter;
        }

        public MagFilter getMagFilter() {
            return magFilter;
        }

        public static Builder builder() {
            return new Builder();
        }

        public static final class Builder {
            private final Sampler sampler = new Sampler();

            public Builder setMinFilter(MinFilter minFilter) {
                sampler.minFilter = minFilter;
                return this;
            }

            public Builder setMagFilter(MagFilter magFilter) {
                sampler.magFilter = magFilter;
                return this;
            }

            public Builder setMinMagFilter(MagFilter filter) {
                sampler.magFilter = filter;
                sampler.minFilter = filter == MagFilter.NEAREST ? MinFilter.NEAREST : MinFilter.LINEAR;
                return this;
            }

            public Builder setWrapMode(WrapMode wrapMode) {
                sampler.wrapModeS = wrapMode;
                sampler.wrapModeT = wrapMode;
                sampler.wrapModeR = wrapMode;
                return this;
            }

            public Sampler build() {
                return sampler;
            }
        }
    }
}
