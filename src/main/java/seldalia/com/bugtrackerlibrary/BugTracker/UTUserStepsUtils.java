/*
 * Keeps a process-wide log of the most recent user steps and provides two touch helpers. One finds
 * the innermost view under a point in window coordinates; the other classifies a swipe as up,
 * down, left or right from its angle.
 */
package seldalia.com.bugtrackerlibrary.BugTracker;

import android.view.View;
import android.view.ViewGroup;

import java.util.Iterator;

public final class UTUserStepsUtils {

    /**
     * Static, so every caller shares one capped history.
     */
    private static UTUserActions actions = new UTUserActions();

    public static void recordStep(String actionName) {
        actions.addAction(actionName);
    }

    public static String getRecordedSteps() {
        // Each step is followed by a newline. With no recorded steps the result is empty.
        String steps = "";
        Iterator itr = actions.iterator();
        while (itr.hasNext()) {
            steps = steps + itr.next() + "\n";
        }
        return steps;
    }

    public static View findViewAt(View viewParent, int x, int y) {
        View foundView = null;

        int[] location = new int[2];
        viewParent.getLocationInWindow(location);

        // Coordinates are relative to the window. A point exactly on the right or bottom edge
        // still counts as inside.
        if (y < location[1] || x < location[0] || y > location[1] + viewParent.getHeight() || x > location[0] + viewParent.getWidth())
            return null;

        if (viewParent instanceof ViewGroup) {
            // Children are checked in index order, and the first one that contains the point ends
            // the loop. The parent is returned only when no child contains the point.
            for (int i = 0; i < ((ViewGroup) viewParent).getChildCount(); i++) {
                View child = ((ViewGroup) viewParent).getChildAt(i);
                if (child instanceof ViewGroup) {
                    View childSearch = findViewAt((ViewGroup) child, x, y);
                    if (childSearch != null) {
                        foundView = childSearch;
                    }
                } else {
                    View childSearch = findViewAt(child, x, y);
                    if (childSearch != null) {
                        foundView = childSearch;
                    }
                }
                if (foundView != null) {
                    break;
                }
            }
            if (foundView == null) {
                foundView = viewParent;
            }
        } else {
            foundView = viewParent;
        }
        return foundView;
    }

    public static Direction getSwipeDirection(float e1x, float e1y, float e2x, float e2y) {
        // Converts the atan2 angle to 0–360 degrees with y flipped, so that up is 90. For example,
        // moving from (0,100) to (0,0) gives atan2(100,0) = π/2, then (90+180+180) % 360 = 90,
        // which is up. A purely rightward move gives 0, which is right.
        double degree = ((Math.atan2(e1y - e2y, e2x - e1x) + Math.PI) * 180 / Math.PI + 180) % 360;
        return Direction.fromAngle(degree);
    }

    public enum Direction {
        up,
        down,
        left,
        right;

        public static Direction fromAngle(double angle) {
            // Each range includes its start but not its end. Angles from 135 up to 225 fall
            // through to left.
            if (inRange(angle, 45, 135)) {
                return Direction.up;
            } else if (inRange(angle, 0, 45) || inRange(angle, 315, 360)) {
                return Direction.right;
            } else if (inRange(angle, 225, 315)) {
                return Direction.down;
            } else {
                return Direction.left;
            }
        }

        private static boolean inRange(double angle, float init, float end) {
            return (angle >= init) && (angle < end);
        }
    }

}
