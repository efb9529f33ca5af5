/*
 * Holds one shared, mutable duration value, 700, that any code may reassign.
 */
package app.util2;

public class AnimationConstants {

    public static long animationDuration = 700;
}
