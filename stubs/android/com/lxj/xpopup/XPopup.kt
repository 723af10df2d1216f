// Stand-in for XPopup (com.lxj.xpopup), which no registry here serves: only the builder calls this app makes.
package com.lxj.xpopup

import android.content.Context
import com.lxj.xpopup.core.CenterPopupView

class XPopup {

    class Builder(private val context: Context?) {
        private var moveUpToKeyboard = true

        fun moveUpToKeyboard(isMoveUp: Boolean): Builder {
            moveUpToKeyboard = isMoveUp
            return this
        }

        fun asCustom(popupView: CenterPopupView): CenterPopupView {
            popupView.moveUpToKeyboard = moveUpToKeyboard
            return popupView
        }
    }
}
