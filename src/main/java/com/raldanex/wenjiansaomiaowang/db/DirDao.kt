/*
 * A Room DAO for the DirEntity table, whose implementation Room generates. Insert uses the default
 * abort strategy, so a duplicate non-zero id throws, while delete and update locate the row by id.
 */
package com.raldanex.wenjiansaomiaowang.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

/**
 * @Description:  文件夹实体的数据访问接口
 */
@Dao
interface DirDao {
    @Insert
    fun addDir(dirEntity: DirEntity)

    @Delete
    fun deleteDir(dirEntity: DirEntity)

    @Query("SELECT * FROM DirEntity")
    fun getAllDir(): List<DirEntity>

    @Query("SELECT * FROM DirEntity WHERE dirName=:dirName")
    fun getDirByName(dirName: String): DirEntity

    @Update
    fun updateDir(dirEntity: DirEntity)

}
