/*
 * Process-wide registry that passes each add, update or delete of scan entities on to every
 * registered observer, in registration order.
 */
package com.raldanex.wenjiansaomiaowang.observer

import com.raldanex.wenjiansaomiaowang.db.ScanEntity

object ScanUpdateSubject {
    private val observerList = mutableListOf<ScanUpdateObserver>()

    fun addObserver(scanUpdateObserver: ScanUpdateObserver) {
        // A second registration of the same observer is ignored, so each observer is called at
        // most once per notification.
        if(!observerList.contains(scanUpdateObserver)) {
            this.observerList.add(scanUpdateObserver)
        }
    }

    fun removeObserver(scanUpdateObserver: ScanUpdateObserver) {
        // Observers stay referenced by this object until they are removed here.
        this.observerList.remove(scanUpdateObserver)
    }

    fun notifyAdd(scanEntity: ScanEntity) {
        observerList.forEach {
            it.addScanEntity(scanEntity)
        }
    }

    fun notifyUpdate(scanEntity: ScanEntity) {
        observerList.forEach {
            it.updateScanEntity(scanEntity)
        }
    }

    fun notifyDelete(scanEntityList: List<ScanEntity>) {
        observerList.forEach {
            it.deleteScanEntity(scanEntityList)
        }
    }


}
