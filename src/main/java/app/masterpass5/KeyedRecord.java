/*
 * Equality depends only on id: records match when this id is non-null and equals the other's, so a
 * null id matches nothing.
 */
package app.masterpass5;

import java.util.Date;

public class KeyedRecord extends ReflectiveModel {

	private static final long serialVersionUID = 736740432469989941L;

	public CardNetwork type;

	public String id;

	public Date date;

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof KeyedRecord) {
			if (this.id != null  ) {
				return this.id.equals(((KeyedRecord) obj).id) ;
			}
		}
		return false;
	}
}
