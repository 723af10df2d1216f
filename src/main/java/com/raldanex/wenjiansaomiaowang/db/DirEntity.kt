package com.raldanex.wenjiansaomiaowang.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * @Description:  DirEntity 文件夹实体
 */
@Entity
data class DirEntity(@PrimaryKey(autoGenerate = true) val id: Int, //自增id，用来唯一的标识一个文件夹
                     var dirName: String//文件夹名称
)
