// Stands in for the event bus library's ActivityScoped interface (package fl): a subscriber that
// names the activity it belongs to.
package fl;

public interface ActivityScoped {
    int getOwnerActivityId();
}
