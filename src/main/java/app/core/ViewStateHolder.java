/*
 * Parcelable view state that is told of view detach and saved to or restored from a Bundle.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcelable;

public interface ViewStateHolder<V extends ViewIdentifiable> extends Parcelable {
	void onViewDetached(V view, boolean retained);

	void saveState(Bundle bundle);

	ViewStateHolder<V> restoreState(Bundle bundle);
}
