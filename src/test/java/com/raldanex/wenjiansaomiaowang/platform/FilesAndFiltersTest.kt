/*
 * Exercises the image filters, JPEG compression, PDF writing, Glide corner rounding, sign drawing,
 * scaling, dp/sp conversion and system sharing. It runs under Robolectric's native graphics mode,
 * so bitmaps hold real pixels that can be read back and compared. The page helper builds a small
 * synthetic document. pixels flattens a bitmap so whole images can be compared. jpeg writes a
 * bitmap to a cache file so that file-based helpers get real JPEG input.
 */
package com.raldanex.wenjiansaomiaowang.platform

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import org.robolectric.RuntimeEnvironment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.itextpdf.text.pdf.PdfReader
import com.itextpdf.text.pdf.parser.PdfTextExtractor
import com.raldanex.wenjiansaomiaowang.offMain
import com.raldanex.wenjiansaomiaowang.util.CenterInsideRoundCornerTransform
import com.raldanex.wenjiansaomiaowang.util.ImageMaekerHelper
import com.raldanex.wenjiansaomiaowang.util.ScanHelper
import com.soldevik.dp2px
import com.soldevik.sp2px
import com.raldanex.wenjiansaomiaowang.forgetFileProviderRoots
import com.raldanex.wenjiansaomiaowang.util.FileHelper
import com.raldanex.wenjiansaomiaowang.util.FilterHelper
import com.soldevik.shareFileBySystem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FilesAndFiltersTest {

    // a grey page with dark text-like bars on it
    private fun page(width: Int = 60, height: Int = 80): Bitmap =
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.rgb(170, 160, 150))
            // With the default 60x80 page, dark bars sit on rows 10, 22, 34, 46, 58 and 70, each
            // spanning x 8 to 51. So (0,0) is paper and (8,10) is ink, and later assertions rely
            // on both points.
            for (y in 10 until height step 12) for (x in 8 until width - 8) setPixel(x, y, Color.rgb(60, 50, 40))
            // A lighter bar on row 4 adds a mid tone between the paper and the ink.
            for (x in 8 until width - 8) setPixel(x, 4, Color.rgb(120, 110, 100))
        }

    /**
     * Reads every pixel row by row into one array, so two bitmaps can be compared with
     * contentEquals or as lists.
     */
    private fun pixels(bitmap: Bitmap) = IntArray(bitmap.width * bitmap.height).also {
        bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
    }

    /**
     * Writes the bitmap as JPEG into a fresh cache file and returns that file, giving the
     * file-based helpers real compressed input.
     */
    private fun jpeg(bitmap: Bitmap) = FileHelper.getCacheFile().also { FileHelper.saveBitmapJPEG(bitmap, it) }

    @Test
    fun filtersChangePixelsAndLeaveTheInputAlone() {
        val source = page()
        val before = pixels(source)
        // Filter "6" must return pixels identical to the source; the light and contrast checks
        // below use it as their unfiltered baseline.
        assertTrue(before.contentEquals(pixels(FilterHelper.filterBitmapNative(source, "0", "0", "6"))))
        // Filters "1" to "5" must each change the page. The set of the five pixel lists must have
        // five members, so no two filters may produce the same output.
        val filtered = (1..5).map { pixels(FilterHelper.filterBitmapNative(source, "0", "0", "$it")).toList() }
        filtered.forEach { assertNotEquals(before.toList(), it) }
        assertEquals(5, filtered.toSet().size)
        // Filter "3" may leave only pure black and pure white pixels.
        val blackWhite = pixels(FilterHelper.filterBitmapNative(source, "0", "0", "3")).toSet()
        assertEquals(setOf(Color.BLACK, Color.WHITE), blackWhite)
        // 5, 增强灰度: grey, the paper stretched to white
        val enhancedGrey = FilterHelper.filterBitmapNative(source, "0", "0", "5")
        // Every pixel must have equal red, green and blue, and the paper corner must become pure
        // white.
        assertTrue(pixels(enhancedGrey).all { Color.red(it) == Color.green(it) && Color.green(it) == Color.blue(it) })
        assertEquals(Color.WHITE, enhancedGrey.getPixel(0, 0))
        // The source is compared again after all the calls, so a filter that drew into its input
        // bitmap would fail here.
        assertTrue(before.contentEquals(pixels(source)))
    }

    @Test
    fun lightAndContrastMoveThePixels() {
        val source = page()
        // Red channel of the paper corner with filter "6" and no adjustment, which is 170 as in
        // the source.
        val grey = Color.red(FilterHelper.filterBitmapNative(source, "0", "0", "6").getPixel(0, 0))
        // A second argument of 30 must raise the paper's red value above that baseline.
        val lighter = Color.red(FilterHelper.filterBitmapNative(source, "30", "0", "6").getPixel(0, 0))
        // A third argument of 50 must push the paper up and the ink at (8,10), red 60 in the
        // source, further down.
        val contrast = FilterHelper.filterBitmapNative(source, "0", "50", "6")
        assertTrue(lighter > grey)
        assertTrue(Color.red(contrast.getPixel(0, 0)) > grey)
        assertTrue(Color.red(contrast.getPixel(8, 10)) < Color.red(source.getPixel(8, 10)))
    }

    @Test
    fun compressWritesASmallerJpegAndReportsWhatIsNoPicture() {
        val big = jpeg(page(1000, 2400))
        val target = FileHelper.getCacheFile()
        FileHelper.compressFile(big.absolutePath, target.absolutePath)
        // Decoding only the bounds reads the output's size and type without loading its pixels.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(target.absolutePath, bounds)
        // The 1000x2400 source must come back as a JPEG that is shorter than 2400 pixels but not
        // empty.
        assertTrue(bounds.outHeight in 1 until 2400)
        assertEquals("image/jpeg", bounds.outMimeType)

        val notPicture = File(big.parentFile, "note.txt").apply { writeText("not a picture") }
        var failed = false
        // A text file must make compressFile invoke its trailing failure lambda.
        FileHelper.compressFile(notPicture.absolutePath, FileHelper.getCacheFile().absolutePath) { failed = true }
        assertTrue(failed)
    }

    @Test
    fun pdfHasAPagePerPictureAndOneForText() {
        val pdf = FileHelper.getCachePdfFile()
        // Two pictures plus recognised text must give three pages: one per picture, then the text
        // on page 3, which is read back with the PDF text extractor.
        FileHelper.savePdfFile(listOf(jpeg(page()).absolutePath, jpeg(page()).absolutePath), pdf, "识别的文字")
        assertEquals(3, PdfReader(pdf.absolutePath).numberOfPages)
        assertTrue(PdfTextExtractor.getTextFromPage(PdfReader(pdf.absolutePath), 3).contains("识别的文字"))
        // Without the text argument, the same target file is rewritten with only the picture page.
        FileHelper.savePdfFile(listOf(jpeg(page()).absolutePath), pdf)
        assertEquals(1, PdfReader(pdf.absolutePath).numberOfPages)
    }

    @Test
    fun roundedLoadsOfOnePictureAreCachedApart() {
        val path = jpeg(page()).absolutePath
        // Glide's blocking get() may not be called on the main thread, hence offMain. Each call
        // decodes the same path at 60x80 with a different corner radius and returns the top-left
        // pixel.
        fun corner(radius: Float) = offMain {
            Glide.with(RuntimeEnvironment.getApplication()).asBitmap().load(path)
                .apply(RequestOptions.bitmapTransform(CenterInsideRoundCornerTransform(radius))).submit(60, 80).get()
        }.getPixel(0, 0)
        // Radius 0 must leave the corner opaque and radius 20 must make it transparent. Both loads
        // use one path, so the assertion fails if the second load is answered with the first
        // load's cached result.
        assertEquals(255, Color.alpha(corner(0f)))
        assertEquals(0, Color.alpha(corner(20f)))
    }

    @Test
    fun signedAndScaledBitmapsStayWholeAndSpFollowsTheFontScale() {
        // Drawing a transparent 20x20 sign onto a page must keep the page's corner fully opaque.
        val signed = ImageMaekerHelper.drawSignBitmap(page(), Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888))
        assertEquals(255, Color.alpha(signed.getPixel(0, 0)))
        val same = BitmapFactory.decodeFile(jpeg(page()).path) // immutable
        // Scaling an immutable bitmap to its own size must not return a recycled bitmap.
        assertFalse(ScanHelper.scaleBitmap(same, same.width, same.height).isRecycled)
        // At font scale 2, 10sp must equal 20dp in both the Float and the Int overloads.
        RuntimeEnvironment.setFontScale(2f)
        assertEquals(dp2px(20f), sp2px(10f))
        assertEquals(dp2px(20), sp2px(10))
    }

    @Test
    fun shareHandsTheSystemAChooserWithAContentUri() {
        forgetFileProviderRoots()
        val pdf = FileHelper.getCachePdfFile()
        FileHelper.savePdfFile(listOf(jpeg(page()).absolutePath), pdf)
        // Shares the PDF written just above. Robolectric records the started activity rather than
        // running it.
        shareFileBySystem(pdf.absolutePath)
        val chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the send intent in EXTRA_INTENT, and that intent carries the file in
        // EXTRA_STREAM.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", uri.scheme)
        // The uri must use the content scheme and must not expose the file's absolute path.
        // Reading it through the content resolver must still yield exactly the file's byte count.
        assertFalse(uri.toString().contains(pdf.absolutePath))
        assertEquals(pdf.length().toInt(), RuntimeEnvironment.getApplication()
            .contentResolver.openInputStream(uri)!!.use { it.readBytes().size })
    }
}
