// Stands in for the R class of Sceneform's ux library (com.google.ar.sceneform.ux, archived and not
// served). Its footprint model is not shipped; the renderable stand-in builds without a source.
package com.google.ar.sceneform.ux;

public final class R {
    private R() {}

    public static final class raw {
        public static final int sceneform_footprint = 0;

        private raw() {}
    }
}
