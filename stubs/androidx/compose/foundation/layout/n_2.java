// Stands in for androidx.compose.foundation.layout.BoxWithConstraintsScope, renamed n_2 by the
// original build (only named as a field type).
package androidx.compose.foundation.layout;

public interface n_2 extends BoxWithConstraintsScope {
}
