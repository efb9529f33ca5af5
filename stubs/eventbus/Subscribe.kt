// Stands in for org.greenrobot.eventbus.Subscribe, which the original build renamed into package
// eventbus; an alias, so EventBus finds the handlers it marks.
package eventbus

typealias Subscribe = org.greenrobot.eventbus.Subscribe
