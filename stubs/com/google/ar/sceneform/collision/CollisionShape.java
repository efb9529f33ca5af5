// Stands in for Sceneform's CollisionShape (com.google.ar.sceneform, archived and not served): the shape
// a renderable is hit-tested with.
package com.google.ar.sceneform.collision;

public abstract class CollisionShape {
}
