/*
 * iText page event that runs at the end of each page. It fills the page rectangle white beneath
 * the existing content, then draws a white box border around the page on the top layer.
 */
package com.raldanex.wenjiansaomiaowang.pdf

import com.soldevik.dp2px
import com.itextpdf.text.BaseColor
import com.itextpdf.text.Document
import com.itextpdf.text.Rectangle
import com.itextpdf.text.pdf.PdfPageEventHelper
import com.itextpdf.text.pdf.PdfWriter

class PdfBackground: PdfPageEventHelper() {

    override fun onEndPage(writer: PdfWriter, document: Document) {
        // directContentUnder places the fill below the page's content, so text and images drawn
        // earlier stay visible.
        val underCanvas = writer.directContentUnder
        val pageSize: Rectangle = document.getPageSize()
        //背景
        underCanvas.setColorFill(BaseColor.WHITE)
        underCanvas.rectangle(pageSize.left, pageSize.bottom, pageSize.width, pageSize.height)
        underCanvas.fill()
        //边框
        val canvas = writer.directContent

        val r = document.pageSize
        r.border = Rectangle.BOX
        r.borderWidth = 16.dp2px().toFloat()
        r.borderColor = BaseColor.WHITE
        r.isUseVariableBorders = true

        canvas.rectangle(r);

    }
}
