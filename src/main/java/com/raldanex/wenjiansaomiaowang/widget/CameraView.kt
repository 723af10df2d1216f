/*
 * Puts a CameraX preview, still capture and frame analysis behind one view. initView binds these
 * three to a lifecycle. Each analysed frame is turned upright, passed to native corner detection
 * and mapped into view coordinates before previewCallback gets it on the main thread. A tap on the
 * preview both starts focusing and fires onClick. The ID-card flags only choose which guide image
 * is shown. destroy unbinds the camera and drops frame results still in flight.
 */
package com.raldanex.wenjiansaomiaowang.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.PointF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import com.soldevik.logError
import com.raldanex.wenjiansaomiaowang.R
import com.raldanex.wenjiansaomiaowang.camera.CameraDevice
import com.raldanex.wenjiansaomiaowang.databinding.LayoutCameraViewBinding
import com.raldanex.wenjiansaomiaowang.native_.ScanNativeUtil
import com.raldanex.wenjiansaomiaowang.util.FileHelper
import kotlin.math.max

/**
 * 相机预览：拍照、闪光灯、点击对焦、身份证正反面引导、预览中文档的边框
 */
class CameraView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    FrameLayout(context, attributeSet) {

    private val viewBinding = LayoutCameraViewBinding.inflate(LayoutInflater.from(context))
    private val cameraDevice = CameraDevice.create(context)

    private val preview = Preview.Builder().build()
    /**
     * Favours speed over quality and starts with flash off; setFlashModel changes the mode for
     * later captures.
     */
    private val imageCapture = ImageCapture.Builder()
        .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
        .setFlashMode(ImageCapture.FLASH_MODE_OFF)
        .build()
    /**
     * When analysis falls behind, older frames are dropped and only the newest is kept. Frames are
     * requested in RGBA.
     */
    private val imageAnalysis = ImageAnalysis.Builder()
        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
        .setOutputImageFormat(ImageAnalysis.OUTPUT_IMAGE_FORMAT_RGBA_8888)
        .build()

    private var onClick: OnClick? = null
    private var previewCallback: ((List<PointF>) -> Unit)? = null

    // 身份证模式
    private var isIdCardView = false

    // 身份证正面
    private var isPositive = true

    // 身份证模式下正面已拍，正在拍反面
    val isIdCardCaptureOver: Boolean
        get() = isIdCardView && !isPositive

