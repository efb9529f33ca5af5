package app.ui.generated.callback;

import android.widget.CompoundButton;

/**
 * The checked-change listener the data bindings attach to their compound buttons. It hands each
 * change to the binding with the source id it was built with.
 */
public final class OnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final Listener listener;
    public final int sourceId;

    public OnCheckedChangeListener(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onCheckedChanged(CompoundButton callbackArg_0, boolean callbackArg_1) {
        listener._internalCallbackOnCheckedChanged(sourceId, callbackArg_0, callbackArg_1);
    }

    public interface Listener {
        void _internalCallbackOnCheckedChanged(int sourceId, CompoundButton callbackArg_0, boolean callbackArg_1);
    }
}
