/*
 * A single process-wide entry point to the Room database. init builds the database file
 * scan_database, and every other method passes its arguments straight to the scan, sign or dir DAO
 * and returns that DAO's result unchanged. init must run before any other call, because database
 * is lateinit.
 */
package com.raldanex.wenjiansaomiaowang.db

import android.content.Context
import androidx.room.Room

/**
 * @Description:  数据库操作辅助
 */
object DBHelper {

    /**
     * Unset until init runs, so reaching any method here first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var database: ScanDatabase

    fun init(context: Context) {
        // It uses the application context so the singleton holds no Activity. The builder has no
        // allowMainThreadQueries, so Room throws on main-thread access and every method here must
        // run on a background thread. Calling init again replaces the instance.
        database = Room.databaseBuilder(context.applicationContext, ScanDatabase::class.java, "scan_database").build()
    }

    /**
     * 保存一个文件
     */
    fun saveScanData(scanEntity: ScanEntity): Int {
        // Room returns the new row id as a Long, and this narrows it to Int.
        return database.scanDao().insert(scanEntity).toInt()
    }

    /**
     * 获取所有文件
     */
    fun getAllScanData(dir: String): List<ScanEntity> {
        return database.scanDao().getAllScanEntity(dir)
    }

    /**
     * 根据文件夹名称获取文件
     */
    fun getScanDataByDir(dir: String): List<ScanEntity> {
        return database.scanDao().getDataByDir(dir)
    }

    /**
     * 删除
     */
    fun deleteHistory(scanEntityList: List<ScanEntity>) {
        // Rows are matched by primary key, and an entity with no matching row is skipped.
        database.scanDao().delete(scanEntityList)
    }

    /**
     * 根据文件类型查询
     */
    fun getDataByType(type: Int, dir: String): List<ScanEntity> {
        return database.scanDao().getByType(type, dir)
    }

    /**
     * 更新数据
     */
    fun update(scanEntity: ScanEntity) {
        database.scanDao().update(scanEntity)
    }

    /**
     * 根据id获取数据
     */
    fun getDataById(id: Int): ScanEntity {
        // The row is looked up by its primary key id.
        return database.scanDao().getById(id)
    }

    /**
     * 根据文件夹名删除其中的文件
     */
    fun deleteFileEntityByDirName(dirName: String) {
        // This removes only ScanEntity rows whose dirName matches. The DirEntity row itself goes
        // through deleteDir.
        database.scanDao().deleteByDirName(dirName)
    }

    /**
     * 通过扫描类型获取扫描的文件
     */
    fun getDataByCameraType(cameraType: Int): List<ScanEntity> {
        return database.scanDao().getByCameraType(cameraType)
    }

    /**
     * 保存印章
     */
    fun addSign(signEntity: SignEntity) {
        database.signDao().addSign(signEntity)
    }

    /**
     * 删除印章
     */
    fun deleteSign(signEntity: SignEntity) {
        database.signDao().deleteSign(signEntity)
    }


    /**
     * 获取所有印章数据
     */
    fun getAllSign(): List<SignEntity> {
        return database.signDao().getAllSign()
    }

    /**
     * 保存文件夹
     */
    fun addDir(dirEntity: DirEntity) {
        // When the id is 0, the autoGenerate key lets SQLite assign a new id.
        database.dirDao().addDir(dirEntity)
    }

    /**
     * 删除文件夹
     */
    fun deleteDir(dirEntity: DirEntity) {
        database.dirDao().deleteDir(dirEntity)
    }


    /**
     * 获取所有的文件夹
     */
    fun getAllDir(): List<DirEntity> {
        return database.dirDao().getAllDir()
    }

    /**
     * 根据名称获取文件夹
     */
    fun getDirByName(dirName: String): DirEntity {
        return database.dirDao().getDirByName(dirName)
    }

    /**
     * 更新文件夹
     */
    fun updateDir(dirEntity: DirEntity) {
        database.dirDao().updateDir(dirEntity)
    }
}
