package com.raldanex.wenjiansaomiaowang.result.more

import com.raldanex.wenjiansaomiaowang.result.more.detail.ShareAction

/**
 * 多页文件的分享动作(与详情编辑页的 ShareAction 为同一个)
 */
internal typealias shareBlock = ShareAction
