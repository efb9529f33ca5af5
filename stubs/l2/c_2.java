// Stands in for androidx.concurrent.futures.CallbackToFutureAdapter (obfuscated as l2.c_2:
// a = getFuture; c_2.a_2 = Completer with b = set, c = setCancelled, e = setException).
package l2;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

public final class c_2 {

    private c_2() {
    }

    /** CallbackToFutureAdapter.Resolver whose completer has the obfuscated type. */
    public interface Resolver {
        Object attachCompleter(a_2 completer) throws Exception;
    }

    public static final class a_2 {
        private final CallbackToFutureAdapter.Completer<Object> completer;

        a_2(CallbackToFutureAdapter.Completer<Object> completer) {
            this.completer = completer;
        }

        public boolean b(Object value) {
            return completer.set(value);
        }

        public boolean c() {
            return completer.setCancelled();
        }

        public boolean e(Throwable t) {
            return completer.setException(t);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> ListenableFuture<T> a(Resolver resolver) {
        ListenableFuture<Object> future =
                CallbackToFutureAdapter.getFuture(completer -> resolver.attachCompleter(new a_2(completer)));
        return (ListenableFuture<T>) (ListenableFuture<?>) future;
    }
}
