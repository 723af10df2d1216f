package com.raldanex.wenjiansaomiaowang.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Pass id 0 when adding so Room assigns the id.
 */
@Entity(tableName = "sign")
data class SignEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    var signFilePath: String
)
