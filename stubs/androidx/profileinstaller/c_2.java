// Stands in for androidx.profileinstaller.ProfileInstaller, renamed c_2 by the original build: its
// DiagnosticsCallback (c_3; a = onResultReceived, b = onDiagnosticReceived) as the served library's.
package androidx.profileinstaller;

public final class c_2 {
    private c_2() {}

    public interface c_3 extends ProfileInstaller.DiagnosticsCallback {
        default void a(int code, Object data) {
            onResultReceived(code, data);
        }

        default void b(int code, Object data) {
            onDiagnosticReceived(code, data);
        }
    }
}
