/*
 * Five constants in fixed declaration order, which also sets their ordinal and the order of
 * values().
 */
package com.elnorio

/**
 * 帮助与反馈的分类，optionType 为提交反馈时服务端的类型
 */
enum class HelpAndFeedbackOption(val optionName: String, val optionType: String) {
    CONTENT_PROBLEM("内容问题", "CONTENT"),
    UI_PROBLEM("界面问题", "UI"),
    FUNCTION_PROBLEM("功能问题", "FUNCTION"),
    PRODUCE_SUGGEST("产品建议", "SUGGEST"),
    OTHER_PROBLEM("其他问题", "OTHER"),
}
