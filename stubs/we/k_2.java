// Stands in for com.google.android.material.shape.ShapeAppearanceModel (Material Components),
// renamed we.k_2 by the original build: v = toBuilder; its builder (b_2) F = setTopLeftCornerSize,
// K = setTopRightCornerSize, m = build.
package we;

import com.google.android.material.shape.ShapeAppearanceModel;

public class k_2 extends ShapeAppearanceModel {

    public b_2 v() {
        return new b_2(toBuilder());
    }

    public static final class b_2 {

        private final ShapeAppearanceModel.Builder builder;

        b_2(ShapeAppearanceModel.Builder builder) {
            this.builder = builder;
        }

        public b_2 F(float cornerSize) {
            builder.setTopLeftCornerSize(cornerSize);
            return this;
        }

        public b_2 K(float cornerSize) {
            builder.setTopRightCornerSize(cornerSize);
            return this;
        }

        public ShapeAppearanceModel m() {
            return builder.build();
        }
    }
}
