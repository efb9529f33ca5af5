// Stands in for org.greenrobot.eventbus.Subscribe, which the original build renamed into package
// fl; an alias, so EventBus finds the handlers it marks.
package fl

typealias Subscribe = org.greenrobot.eventbus.Subscribe
