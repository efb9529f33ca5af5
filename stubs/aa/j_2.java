// Stand-in for com.squareup.moshi.JsonDataException as the AppConnect SDK's shaded Moshi named it (aa.j_2).
package aa;

import com.squareup.moshi.JsonDataException;

public class j_2 extends JsonDataException {

    public j_2(String message) {
        super(message);
    }

    public j_2(Throwable cause) {
        super(cause);
    }
}
