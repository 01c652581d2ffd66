/*
 * Holds the options an album-picking activity reads from its launch intent, and gives that
 * activity helpers for size limits, permissions, top-bar styling, grid columns, camera launch, OCR
 * hand-off and content URIs. Call initData first: until it runs, the flags keep their defaults
 * (bottom view shown, compress rate 0.75, the rest false) and ocrParam stays null, so startOcr
 * does nothing. Permission requests go through callback classes that run the given Runnable only
 * on a grant.
 */
package unnamed

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.widget.GridView
import com.tencent.wework.common.utils.FileUtil
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.login.controller.LoginScannerActivity
import com.tencent.wework.msg.controller.CustomCameraActivity
import com.tencent.wwl.youtuocr.OcrParam
import com.zwfw.YueZhengYi.R
import java.io.File

class AlbumPickHelper(internal val activity: Activity) {
    var isFromLogin: Boolean = false
        private set
    var isShowBottomView: Boolean = true
        private set
    var isFromYoutuOcr: Boolean = false
        private set

    private var ocrParam: OcrParam? = null
    private var isReadBurn = false
    private var hasReadBurn = false
    private var compressRate = 0.75

    /**
     * 1024 * 1024 = 1,048,576 bytes; checkGifLimit rejects GIFs larger than this.
     */
    private val maxGifSize = 1024 * 1024L

    fun isReadBurn(): Boolean {
        return isReadBurn
    }

    fun getHasReadBurn(): Boolean {
        return hasReadBurn
    }

    fun getCompressRate(): Double {
        return compressRate
    }

    fun initData() {
        activity?.let {
            if (null == activity.intent) {
                return@let
            }

            // Read-burn availability needs both the global feature flag and the intent extra; if
            // either is false the result is false.
            hasReadBurn = FeatureFlags.readBurnEnabled && activity.intent.getBooleanExtra("extra_key_has_read_burn", false)

            isReadBurn = activity.intent.getBooleanExtra("extra_key_is_read_burn", false)

            // Falls back to the current rate, 0.75 unless already changed, when the extra is
            // absent.
            compressRate = activity.intent.getDoubleExtra("extra_key_compresse_rate", compressRate)

            isFromLogin = activity.intent.getBooleanExtra(LoginScannerActivity.Extras.KEY_IS_FROM_LOGIN, false)

            //是否需要底部功能
            isShowBottomView = activity.intent.getBooleanExtra("extra_key_is_show_bottom_view", true)

            // 来自优图OCR
            isFromYoutuOcr = activity.intent.getBooleanExtra("extra_key_is_from_youtu_ocr", false)
            // The OCR parameters are read only when the extra_key_is_from_youtu_ocr flag is set,
            // so other launches leave ocrParam null.
            if (isFromYoutuOcr) {
                ocrParam = activity.intent.getParcelableExtra<OcrParam>("OcrParam")
            }
        }
    }

    fun getPictureDir(): File? {
        return StorageUtil.getExternalDir(activity, Environment.DIRECTORY_PICTURES)
    }

    /**
     * 是否阅后即焚 且 图片大于10M
     */
    fun checkBurnLimit(selectedItem: AlbumMediaItem?): Boolean {
        // Returns true and shows a toast only when read-burn mode is on and the file exceeds
        // 10485760 bytes (10 × 1024 × 1024). For example, a 10,485,761-byte image is blocked,
        // while a missing file reads as length 0 and passes.
        if (isReadBurn && selectedItem != null) {
            if (File(selectedItem!!.mImagePath).length() > 10485760L) {
                ToastUtil.showToast(R.string.album_read_burn_limit_text)
                return true
            }
            return false
        }
        return false
    }

    fun isOrientationUser(): Boolean {
        return true
    }

    fun requestReadFilePermission(runnable: Runnable) {
        // Runs the Runnable only if the callback reports a grant; a denial shows a long toast
        // instead.
        PermissionUtil2.request(activity, ReadFilePermissionCallback(runnable))
    }

    fun tintTopBarButton(topBarView: TopBarView?) {
        if (AppContext.isTintEnabled && topBarView != null) {
            val textView = topBarView.getButtonTextView(4)
            textView?.setTextColor(Color.WHITE)
        }
    }

