// Stands in for Sceneform's Node (com.google.ar.sceneform, archived and not served): a scene-graph node
// with a local transform (position, rotation, scale) under its parent. Nothing is drawn.
package com.google.ar.sceneform;

import com.google.ar.sceneform.collision.CollisionShape;

import com.google.ar.sceneform.math.Quaternion;
import com.google.ar.sceneform.math.Vector3;
import com.google.ar.sceneform.rendering.Renderable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Node {
    public interface OnTapListener {
        void onTap(Object hitTestResult, android.view.MotionEvent motionEvent);
    }

    public interface OnTouchListener {
        boolean onTouch(Object hitTestResult, android.view.MotionEvent motionEvent);
    }

    private final List<Node> children = new ArrayList<>();
    private Node parent;
    private Scene scene;
    private String name = "Node";
    private boolean enabled = true;
    private Renderable renderable;
    private Vector3 localPosition = new Vector3();
    private Quaternion localRotation = new Quaternion();
    private Vector3 localScale = Vector3.one();
    private OnTapListener onTapListener;
    private OnTouchListener onTouchListener;
    private CollisionShape collisionShape;

    public void setParent(Node newParent) {
        if (parent != null) {
            parent.children.remove(this);
        }
        parent = newParent;
        if (newParent != null) {
            newParent.children.add(this);
            setScene(newParent instanceof Scene ? (Scene) newParent : newParent.scene);
        } else {
            setScene(null);
        }
    }

    private void setScene(Scene scene) {
        this.scene = scene;
        for (Node child : children) {
            child.setScene(scene);
        }
    }

    public Node getParent() {
        return parent instanceof Scene ? null : parent;
    }

    public Scene getScene() {
        return scene;
    }

    public void addChild(Node child) {
        child.setParent(this);
    }

    public void removeChild(Node child) {
        if (children.contains(child)) {
            child.setParent(null);
        }
    }

    public List<Node> getChildren() {
        return Collections.unmodifiableList(new ArrayList<>(children));
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public Renderable getRenderable() {
        return renderable;
    }

    public void setRenderable(Renderable renderable) {
        this.renderable = renderable;
    }

    public CollisionShape getCollisionShape() {
        return collisionShape;
    }

    /** A null shape keeps the node out of collision and tap checks. */
    public void setCollisionShape(CollisionShape collisionShape) {
        this.collisionShape = collisionShape;
    }

    public Vector3 getLocalPosition() {
        return new Vector3(localPosition);
    }

    public void setLocalPosition(Vector3 position) {
        localPosition = new Vector3(position);
    }

    public Quaternion getLocalRotation() {
        return new Quaternion(localRotation);
    }

    public void setLocalRotation(Quaternion rotation) {
        localRotation = rotation.normalized();
    }

    public Vector3 getLocalScale() {
        return new Vector3(localScale);
    }

    public void setLocalScale(Vector3 scale) {
        localScale = new Vector3(scale);
    }

    public Vector3 getWorldPosition() {
        Node p = getParent();
        return p == null ? getLocalPosition() : p.localToWorldPoint(localPosition);
    }

    public void setWorldPosition(Vector3 position) {
        Node p = getParent();
        localPosition = p == null ? new Vector3(position) : p.worldToLocalPoint(position);
    }

    public Quaternion getWorldRotation() {
        Node p = getParent();
        return p == null ? getLocalRotation() : Quaternion.multiply(p.getWorldRotation(), localRotation);
    }

    public void setWorldRotation(Quaternion rotation) {
        Node p = getParent();
        localRotation = p == null ? rotation.normalized() : Quaternion.multiply(p.getWorldRotation().inverted(), rotation).normalized();
    }

    public Vector3 getWorldScale() {
        Node p = getParent();
        if (p == null) {
            return getLocalScale();
        }
        Vector3 s = p.getWorldScale();
        return new Vector3(s.x * localScale.x, s.y * localScale.y, s.z * localScale.z);
    }

    public void setWorldScale(Vector3 scale) {
        Node p = getParent();
        if (p == null) {
            setLocalScale(scale);
        } else {
            Vector3 s = p.getWorldScale();
            localScale = new Vector3(scale.x / s.x, scale.y / s.y, scale.z / s.z);
        }
    }

    public Vector3 localToWorldPoint(Vector3 point) {
        Vector3 scaled = new Vector3(point.x * localScale.x, point.y * localScale.y, point.z * localScale.z);
        Vector3 local = Vector3.add(Quaternion.rotateVector(localRotation, scaled), localPosition);
        Node p = getParent();
        return p == null ? local : p.localToWorldPoint(local);
    }

    public Vector3 worldToLocalPoint(Vector3 point) {
        Node p = getParent();
        Vector3 inParent = p == null ? point : p.worldToLocalPoint(point);
        Vector3 unrotated = Quaternion.rotateVector(localRotation.inverted(), Vector3.subtract(inParent, localPosition));
        return new Vector3(unrotated.x / localScale.x, unrotated.y / localScale.y, unrotated.z / localScale.z);
    }

    public Vector3 getForward() {
        return Quaternion.rotateVector(getWorldRotation(), Vector3.forward());
    }

    public Vector3 getUp() {
        return Quaternion.rotateVector(getWorldRotation(), Vector3.up());
    }

    public Vector3 getRight() {
        return Quaternion.rotateVector(getWorldRotation(), Vector3.right());
    }

    public void setLookDirection(Vector3 lookDirection) {
        setWorldRotation(Quaternion.lookRotation(lookDirection, Vector3.up()));
    }

    public void setLookDirection(Vector3 lookDirection, Vector3 upDirection) {
        setWorldRotation(Quaternion.lookRotation(lookDirection, upDirection));
    }

    public void setOnTapListener(OnTapListener listener) {
        onTapListener = listener;
    }

    public void setOnTouchListener(OnTouchListener listener) {
        onTouchListener = listener;
    }

    public void onUpdate(FrameTime frameTime) {
    }

    /** The first node in this subtree (this node included) with the name, or null. */
    public Node findByName(String name) {
        return findInHierarchy(node -> name != null && name.equals(node.getName()));
    }

    /** The first node in this subtree (this node included) that the condition accepts, or null. */
    public Node findInHierarchy(java.util.function.Predicate<Node> condition) {
        if (condition.test(this)) {
            return this;
        }
        for (Node child : children) {
            Node found = child.findInHierarchy(condition);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
