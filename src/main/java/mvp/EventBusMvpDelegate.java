/*
 * Adds two steps to the base delegate: registering the host's presenter on the shared EventBus
 * instance and unregistering it. Hosts call these from their start and stop callbacks.
 */
package mvp;

import bus.EventBus;
import app.core.BasePresenter;
import app.core.ViewIdentifiable;

public class EventBusMvpDelegate<View extends ViewIdentifiable, Presenter extends BasePresenter<View>> extends BaseMvpDelegate<View, Presenter> {


    public EventBusMvpDelegate(MvpViewHost<View, Presenter> callback) {
        super(callback);
    }

    public void registerEventBus() {
        try {
            // An IllegalArgumentException from register is swallowed, so a presenter the bus
            // rejects stays unregistered and the host does not fail.
            EventBus.getInstance().register(callback.getPresenter());
        } catch (IllegalArgumentException e) {
            // The message is built but not logged
            new StringBuilder().append("registerNetworkDelivery: ").append(callback.getPresenter().getClass().getSimpleName())
                    .append("Does not have onResponse method");
        }
    }

    public void unregisterEventBus() {
        // The bus is also told whether the host is finishing or changing configuration.
        EventBus.getInstance().unregister(callback.getPresenter(), callback.isFinishing2() || callback.isChangingConfigurations2());
    }
}
