// Stands in for com.jakewharton.rxrelay2.PublishRelay (RxRelay 2), which the original build renamed
// into package app.relay.
package app.relay;

public final class PublishRelay<T> extends Relay<T> {

    private PublishRelay() {
        super(com.jakewharton.rxrelay2.PublishRelay.<T>create());
    }

    public static <T> PublishRelay<T> create() {
        return new PublishRelay<>();
    }
}
