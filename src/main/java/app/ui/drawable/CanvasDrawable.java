/*
 * Adds nothing to BaseDrawable; all behavior comes from the parent class.
 */
package app.ui.drawable;

public class CanvasDrawable extends BaseDrawable {

}
