// Stands in for Sceneform's Scene (com.google.ar.sceneform, archived and not served): the root of the
// node tree, with its camera and per-frame update listeners.
package com.google.ar.sceneform;

import java.util.ArrayList;
import java.util.List;

public class Scene extends Node {
    public interface OnUpdateListener {
        void onUpdate(FrameTime frameTime);
    }

    private final Camera camera = new Camera();
    private final List<OnUpdateListener> updateListeners = new ArrayList<>();
    private final ArSceneView view;

    Scene(ArSceneView view) {
        this.view = view;
        addChild(camera);
    }

    public ArSceneView getView() {
        return view;
    }

    public Camera getCamera() {
        return camera;
    }

    public void addOnUpdateListener(OnUpdateListener listener) {
        updateListeners.add(listener);
    }

    public void removeOnUpdateListener(OnUpdateListener listener) {
        updateListeners.remove(listener);
    }

    /** Runs one frame: every listener, then every node's onUpdate. */
    void dispatchUpdate(FrameTime frameTime) {
        for (OnUpdateListener listener : new ArrayList<>(updateListeners)) {
            listener.onUpdate(frameTime);
        }
        dispatchToChildren(this, frameTime);
    }

    private static void dispatchToChildren(Node node, FrameTime frameTime) {
        for (Node child : node.getChildren()) {
            child.onUpdate(frameTime);
            dispatchToChildren(child, frameTime);
        }
    }
}
