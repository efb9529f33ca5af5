// Stand-in for okhttp3.internal.Util as the AppConnect SDK's shaded OkHttp named it (ha.e_2): the shared
// empty array handed to reflective calls made without arguments.
package ha;

public final class e_2 {

    /** EMPTY_STRING_ARRAY */
    public static final String[] b = new String[0];

    private e_2() {
    }
}
