// Stands in for the tooltip library's Tooltip class under its own name (no registry serves the
// library; nb0.e_2 is the same class as the original build renamed it). The code names the gravity
// enum e_2.e_3 as Tooltip.Gravity, Tooltip.Position and Tooltip.TooltipPosition.
package nb0;

public final class Tooltip {
    private Tooltip() {}

    public static final class Gravity {
        public static final e_2.e_3 LEFT = e_2.e_3.LEFT;
        public static final e_2.e_3 RIGHT = e_2.e_3.RIGHT;
        public static final e_2.e_3 TOP = e_2.e_3.TOP;
        public static final e_2.e_3 BOTTOM = e_2.e_3.BOTTOM;
        public static final e_2.e_3 CENTER = e_2.e_3.CENTER;

        private Gravity() {}
    }

    public static final class Position {
        public static final e_2.e_3 LEFT = e_2.e_3.LEFT;
        public static final e_2.e_3 RIGHT = e_2.e_3.RIGHT;
        public static final e_2.e_3 TOP = e_2.e_3.TOP;
        public static final e_2.e_3 BOTTOM = e_2.e_3.BOTTOM;
        public static final e_2.e_3 CENTER = e_2.e_3.CENTER;

        private Position() {}
    }

    public static final class TooltipPosition {
        public static final e_2.e_3 LEFT = e_2.e_3.LEFT;
        public static final e_2.e_3 RIGHT = e_2.e_3.RIGHT;
        public static final e_2.e_3 TOP = e_2.e_3.TOP;
        public static final e_2.e_3 BOTTOM = e_2.e_3.BOTTOM;
        public static final e_2.e_3 CENTER = e_2.e_3.CENTER;

        private TooltipPosition() {}
    }
}
