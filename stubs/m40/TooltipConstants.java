// Stands in for the tooltip library's Tooltip class (no registry serves it) in the copy the original
// build renamed into package m40 (m40.e_2 there, nb0.e_2 in the other copy): the code names its
// gravity enum TooltipConstants.PopupPlacement.
package m40;

import nb0.e_2;

public final class TooltipConstants {
    private TooltipConstants() {}

    public static final class PopupPlacement {
        public static final e_2.e_3 LEFT = e_2.e_3.LEFT;
        public static final e_2.e_3 RIGHT = e_2.e_3.RIGHT;
        public static final e_2.e_3 TOP = e_2.e_3.TOP;
        public static final e_2.e_3 BOTTOM = e_2.e_3.BOTTOM;
        public static final e_2.e_3 CENTER = e_2.e_3.CENTER;

        private PopupPlacement() {}
    }
}
