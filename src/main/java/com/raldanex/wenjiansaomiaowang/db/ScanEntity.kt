/*
 * Defines one row of the Room table scan, holding a scanned file's path, its type, and its filter,
 * language, share-path and result settings, most with defaults.
 */
package com.raldanex.wenjiansaomiaowang.db

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.raldanex.wenjiansaomiaowang.util.ScanHelper

/**
 * Passing id 0 lets Room assign the key on insert, and default values are computed at each
 * construction: fileName is derived from type, and the two timestamps come from separate clock
 * reads.
 */
@Entity(tableName = "scan")
data class ScanEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    var filePath: String,
    val type: Int,
    var fileName: String = ScanHelper.generateFileName(type),
    var createTime: Long = System.currentTimeMillis(),
    var updateTime: Long = System.currentTimeMillis(),
    var content: String = "",
    var transactionContent: String = "",
    var filterIndex: String = "3",
    var sourceLanguageIndex: Int = 0,
    var targetLanguageIndex: Int = 1,
    var pdfSharePath: String = "",
    var pictureSharePath: String = "",
    var excelSharePath: String = "",
    var excelUrl: String = "",
    var excelRequestId: String = "",
    var dir: String = "",
    var filterLight: String = "0",//亮度
    var filterContrast: String = "0",//对比度
    var resultFilePath: String = ""//结果文件路径
)
