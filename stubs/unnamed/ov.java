// Stands in for Gson's field-name annotation (com.google.gson.annotations.SerializedName), which the
// original build renamed to unnamed.ov, its value member to a.
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ov {
    String a();
}