    init {
        addView(viewBinding.root)
        preview.setSurfaceProvider(viewBinding.cameraPreviewView.surfaceProvider)
        initTouch()
        showIdCardGuide()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initTouch() {
        // Every touch event is consumed. Only the finger lifting focuses at that point and fires
        // onClick, so each tap does both.
        viewBinding.cameraPreviewView.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                focus(event.x, event.y)
                onClick?.click()
            }
            true
        }
    }

    /**
     * 绑定相机到 owner 的生命周期，再次调用时重新绑定
     */
    fun initView(owner: LifecycleOwner) {
        cameraDevice.unbind()
        // Each analysed frame goes to findDocument together with its rotation.
        cameraDevice.bind(owner, preview, imageCapture, imageAnalysis) { frame, rotationDegrees ->
            findDocument(frame, rotationDegrees)
        }
    }

    /**
     * 拍照，回调（在后台线程）给出转正后的 JPEG 文件路径
     */
    fun capture(callback: (filePath: String, isSuccess: Boolean) -> Unit) {
        cameraDevice.takePicture(imageCapture) { data, rotationDegrees ->
            try {
                // A null byte array or bytes that fail to decode give a failed callback with an
                // empty path.
                val bitmap = data?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
                if (bitmap == null) {
                    callback("", false)
                } else {
                    val file = FileHelper.getCacheFile()
                    // Rotated upright before saving, so the JPEG needs no rotation data.
                    FileHelper.saveBitmapJPEG(rotate(bitmap, rotationDegrees), file)
                    callback(file.absolutePath, true)
                }
            } catch (e: Exception) {
                // Any exception while decoding or saving is logged and reported as a failure with
                // an empty path.
                logError("CameraView", "保存照片失败：" + e.message)
                callback("", false)
            }
        }
    }

    fun setFlashModel(isOpen: Boolean) {
        imageCapture.flashMode = if (isOpen) ImageCapture.FLASH_MODE_ON else ImageCapture.FLASH_MODE_OFF
    }

    fun setIdCardView(isIdCard: Boolean) {
        isIdCardView = isIdCard
        showIdCardGuide()
    }

    fun setIsPositive(isPositive: Boolean) {
        this.isPositive = isPositive
        showIdCardGuide()
    }

    /**
     * Returns to the front side but leaves ID-card mode as it is.
     */
    fun clearData() {
        isPositive = true
        showIdCardGuide()
    }

    fun destroy() {
        cameraDevice.unbind()
        // Posted results call previewCallback through a null check, so clearing it makes late
        // frames deliver nothing.
        previewCallback = null
    }

    fun setOnClick(onClick: OnClick) {
        this.onClick = onClick
    }

    /**
     * 预览中找到的文档四个角（本视图坐标：左上、右上、右下、左下），没找到时为空
     */
    fun setPreviewCallback(callback: (List<PointF>) -> Unit) {
        previewCallback = callback
    }

    private fun showIdCardGuide() {
        viewBinding.imageIdCard.isVisible = isIdCardView
        viewBinding.imageIdCard.setImageResource(
            if (isPositive) R.drawable.ic_id_card_positive else R.drawable.ic_id_card_negative
        )
    }

    private fun focus(x: Float, y: Float) {
        // The ring appears at once; its color then follows the outcome reported by the focus
        // request.
        viewBinding.focusView.startFocus(x, y)
        val point = viewBinding.cameraPreviewView.meteringPointFactory.createPoint(x, y)
        cameraDevice.focus(point) { isSuccess ->
            if (isSuccess) {
                viewBinding.focusView.onFocusSuccess()
            } else {
                viewBinding.focusView.onFocusFailed()
            }
        }
    }

    private fun findDocument(frame: Bitmap, rotationDegrees: Int) {
        // Rotating before detection means the corners and the width and height used for mapping
        // are all in upright coordinates.
        val upright = rotate(frame, rotationDegrees)
        val corners = ScanNativeUtil.getCameraframebitbmp(upright)
        // post moves delivery to the main thread; the callback gets an empty list when no usable
        // corners came back.
        post {
            previewCallback?.invoke(toViewPoints(corners, upright.width, upright.height))
        }
    }

    /**
     * 帧坐标换成本视图坐标：预览按 FILL_CENTER 等比铺满并居中
     */
    private fun toViewPoints(corners: FloatArray, frameWidth: Int, frameHeight: Int): List<PointF> {
        // Needs exactly eight floats, an x and a y for each of four corners, and a laid-out view;
        // otherwise returns an empty list.
        if (corners.size != 8 || width == 0 || height == 0) {
            return listOf()
        }
        // The larger ratio fills the view and crops the other axis. Example: a 1080x1920 view and
        // a 480x640 frame give scale max(2.25, 3.0) = 3.0, dx = (1080 - 1440) / 2 = -180 and dy =
        // 0, so frame point (100, 50) maps to (120, 150).
        val scale = max(width.toFloat() / frameWidth, height.toFloat() / frameHeight)
        val dx = (width - frameWidth * scale) / 2
        val dy = (height - frameHeight * scale) / 2
        return (0 until 4).map { PointF(corners[2 * it] * scale + dx, corners[2 * it + 1] * scale + dy) }
    }

    private fun rotate(bitmap: Bitmap, degrees: Int): Bitmap {
        // Any multiple of 360, including 0, returns the same bitmap instead of a copy.
        if (degrees % 360 == 0) {
            return bitmap
        }
        val matrix = Matrix()
        matrix.postRotate(degrees.toFloat())
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }
}
