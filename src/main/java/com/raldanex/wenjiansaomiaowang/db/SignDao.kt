/*
 * Reads, inserts and deletes sign rows through Room, and reads return the highest id first.
 */
package com.raldanex.wenjiansaomiaowang.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface SignDao {

    @Query("SELECT * from sign order by id desc")
    fun getAllSign(): List<SignEntity>

    /**
     * A row with the same id replaces the stored one instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addSign(signEntity: SignEntity)

    @Delete
    fun deleteSign(signEntity: SignEntity)

}
