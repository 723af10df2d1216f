/*
 * The Room database holding the three entity tables at schema version 1. Changing any entity needs
 * a version bump and a migration.
 */
package com.raldanex.wenjiansaomiaowang.db

import androidx.room.Database
import androidx.room.RoomDatabase

/**
 * @Description:    扫描数据库
 */
@Database(entities = [ScanEntity::class, SignEntity::class, DirEntity::class], version = 1, exportSchema = false)
abstract class ScanDatabase : RoomDatabase() {
    abstract fun scanDao(): ScanDao
    abstract fun signDao(): SignDao
    abstract fun dirDao(): DirDao
}
