/*
 * Drives the back camera through CameraX. bind attaches frame analysis to a single worker thread
 * and binds the use cases when the provider future completes; takePicture and focus use what bind
 * set up, and unbind tears it down. Within one bind, frames and pictures share that one thread, so
 * their callbacks never run at once.
 */
package com.raldanex.wenjiansaomiaowang.camera

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.MeteringPoint
import androidx.camera.core.Preview
import androidx.camera.core.UseCase
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * 手机的后置摄像头（CameraX）
 */
class CameraXDevice(private val context: Context) : CameraDevice {

    /**
     * Used for the provider and focus listeners, so bindToLifecycle and focus results run on the
     * main thread.
     */
    private val mainExecutor = ContextCompat.getMainExecutor(context)
    private var executor: ExecutorService? = null
    private var cameraProvider: ProcessCameraProvider? = null
    private var camera: Camera? = null
    private var useCases: Array<UseCase> = arrayOf()

    override fun bind(
        owner: LifecycleOwner,
        preview: Preview,
        imageCapture: ImageCapture,
        imageAnalysis: ImageAnalysis,
        onFrame: (Bitmap, Int) -> Unit
    ) {
        val executor = Executors.newSingleThreadExecutor()
        this.executor = executor
        // The bitmap and rotation are read before close, which frees the frame so CameraX can
        // deliver the next one while onFrame runs.
        imageAnalysis.setAnalyzer(executor) { image ->
            val bitmap = image.toBitmap()
            val rotationDegrees = image.imageInfo.rotationDegrees
            image.close()
            onFrame(bitmap, rotationDegrees)
        }
        val cases = arrayOf(preview, imageCapture, imageAnalysis)
        useCases = cases
        val future = ProcessCameraProvider.getInstance(context)
        future.addListener({
            // 期间已解绑或重新绑定
            if (useCases !== cases) return@addListener
            try {
                val provider = future.get()
                cameraProvider = provider
                camera = provider.bindToLifecycle(owner, CameraSelector.DEFAULT_BACK_CAMERA, *cases)
            } catch (e: Exception) {
                Log.e("CameraXDevice", "绑定相机失败", e)
            }
        }, mainExecutor)
    }

    override fun takePicture(imageCapture: ImageCapture, onPicture: (ByteArray?, Int) -> Unit) {
        val executor = this.executor
        if (executor == null) {
            // If the camera was never bound or is already unbound, this fails at once on the
            // caller's thread.
            onPicture(null, 0)
            return
        }
        imageCapture.takePicture(executor, object : ImageCapture.OnImageCapturedCallback() {
            override fun onCaptureSuccess(image: ImageProxy) {
                // A JPEG capture holds the encoded file in its single plane; the bytes are copied
                // out before close releases the buffer.
                val buffer = image.planes[0].buffer
                val data = ByteArray(buffer.remaining())
                buffer.get(data)
                val rotationDegrees = image.imageInfo.rotationDegrees
                image.close()
                onPicture(data, rotationDegrees)
            }

            override fun onError(exception: ImageCaptureException) {
                Log.e("CameraXDevice", "拍照失败", exception)
                onPicture(null, 0)
            }
        })
    }

    override fun focus(point: MeteringPoint, onResult: (Boolean) -> Unit) {
        val camera = this.camera
        if (camera == null) {
            onResult(false)
            return
        }
        val future = camera.cameraControl.startFocusAndMetering(FocusMeteringAction.Builder(point).build())
        future.addListener({
            // A failed or cancelled focus action throws from get and is reported as false.
            onResult(try {
                future.get().isFocusSuccessful
            } catch (e: Exception) {
                false
            })
        }, mainExecutor)
    }

    override fun unbind() {
        cameraProvider?.unbind(*useCases)
        useCases.filterIsInstance<ImageAnalysis>().forEach { it.clearAnalyzer() }
        // Emptying the array also makes a bind that is still waiting for the provider skip its
        // binding.
        useCases = arrayOf()
        camera = null
        // shutdown lets queued frame or picture tasks finish but accepts no new ones.
        executor?.shutdown()
        executor = null
    }
}
