// Stands in for Sceneform's ArSceneView (com.google.ar.sceneform, archived and not served): holds the
// ARCore session and the scene; of the scene it draws only its Android views (view renderables, such as the
// measured lengths' labels), each where the scene's camera sees its node. While resumed, each camera frame
// (30 a second) takes the session's frame, puts the scene's camera where the device's camera is and runs the
// scene's update.
package com.google.ar.sceneform;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;

import com.google.ar.core.Frame;
import com.google.ar.core.Pose;
import com.google.ar.core.Session;
import com.google.ar.sceneform.math.Quaternion;
import com.google.ar.sceneform.math.Vector3;
import com.google.ar.sceneform.rendering.PlaneRenderer;
import com.google.ar.sceneform.rendering.ViewRenderable;

public class ArSceneView extends SurfaceView {
    private final Scene scene = new Scene(this);
    private final PlaneRenderer planeRenderer = new PlaneRenderer();
    private Session session;
    private Frame arFrame;
    private long lastFrameNanos;
    private final Runnable frameLoop = this::onCameraFrame;

    public ArSceneView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public ArSceneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawViews(canvas, scene);
    }

    private void drawViews(Canvas canvas, Node node) {
        if (!node.isEnabled()) return;
        if (node.getRenderable() instanceof ViewRenderable) {
            View view = ((ViewRenderable) node.getRenderable()).getView();
            Vector3 at = scene.getCamera().worldToScreenPoint(node.getWorldPosition());
            if (view != null && !Float.isNaN(at.x)) {
                // Sceneform lays the view out in a container of its own.
                if (view.getLayoutParams() == null) view.setLayoutParams(new android.view.ViewGroup.LayoutParams(-2, -2));
                view.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
                view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
                canvas.save();
                canvas.translate(at.x - view.getWidth() / 2f, at.y - view.getHeight() / 2f);
                view.draw(canvas);
                canvas.restore();
            }
        }
        for (Node child : node.getChildren()) drawViews(canvas, child);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        scene.getCamera().setViewSize(w, h);
        if (session != null) {
            session.setDisplayGeometry(0, w, h);
        }
    }

    public Scene getScene() {
        return scene;
    }

    public PlaneRenderer getPlaneRenderer() {
        return planeRenderer;
    }

    public Session getSession() {
        return session;
    }

    public void setupSession(Session session) {
        this.session = session;
        session.setDisplayGeometry(0, getWidth(), getHeight());
    }

    public Frame getArFrame() {
        return arFrame;
    }

    public void resume() throws com.google.ar.core.exceptions.CameraNotAvailableException {
        if (session != null) {
            session.resume();
            removeCallbacks(frameLoop);
            post(frameLoop);
        }
    }

    private void onCameraFrame() {
        if (session == null) return;
        try {
            arFrame = session.update();
        } catch (com.google.ar.core.exceptions.CameraNotAvailableException e) {
            return;
        }
        Pose pose = arFrame.getCamera().getPose();
        scene.getCamera().setWorldPosition(new Vector3(pose.tx(), pose.ty(), pose.tz()));
        scene.getCamera().setWorldRotation(new Quaternion(pose.qx(), pose.qy(), pose.qz(), pose.qw()));
        long now = arFrame.getTimestamp();
        scene.dispatchUpdate(new FrameTime(now, lastFrameNanos == 0 ? 0 : now - lastFrameNanos));
        lastFrameNanos = now;
        invalidate();
        postDelayed(frameLoop, 33);
    }

    public void pause() {
        removeCallbacks(frameLoop);
        if (session != null) {
            session.pause();
        }
    }

    public void destroy() {
        if (session != null) {
            session.close();
            session = null;
        }
    }
}
