// Stands in for Gson's field-name annotation (com.google.gson.annotations.SerializedName), which the
// original build renamed to unnamed.JsonField; the legacy models give the JSON name as its value.
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface JsonField {
    String value();
}
