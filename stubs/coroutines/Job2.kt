// Stands in for kotlinx.coroutines.Job, which the original build renamed to coroutines.Job2.
package coroutines

typealias Job2 = kotlinx.coroutines.Job
