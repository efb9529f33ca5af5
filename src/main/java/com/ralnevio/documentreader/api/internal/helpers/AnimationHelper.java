package com.ralnevio.documentreader.api.internal.helpers;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.ralnevio.documentreader.api.internal.utils.HologramRectView;

public class AnimationHelper {

    /**
     * Tilts the hologram image to show how the document must be tilted. The screen is laid out in
     * portrait (landscape screens are rotated as a whole), so the axes are the portrait ones.
     */
    public static class Hologram {
        private final ImageView imageView;
        private final HologramRectView overlay;
        private AnimatorSet animationSet = new AnimatorSet();

        public Hologram(ImageView imageView, HologramRectView overlay) {
            this.imageView = imageView;
            this.overlay = overlay;
        }

        /**
         * Tilt type 0 hides the image; 1 and 2 rotate about the X and the Y axis; 4 and 8 rotate
         * about both axes at once, towards one or the other corner.
         */
        public void playAnimation(int tiltType) {
            stopAnimation();
            imageView.setRotationX(0);
            imageView.setRotationY(0);

            ObjectAnimator rotationY = rotation("rotationY");
            ObjectAnimator rotationX = rotation("rotationX");
            switch (tiltType) {
                case 0:
                    imageView.setVisibility(View.INVISIBLE);
                    return;
                case 1:
                    animationSet.play(rotationX);
                    break;
                case 2:
                    animationSet.play(rotationY);
                    break;
                case 4:
                    rotationY.setFloatValues(30f, 0f);
                    rotationX.setFloatValues(-30f, 0f);
                    animationSet.playTogether(rotationY, rotationX);
                    break;
                case 8:
                    rotationY.setFloatValues(0f, -30f);
                    rotationX.setFloatValues(0f, -30f);
                    animationSet.playTogether(rotationY, rotationX);
                    break;
                default:
                    break;
            }
            animationSet.start();
            imageView.setVisibility(View.VISIBLE);
        }

        /** The endless rotations are cancelled one by one, then the image and the areas hidden. */
        public void stopAnimation() {
            for (Animator animator : animationSet.getChildAnimations()) {
                animator.cancel();
            }
            animationSet.cancel();
            animationSet = new AnimatorSet();
            imageView.setVisibility(View.INVISIBLE);
            if (overlay != null) {
                overlay.stop();
            }
        }

        private ObjectAnimator rotation(String property) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(imageView, property, -30f, 30f);
            animator.setDuration(1200);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.setRepeatCount(Animation.INFINITE);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            return animator;
        }
    }
}