    fun setBackButton(topBarView: TopBarView?) {
        topBarView?.setButton(TopBarView.BUTTON_LEFT, com.tencent.qmui.R.drawable.svg_topbar_icon_back, 0)
    }

    /**
     * 竖版起3列，横版起4列
     *
     * @param newConfig Configuration
     * @param mediaGrid GridView
     */
    fun updateGridColumns(newConfig: Configuration?, mediaGrid: GridView?) {
        if (newConfig == null || mediaGrid == null) return
        // Other orientation values, such as undefined or square, leave the current column count
        // unchanged.
        when (newConfig.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                mediaGrid.numColumns = 3
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                mediaGrid.numColumns = 4
            }
        }
    }

    /**
     * Reads the intent directly rather than the isFromLogin field, so it gives the right answer
     * even before initData runs.
     */
    fun isLoginActivity(): Boolean {
        val intent = activity.intent
        if (intent != null && intent.getBooleanExtra(LoginScannerActivity.Extras.KEY_IS_FROM_LOGIN, false)) {
            return true
        }
        return false
    }

    fun startOcr(path: String?) {
        // Null or empty paths are ignored. Otherwise the path is written into ocrParam, and the
        // engine starts with a forwarder that returns the OCR result as this activity's result.
        if (path.isNullOrEmpty()) {
            return
        }

        ocrParam?.let {
            it.imagePath = path
            it.from = 0
            OcrEngine.start(activity, it, ActivityResultForwarder(this, path))
        }
    }

    /**
     * 打开相机实时照片
     */
    fun openCustomCamera() {
        val params = CustomCameraActivity.Params()
        params.isFromJsapi = true
        val intent = CustomCameraActivity.createIntent(activity, params)
        // The camera result arrives in the activity's onActivityResult under request code 260.
        activity.startActivityForResult(intent, 260)
    }

    fun requestCameraPermission(video: Boolean, runnable: Runnable) {
        // Video capture also needs microphone access, so RECORD_AUDIO is added to CAMERA.
        val permissions = if (video) {
            arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        } else {
            arrayOf(Manifest.permission.CAMERA)
        }

        PermissionUtil2.checkPermission(activity,
                CameraPermissionCallback2(this, runnable), *permissions)
        // Set whether or not the permission is later granted.
        LiveDataHub.setCameraUsing(true)
    }

    fun checkGifLimit(item: AlbumMediaItem?): Boolean {
        // A null item yields an empty path, which is still tested as a GIF; only GIFs over
        // 1,048,576 bytes trigger the toast and a true result.
        val path = item?.mImagePath ?: ""
        if (FileUtil.isGifFile(path) && FileUtil.getFileSize(path) > maxGifSize) {
            ToastUtil.showToast(R.string.album_gif_limit_text)
            return true
        }
        return false
    }

    fun resolveImagePath(context: Context, requestCode: Int, data: AlbumMediaItem) {
        // Fills in the path from AlbumEngine, keyed by the request code, only when the item has
        // none; an existing path is kept.
        if (StringUtil.isEmpty(data!!.mImagePath)) {
            data!!.mImagePath = AlbumEngine.getImagePath(context, requestCode)
        }
    }

    fun toContentUri(file: File?): Uri? {
        file?.let {
            var contentUri: Uri? = Uri.fromFile(file)
            // Video files go to the video table and everything else to the images table, chosen by
            // file name.
            val uri = if (FileUtil.isVideoFile(file.name)) {
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            } else {
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            }
            // Below SDK 24 the file URI is returned as is. From SDK 24 a MediaStore row is
            // inserted with the absolute path, and the insert's result replaces the file URI; if
            // the insert throws, the error is logged and the file URI is kept.
            if (AppContext.getSdkInt() >= 24) {
                try {
                    val value = ContentValues(1)
                    value.put(MediaStore.Images.Media.DATA, file.absolutePath)
                    val resolver = AppContext.context.contentResolver
                    contentUri = resolver.insert(uri, value)
                } catch (e: Throwable) {
                    Logger2.e("CustomAlbumActivity", "getExposedUrl insert " + e.message)
                }
            }
            return contentUri
        }
        return null
    }
}
