// Stands in for Sceneform's Camera (com.google.ar.sceneform, archived and not served): the scene's
// viewpoint node.
package com.google.ar.sceneform;

public class Camera extends Node {
    Camera() {
        setName("Camera");
    }
}
