// Stand-in for me.jessyan.autosize's CustomAdapt (AndroidAutoSize, not served by any registry here):
// an activity implementing it tells the screen adaptation which side and how many dp its design is based on.
package me.jessyan.autosize.internal

interface CustomAdapt {
    fun isBaseOnWidth(): Boolean

    fun getSizeInDp(): Float
}
