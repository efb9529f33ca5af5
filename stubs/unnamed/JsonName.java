// Stands in for Gson's field-name annotation (com.google.gson.annotations.SerializedName), which the
// original build renamed to unnamed.JsonName; the legacy models give the JSON name as value or name.
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface JsonName {
    String value() default "";

    String name() default "";
}
