// Stand-in for okhttp3.internal.platform.Platform's companion as the AppConnect SDK's shaded OkHttp
// named it (oa.b_2): hands on to the real platform checks.
package oa;

import java.util.List;

import okhttp3.Protocol;
import okhttp3.internal.platform.Platform;

public final class b_2 {

    private b_2() {
    }

    public static boolean isAndroid() {
        return Platform.Companion.isAndroid();
    }

    public static List<String> alpnProtocolNames(List<? extends Protocol> protocols) {
        return Platform.Companion.alpnProtocolNames(protocols);
    }
}
