package app.channel

import app.coroutines.WaiterBase

//waiter를 감싸서 들고 있는 클래스
internal class WaiterHolder(@JvmField val waiter: WaiterBase) {
    /**
     * For debugging only: shows the wrapped waiter.
     */
    override fun toString(): String = "WaiterEB($waiter)"
}
