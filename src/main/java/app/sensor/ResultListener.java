/*
 * Callback contract for an operation that either yields a result string or fails without detail.
 */
package app.sensor;

public interface ResultListener {
    void onResult(String result);

    void onFailure();
}
