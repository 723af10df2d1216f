/*
 * A Room DAO for ScanEntity rows, whose implementation Room generates. Most queries filter on one
 * column, such as dirName, fileType, cameraType, id or filePath, and each :name binds to the
 * parameter of that name.
 */
package com.raldanex.wenjiansaomiaowang.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

/**
 * 描述：针对ScanEntity的数据访问接口
 */
@Dao
interface ScanDao {
    /**
     * Returns the SQLite row id of the inserted row.
     */
    @Insert
    fun insert(scanEntity: ScanEntity): Long

    @Delete
    fun delete(scanEntityList: List<ScanEntity>)

    @Query("SELECT * FROM ScanEntity WHERE dirName=:dir")
    fun getAllScanEntity(dir: String): List<ScanEntity>

    @Query("SELECT * FROM ScanEntity WHERE dirName=:dir")
    fun getDataByDir(dir: String): List<ScanEntity>

    /**
     * Both conditions must hold: type 2 with dir "A" returns only rows of fileType 2 in folder A.
     */
    @Query("SELECT * FROM ScanEntity WHERE fileType=:type AND dirName=:dir")
    fun getByType(type: Int, dir: String): List<ScanEntity>

    @Update
    fun update(scanEntity: ScanEntity)

    @Query("SELECT * FROM ScanEntity WHERE id=:id")
    fun getById(id: Int): ScanEntity


    @Query("SELECT * FROM ScanEntity WHERE filePath=:filePath")
    fun getByFilePath(filePath: String): ScanEntity

    /**
     * Deletes every row in the folder and reports no count.
     */
    @Query("DELETE FROM ScanEntity WHERE dirName=:dir ")
    fun deleteByDirName(dir: String);

    @Query("SELECT * FROM ScanEntity WHERE cameraType=:type ")
    fun getByCameraType(type: Int): List<ScanEntity>
}
