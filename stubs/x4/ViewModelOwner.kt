// Stands in for androidx.lifecycle.ViewModelStoreOwner, which the original build renamed to
// x4.ViewModelOwner.
package x4

typealias ViewModelOwner = androidx.lifecycle.ViewModelStoreOwner
