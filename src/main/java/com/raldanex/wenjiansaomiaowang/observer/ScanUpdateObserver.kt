/*
 * Callback contract through which ScanUpdateSubject pushes scan entities that were added, updated
 * or deleted.
 */
package com.raldanex.wenjiansaomiaowang.observer

import com.raldanex.wenjiansaomiaowang.db.ScanEntity

interface ScanUpdateObserver {
    // 文件夹内新增扫描件观察者模式
    fun addScanEntity(scanEntity: ScanEntity)

    fun updateScanEntity(scanEntity: ScanEntity)

    fun deleteScanEntity(scanEntityList: List<ScanEntity>)
}
