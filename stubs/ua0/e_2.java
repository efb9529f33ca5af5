// Stands in for io.reactivex.functions.Consumer (RxJava 2), renamed ua0.e_2 by the original build.
package ua0;

import io.reactivex.functions.Consumer;

public interface e_2<T> extends Consumer<T> {
}
