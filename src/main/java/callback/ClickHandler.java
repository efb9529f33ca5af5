package callback;

import android.view.View;

/**
 * The click listener the data bindings attach to their views. It hands each click to the binding
 * with the source id it was built with, so one binding can tell its clickable views apart.
 */
public final class ClickHandler implements View.OnClickListener {

    public final CallbackListener listener;
    public final int sourceId;

    public ClickHandler(CallbackListener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        listener._internalCallbackOnClick(sourceId, callbackArg_0);
    }

    public interface CallbackListener {
        void _internalCallbackOnClick(int sourceId, View callbackArg_0);
    }
}
