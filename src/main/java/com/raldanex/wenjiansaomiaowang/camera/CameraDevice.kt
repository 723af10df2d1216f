/*
 * Separates camera hardware access from the screen that draws and processes images. A caller binds
 * the three use cases, then takes pictures and focuses on the bound camera, and unbinds when done.
 * Results come back only through callbacks, on the threads each method names.
 */
package com.raldanex.wenjiansaomiaowang.camera

import android.content.Context
import android.graphics.Bitmap
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.MeteringPoint
import androidx.camera.core.Preview
import androidx.lifecycle.LifecycleOwner

/**
 * 相机硬件：绑定、拍照、对焦。预览帧和照片之后的处理（旋转、保存、边框）都在 CameraView 里
 */
interface CameraDevice {

    /**
     * 把用例绑定到 owner 的生命周期上的后置摄像头，预览帧（图，顺时针转正所需角度）交给 onFrame，在后台线程
     */
    fun bind(
        owner: LifecycleOwner,
        preview: Preview,
        imageCapture: ImageCapture,
        imageAnalysis: ImageAnalysis,
        onFrame: (Bitmap, Int) -> Unit
    )

    /**
     * 拍一张：JPEG 数据和顺时针转正所需角度，失败时数据为 null，在后台线程
     */
    fun takePicture(imageCapture: ImageCapture, onPicture: (ByteArray?, Int) -> Unit)

    /**
     * 对焦到预览上的一点，结果在主线程
     */
    fun focus(point: MeteringPoint, onResult: (Boolean) -> Unit)

    fun unbind()

    companion object {
        /**
         * 没有摄像头的运行（测试、启动命令）用 -Dscan.camera.stub=<图片文件> 换上拿这张图当照片的替身
         */
        fun create(context: Context): CameraDevice {
            // getProperty gives null when the property is unset, which selects CameraXDevice; any
            // set value is passed to PictureFileCameraDevice as a file path.
            val pictureFile = System.getProperty("scan.camera.stub")
            return if (pictureFile != null) PictureFileCameraDevice(pictureFile) else CameraXDevice(context)
        }
    }
}
