/*
 * Base for serializable models whose toString lists every field by reflection, under a fixed
 * serialVersionUID.
 */
package app.masterpass5;

import java.io.Serializable;

import org.apache.commons.lang3.builder.ToStringBuilder;

public abstract class ReflectiveModel implements Serializable {

    private static final long serialVersionUID = -456811026151402726L;

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
