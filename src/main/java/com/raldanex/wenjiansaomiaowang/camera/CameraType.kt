/*
 * Each scan mode pairs a numeric code, a display name and a needVip flag. Codes run 1 to 8, and
 * UN_KNOW uses -1 for the all-documents entry.
 */
package com.raldanex.wenjiansaomiaowang.camera

import java.io.Serializable

/**
 * @Description:    拍照识别类型
 */
enum class CameraType(val cameraType: Int, val typeName: String, val needVip: Boolean) : Serializable {
    TRANSACTION(1, "拍照翻译", false),
    CHARACTER_RECOGNITION(2, "文字识别", false),
    FILE_SCAN(3, "文件扫描", false),
    MORE_FILE_SCAN(4, "多页扫描", true),
    ID_CARD_SCAN(5, "身份证识别", true),
    BUSINESS_CARD(6, "名片识别", false),
    EXCEL_SCAN(7, "表格识别", true),
    TICKET_SCAN(8, "小票识别", false),
    UN_KNOW(-1, "所有文档", false)
}
