// Stands in for lottie-compose's LottieCompositionSpec, renamed v6.k_2 by the original build; e_2 =
// LottieCompositionSpec.File's statics (b = constructor-impl, a = box-impl).
package v6;

import com.airbnb.lottie.compose.LottieCompositionSpec;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

public final class k_2 {
    private k_2() {}

    public static final class e_2 {
        private static final MethodHandle BOX = find();

        private e_2() {}

        private static MethodHandle find() {
            try {
                return MethodHandles.publicLookup().findStatic(LottieCompositionSpec.File.class, "box-impl",
                        MethodType.methodType(LottieCompositionSpec.File.class, String.class));
            } catch (ReflectiveOperationException e) {
                throw new LinkageError("LottieCompositionSpec.File", e);
            }
        }

        /** box-impl: the File spec of an asset file name. */
        public static LottieCompositionSpec a(String fileName) {
            try {
                return (LottieCompositionSpec.File) BOX.invokeExact(fileName);
            } catch (RuntimeException | Error e) {
                throw e;
            } catch (Throwable t) {
                throw new RuntimeException(t);
            }
        }

        /** constructor-impl: a File spec is its file name. */
        public static String b(String fileName) {
            return fileName;
        }
    }
}
