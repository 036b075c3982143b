/*
 * Runs a full-screen code scanner that feeds rear-camera frames, or a picture chosen from the
 * album, into one BarcodeAnalyzer and returns the decoded raw value to the caller as the "code"
 * extra with RESULT_OK. The analyzer's callback drives each outcome: one code finishes at once,
 * and several codes stop the camera and switch to a mark mode where each code gets a tappable
 * marker. No code only matters for an album picture. The torchOn, markMode, scanAnimator,
 * cameraProvider and albumBitmap fields are shared state that the reset paths in the callback and
 * onBackClicked restore together. The camera starts only after the CAMERA permission is granted,
 * and the album flow goes through ScanConfig.listener.
 */
package com.rensarix.scancode

import android.Manifest
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Rect
import android.media.ExifInterface
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.core.impl.TagBundle
import androidx.camera.core.impl.utils.ExifData
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.common.util.concurrent.ListenableFuture
import com.google.mlkit.vision.barcode.Barcode
import com.google.mlkit.vision.common.InputImage
import com.gyf.immersionbar.ImmersionBar
import com.rensarix.commonui.GlobalState
import com.rensarix.commonui.dialog.PermissionDialog
import com.rensarix.commonui.dialog.SetPermissionDialog
import com.rensarix.commonui.openAppSettings
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class ScanCodeActivity : AppCompatActivity() {
    // 闪光灯状态
    private var torchOn = false

    // 是否为标记模式
    private var markMode = false

    // 扫描动画
    private var scanAnimator: ValueAnimator? = null

    // 失败弹窗
    private var failDialog: Dialog? = null

    // 网络错误弹窗
    private var netErrorDialog: Dialog? = null

    // 摄像头管理器
    private var cameraProvider: ProcessCameraProvider? = null

    // 摄像头对象
    private var camera: Camera? = null

    // 相册图片
    private var albumBitmap: Bitmap? = null

    /**
     * Created on first use, when bindCamera attaches the analyzer; being single-threaded, it
     * analyses camera frames one at a time. onDestroy shuts it down only if it was created.
     */
    private val executorLazy = lazy<ExecutorService> { Executors.newSingleThreadExecutor() }
    // 请求码
    private val requestCode = 100
    // 权限提示语
    private val permissionTip = "为${GlobalState.getCurrentTag()}开启摄像头权限用于拍照、扫一扫等场景"

    /**
     * One analyzer serves both the camera feed and the album picture. Its callback receives the
     * decoded codes, the analysed width w and height h, and r (compared against 90, 180 and 270),
     * and sets the screen's next state.
     */
    private val analyzerLazy = lazy {
        BarcodeAnalyzer { list, w, h, r ->
            // 清空标记图标
            findViewById<FrameLayout>(R.id.markContainer).removeAllViews()
            // With several codes, none is picked; the screen freezes and the user taps the one to
            // open. The camera is unbound so later frames cannot replace the markers.
            if (list.size > 1) {
                // 多个二维码，标记所在位置
                findViewById<LinearLayout>(R.id.lightLayout).visibility = View.GONE
                findViewById<LinearLayout>(R.id.albumLayout).visibility = View.GONE
                findViewById<FrameLayout>(R.id.markContainer).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.backImg).setImageResource(R.mipmap.ic_scancode_close)
                markMode = true
                // 停止扫描动画
                scanAnimator?.cancel()
                // Nulling the animator makes startScanAnimation build a new one, reading fresh
                // start and end positions, when scanning resumes.
                scanAnimator = null
                findViewById<ImageView>(R.id.scanningImg).visibility = View.GONE
                findViewById<TextView>(R.id.scanText).text = "轻触小箭头，打开页面"
                // 停止摄像头采集
                cameraProvider?.unbindAll()
                // One marker is added per code; markContainer was cleared at the top of the
                // callback, so repeated callbacks do not pile up markers.
                list.forEach {
                    val iv = ImageView(this)
                    iv.layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    )
                    iv.setImageResource(R.mipmap.ic_scancode_mark)
                    val (x, y) = when (r) {
                        // At 90 and 270 the analysed frame is a quarter turn from the screen, so
                        // the x center is scaled against h and the y center against w. Example:
                        // with w 640, h 480 and a screen 1080 wide, a center x of 240 maps to 240
                        // * 1080 / 480 = 540, the middle of the screen.
                        90 -> {
                            Pair(
                                it.boundingBox!!.exactCenterX() * resources.displayMetrics.widthPixels / h,
                                it.boundingBox!!.exactCenterY() * resources.displayMetrics.heightPixels / w
                            )
                        }

                        // At 180 the centers are already upright in a frame of the same shape, so
                        // they scale directly. Example: a center x of 100 in a 640-wide frame gives
                        // 100 * widthPixels / 640.
                        180 -> {
                            Pair(
                                it.boundingBox!!.exactCenterX() * resources.displayMetrics.widthPixels / w,
                                it.boundingBox!!.exactCenterY() * resources.displayMetrics.heightPixels / h
                            )
                        }

                        // Same quarter-turn mapping as the 90 case: width and height swap roles.
                        270 -> {
                            Pair(
                                it.boundingBox!!.exactCenterX() * resources.displayMetrics.widthPixels / h,
                                it.boundingBox!!.exactCenterY() * resources.displayMetrics.heightPixels / w
                            )
                        }

                        else -> {
                            // Any other rotation, 0 included, scales each axis by its own
                            // dimension.
                            Pair(
                                it.boundingBox!!.exactCenterX() * resources.displayMetrics.widthPixels / w,
                                it.boundingBox!!.exactCenterY() * resources.displayMetrics.heightPixels / h
                            )
                        }
                    }
                    findViewById<FrameLayout>(R.id.markContainer).addView(iv)
                    iv.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                    // The view is placed by its top-left corner, so half the measured marker size
                    // is subtracted to center the icon on the code; measure runs first because the
                    // new view has not been laid out yet.
                    iv.x = x - iv.measuredWidth / 2
                    iv.y = y - iv.measuredHeight / 2
                    iv.setOnClickListener { _ ->
                        onBarcodeClicked(it)
                    }
                }
            } else if (list.size == 1) {
                // Exactly one code: its raw value is returned at once, with no marker shown.
                setResult(android.app.Activity.RESULT_OK, Intent().apply {
                    putExtra("code", list[0].rawValue)
                })
                finish()
            } else {
                // With no codes, only the album case reacts; an empty camera frame just waits for
                // the next frame. A visible album view marks that the analysed image came from the
                // album.
                if (findViewById<ImageView>(R.id.albumShow).visibility == View.VISIBLE) {
                    // 从相册，没有解析到二维码，提示
                    showFailDialog()
                    // 重启扫描
                    startCamera()
                    // Restores the same scanning screen as onBackClicked does in mark mode; the
                    // torch and album buttons stay hidden while ScanConfig.isEnabled is false.
                    findViewById<LinearLayout>(R.id.lightLayout).visibility = if (ScanConfig.isEnabled) View.VISIBLE else View.GONE
                    findViewById<LinearLayout>(R.id.albumLayout).visibility = if (ScanConfig.isEnabled) View.VISIBLE else View.GONE
                    findViewById<ImageView>(R.id.backImg)
                        .setImageResource(R.mipmap.ic_scancode_back)
                    findViewById<ImageView>(R.id.scanningImg).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.scanText).text = "请扫描二维码"
                    findViewById<FrameLayout>(R.id.markContainer).visibility = View.GONE
                    findViewById<ImageView>(R.id.albumShow).visibility = View.GONE
                    // The delay matches onResume so the views have their positions before the
                    // animation range is read; if the animator was kept, startScanAnimation just
                    // restarts it.
                    findViewById<ImageView>(R.id.scanningImg).postDelayed({
                        startScanAnimation()
                    }, 300L)
                    markMode = false
                    albumBitmap?.recycle()
                    albumBitmap = null
                }
            }
        }
    }

    /**
     * Camera start waits for the CAMERA permission: if granted it starts now, otherwise the
     * explanation dialog requests it and onRequestPermissionsResult continues. The network check
     * runs on every create and blocks the page with a dialog when offline.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scancode_main)
        setupImmersionBar()

        findViewById<ImageView>(R.id.backImg).setOnClickListener(::onBackClicked)

        val permissions = arrayOf(
            Manifest.permission.CAMERA
        )
        if (permissions.all {
                ActivityCompat.checkSelfPermission(
                    this, it
                ) == PackageManager.PERMISSION_GRANTED
            }) {
            startCamera()
        } else {
            // Permission request code 1 is separate from requestCode, which is used for the album
            // result.
            PermissionDialog(this, permissionTip) {
                // 申请权限
                ActivityCompat.requestPermissions(
                    this, permissions, 1
                )
            }.show()
        }

        findViewById<LinearLayout>(R.id.lightLayout).setOnClickListener(::onTorchClicked)
        findViewById<ImageView>(R.id.albumImg).setOnClickListener(::onAlbumClicked)

        if (!ScanConfig.isEnabled) {
            findViewById<LinearLayout>(R.id.lightLayout).visibility = View.GONE
            findViewById<LinearLayout>(R.id.albumLayout).visibility = View.GONE
        }
        if (!isNetworkAvailable()) {
            showNetErrorDialog()
        }
    }

    private fun setupImmersionBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(false, 0.2f)
            .init()
    }

    /**
     * In mark mode the back button leaves the markers and returns to live scanning instead of
     * closing; the camera was unbound when mark mode began, so it is bound again here.
     */
    private fun onBackClicked(view: View) {
        if (markMode) {
            // 标记模式返回，重启摄像头
            startCamera()
            findViewById<LinearLayout>(R.id.lightLayout).visibility = if (ScanConfig.isEnabled) View.VISIBLE else View.GONE
            findViewById<LinearLayout>(R.id.albumLayout).visibility = if (ScanConfig.isEnabled) View.VISIBLE else View.GONE
            findViewById<ImageView>(R.id.backImg).setImageResource(R.mipmap.ic_scancode_back)
            findViewById<ImageView>(R.id.scanningImg).visibility = View.VISIBLE
            findViewById<TextView>(R.id.scanText).text = "请扫描二维码"
            findViewById<FrameLayout>(R.id.markContainer).visibility = View.GONE
            findViewById<ImageView>(R.id.albumShow).visibility = View.GONE
            findViewById<ImageView>(R.id.scanningImg).postDelayed({
                startScanAnimation()
            }, 300L)
            markMode = false
            albumBitmap?.recycle()
            albumBitmap = null
        } else {
            finish()
        }
    }

    /**
     * Does nothing until a camera is bound. torchOn is flipped before enableTorch so the icon
     * state and the requested state match, and bindCamera turns the torch back on after a rebind.
     */
    private fun onTorchClicked(view: View) {
        camera?.cameraControl?.apply {
            torchOn = !torchOn
            enableTorch(torchOn)
            findViewById<ImageView>(R.id.lightImg).isSelected = torchOn
        }
    }

    /**
     * Hands off to ScanConfig.listener with requestCode 100; the chosen picture comes back through
     * onActivityResult. With no listener set, the tap does nothing.
     */
    private fun onAlbumClicked(view: View) {
        ScanConfig.listener?.startScan(this, requestCode)
    }

    override fun onResume() {
        super.onResume()
        // 防止未获取布局尺寸
        findViewById<ImageView>(R.id.scanningImg).postDelayed({
            startScanAnimation()
        }, 300L)
    }

    /**
     * cancel keeps the animator object, so onResume restarts the same one.
     */
    override fun onPause() {
        scanAnimator?.cancel()
        super.onPause()
    }

    /**
     * Built only on the first call after a reset, so the view positions are read then. The line
     * runs from just below the back icon to 10 px above the hint text, minus its own height.
     * Example: back icon bottom at 200, text at 1500 and a 20 px line give a range of 200 to 1470.
     */
    private fun startScanAnimation() {
        if (scanAnimator == null) {
            scanAnimator = ValueAnimator.ofFloat(
                findViewById<ImageView>(R.id.backImg).y + findViewById<ImageView>(R.id.backImg).measuredHeight,
                findViewById<TextView>(R.id.scanText).y - findViewById<ImageView>(R.id.scanningImg).measuredHeight - 10,
            ).apply {
                duration = 3000 // 动画持续时间
                addUpdateListener {
                    updateScanLine(it)
                }
                repeatCount = ValueAnimator.INFINITE
                interpolator = LinearInterpolator() // 线性插值器，匀速运动
            }
        }
        scanAnimator?.start()
    }

    private fun updateScanLine(animator: ValueAnimator) {
        // 获取当前动画的进度值
        val animatedValue = animator.animatedValue as Float
        // 更新扫描线的 top 边界
        findViewById<ImageView>(R.id.scanningImg).y = animatedValue
    }

    /**
     * The provider arrives asynchronously; the listener runs bindCamera on the main thread once
     * the future is done, so get() there does not block.
     */
    private fun startCamera() {
        ProcessCameraProvider.getInstance(this).apply {
            addListener({
                bindCamera(this)
            }, ContextCompat.getMainExecutor(this@ScanCodeActivity))
        }
    }

    private fun bindCamera(cameraProviderFuture: ListenableFuture<ProcessCameraProvider>) {
        // Unbinding first lets this run repeatedly, as every reset path does, without binding the
        // use cases twice.
        cameraProvider?.unbindAll()
        cameraProvider = cameraProviderFuture.get()
        val preview = Preview.Builder().build()
            .apply {
                setSurfaceProvider(findViewById<PreviewView>(R.id.viewFinder).surfaceProvider)
            }
        // Frames go to the single background executor, not the main thread.
        val imageAnalyzer = ImageAnalysis.Builder().build()
        imageAnalyzer.setAnalyzer(executorLazy.value, analyzerLazy.value)
        // 选择摄像头
        val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
        // Binding to the activity lifecycle makes CameraX stop and resume the camera with the
        // activity. If binding throws, the error is only logged and camera keeps whatever it held
        // before.
        try {
            // 绑定到生命周期
            camera = cameraProvider?.bindToLifecycle(
                this, cameraSelector, preview, imageAnalyzer
            )
            // A new binding starts with the torch off, so a torch the user turned on is turned on
            // again.
            if (torchOn) camera?.cameraControl?.enableTorch(true)
        } catch (exc: Exception) {
            exc.printStackTrace()
            Log.e(TAG, "startCamera error: $exc")
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty grantResults array means the request was interrupted, so it does not count as
        // granted.
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            startCamera()
        } else {
            // On denial the dialog asks again, or opens the app settings page when Android reports
            // no rationale to show, as after a permanent denial, where a new request would not
            // prompt.
            SetPermissionDialog(this, "$permissionTip\n请在设置->应用管理中打开权限") {
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        this, Manifest.permission.CAMERA
                    )
                ) {
                    ActivityCompat.requestPermissions(
                        this, arrayOf(Manifest.permission.CAMERA), 1
                    )
                } else {
                    openAppSettings()
                }
            }.show()
        }
    }

    /**
     * Built on first use and reused afterwards; it cannot be cancelled by back or an outside tap,
     * so only its confirm button closes it.
     */
    private fun showFailDialog() {
        if (failDialog == null) {
            failDialog = Dialog(this, R.style.ScanCodeDialog).also {
                val layoutInflater = LayoutInflater.from(this)
                val view = layoutInflater.inflate(R.layout.dialog_scancode_fail, null)
                it.setContentView(view)
                it.setCancelable(false)
                it.setCanceledOnTouchOutside(false)
                view.findViewById<TextView>(R.id.confirmText).setOnClickListener(::dismissFailDialog)
            }
        }
        failDialog?.show()
    }

    private fun dismissFailDialog(view: View) {
        failDialog?.dismiss()
    }

    /**
     * Gives the same result as the single-code case, for a marker the user tapped in mark mode.
     */
    private fun onBarcodeClicked(barcode: Barcode) {
        setResult(android.app.Activity.RESULT_OK, Intent().apply {
            putExtra("code", barcode.rawValue)
        })
        finish()
    }

    /**
     * Only a successful album pick for requestCode is handled. The path comes from
     * ScanConfig.listener; a null or empty path returns with the camera still running.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            val imagePath = ScanConfig.listener?.parseScanResult(data)
            if (imagePath.isNullOrEmpty()) return
            // Unbinding before decoding stops live frames from reaching the analyzer while the
            // album picture is analysed.
            cameraProvider?.unbindAll()
            val originBitmap = BitmapFactory.decodeFile(imagePath, BitmapFactory.Options())
            // An unreadable file restarts the camera, which was already unbound.
            if (originBitmap == null) {
                startCamera()
                return
            }
            val exifInterface = ExifInterface(imagePath)
            val orientation = exifInterface.getAttributeInt(
                ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL
            )
            // Only the three plain rotations are applied; any other EXIF orientation, such as a
            // mirrored one, is treated as upright.
            val degree = when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                else -> 0
            }.toFloat()
            val matrix = Matrix().apply {
                setRotate(degree, originBitmap.width / 2f, originBitmap.height / 2f)
            }
            // The rotation is about the center with filtering, and createBitmap sizes the result
            // to the rotated bounds, so a 4000 by 3000 picture tagged ROTATE_90 becomes 3000 by
            // 4000.
            albumBitmap = Bitmap.createBitmap(
                originBitmap, 0, 0, originBitmap.width, originBitmap.height, matrix, true
            )
            findViewById<ImageView>(R.id.albumShow).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.albumShow).setImageBitmap(albumBitmap)
            // The bitmap is already upright, so it goes to the analyzer with rotation 0, with a
            // minimal ImageProxy that reports the bitmap's size and a rotation of 0.
            analyzerLazy.value.scan(
                InputImage.fromBitmap(albumBitmap!!, 0),
                object : ImageProxy {
                    // No camera buffer lies behind this proxy, so closing it has nothing to
                    // release.
                    override fun close() {
                    }

                    override fun getCropRect(): Rect {
                        return Rect()
                    }

                    override fun setCropRect(rect: Rect?) {
                    }

                    override fun getFormat(): Int {
                        return 0
                    }

                    override fun getHeight(): Int {
                        return albumBitmap?.height ?: 0
                    }

                    override fun getWidth(): Int {
                        return albumBitmap?.width ?: 0
                    }

                    override fun getImageInfo(): ImageInfo {
                        return object : ImageInfo {
                            override fun getRotationDegrees(): Int {
                                return 0
                            }

                            override fun getTagBundle(): TagBundle {
                                return TagBundle.emptyBundle()
                            }

                            override fun getTimestamp(): Long {
                                return 0
                            }

                            override fun populateExifData(exifBuilder: ExifData.Builder) {

                            }

                        }
                    }

                    // No planes and no media Image: the pixels exist only in the InputImage built
                    // from the bitmap.
                    override fun getPlanes(): Array<ImageProxy.PlaneProxy> {
                        return emptyArray()
                    }

                    override fun getImage(): android.media.Image? {
                        return null
                    }
                })
        }
    }

    /**
     * The executor is shut down only if it was created, so reading it here never creates one just
     * to stop it. The album bitmap is recycled here as well as on the reset paths.
     */
    override fun onDestroy() {
        scanAnimator?.cancel()
        if (executorLazy.isInitialized()) executorLazy.value.shutdown()
        albumBitmap?.recycle()
        albumBitmap = null
        super.onDestroy()
    }

    // 判断是否有网络
    private fun isNetworkAvailable(): Boolean {
        // Reports whether the active network is connected; no active network counts as offline.
        val connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        return networkInfo != null && networkInfo.isConnected
    }

    // 没有网络的时候弹窗
    private fun showNetErrorDialog() {
        // Built once like the fail dialog and not cancellable, so the user can only confirm, which
        // closes the page.
        if (netErrorDialog == null) {
            netErrorDialog = Dialog(this, R.style.ScanCodeDialog).also {
                val layoutInflater = LayoutInflater.from(this)
                val view = layoutInflater.inflate(R.layout.dialog_scancode_net_error, null)
                it.setContentView(view)
                it.setCancelable(false)
                it.setCanceledOnTouchOutside(false)
                view.findViewById<TextView>(R.id.confirmText).setOnClickListener(::onNetErrorConfirmed)
            }
        }
        netErrorDialog?.show()
    }

    // 确认后关闭页面
    private fun onNetErrorConfirmed(view: View) {
        finish()
        netErrorDialog?.dismiss()
    }

    /**
     * Declared last but initialised with the instance, so it is set before any log call.
     */
    private val TAG = "ScanCodeActivity"
}
