// Stands in for org.greenrobot.eventbus.Subscribe (obfuscated as fl.k_2); an alias, so EventBus
// finds the handlers it marks.
package fl

typealias k_2 = org.greenrobot.eventbus.Subscribe
