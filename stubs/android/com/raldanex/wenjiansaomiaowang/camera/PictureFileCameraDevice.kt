// Stand-in for the phone's back camera, which this machine lacks (CameraX's ProcessCameraProvider binding, ImageCapture's
// in-memory capture and the camera control's focus, as CameraXDevice uses them). It gives what a back camera gives, made from
// the picture file a run names with -Dscan.camera.stub=<file>: the sensor is landscape, so frames and JPEGs come turned a
// quarter turn left with rotationDegrees 90, frames scaled to ImageAnalysis' 640 px; focusing always succeeds.
package com.raldanex.wenjiansaomiaowang.camera

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Handler
import android.os.Looper
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.MeteringPoint
import androidx.camera.core.Preview
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import java.io.ByteArrayOutputStream
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

class PictureFileCameraDevice(private val pictureFile: String) : CameraDevice {

    companion object {
        private const val SENSOR_ROTATION = 90
        private const val FRAME_SIZE = 640
        private const val FRAME_INTERVAL_MS = 300L
    }

    private var frames: ScheduledExecutorService? = null
    private val frame: Bitmap? by lazy { sensorPicture(FRAME_SIZE) }

    override fun bind(
        owner: LifecycleOwner,
        preview: Preview,
        imageCapture: ImageCapture,
        imageAnalysis: ImageAnalysis,
        onFrame: (Bitmap, Int) -> Unit
    ) {
        val frames = Executors.newSingleThreadScheduledExecutor()
        this.frames = frames
        frames.scheduleWithFixedDelay({
            if (owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                frame?.let { onFrame(it, SENSOR_ROTATION) }
            }
        }, 0, FRAME_INTERVAL_MS, TimeUnit.MILLISECONDS)
    }

    override fun takePicture(imageCapture: ImageCapture, onPicture: (ByteArray?, Int) -> Unit) {
        thread {
            val picture = sensorPicture(0)
            if (picture == null) {
                onPicture(null, 0)
            } else {
                val out = ByteArrayOutputStream()
                picture.compress(Bitmap.CompressFormat.JPEG, 95, out)
                onPicture(out.toByteArray(), SENSOR_ROTATION)
            }
        }
    }

    override fun focus(point: MeteringPoint, onResult: (Boolean) -> Unit) {
        Handler(Looper.getMainLooper()).post { onResult(true) }
    }

    override fun unbind() {
        frames?.shutdownNow()
        frames = null
    }

    /**
     * The picture as the landscape sensor sees it, its long side at most maxSize (0: full size); null when unreadable.
     */
    private fun sensorPicture(maxSize: Int): Bitmap? {
        val bitmap = BitmapFactory.decodeFile(pictureFile) ?: return null
        val matrix = Matrix()
        val longSide = maxOf(bitmap.width, bitmap.height)
        if (maxSize in 1 until longSide) {
            val scale = maxSize.toFloat() / longSide
            matrix.postScale(scale, scale)
        }
        matrix.postRotate(-SENSOR_ROTATION.toFloat())
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }
}
