/*
 * Shows how much storage the app uses, split into cache, downloads and other data, with the app's
 * share of device storage as a percentage, and opens screens for cleaning downloads, cache and
 * chats. onCreate builds the views, turns off both clean buttons and registers a size callback on
 * SettingStorageHelper2. The callback, and the size flows read in onResume and dismissProgress,
 * all feed refreshStorageUi, which fills in the texts, hides the progress bars and enables the
 * buttons. A background walk of the app data directory only writes log lines. Outside debug
 * builds, the global Check.ThrowError switch is saved and turned off in onCreate, then restored in
 * onDestroy.
 */
package com.tencent.wework.setting.controller

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.StatFs
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.common.utils.FileUtil
import com.tencent.wework.common.utils.WwUtil
import com.tencent.wework.common.views.ConfigurableTextView
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.foundation.common.Check
import com.tencent.wework.setting.R
import com.tencent.wework.statistics.SS
import java.io.File
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.stateIn
import unnamed.ChatManager
import unnamed.BackgroundExecutor
import unnamed.BackgroundTaskManager
import unnamed.BuildConfigHelper as BuildFlags
import unnamed.CacheController
import unnamed.DeviceUtil
import unnamed.StorageUtil
import unnamed.Logger2

class SettingStorageActivity : SuperActivity(), View.OnClickListener {

    /**
     * Holds the value Check.ThrowError had before onCreate changed it, so onDestroy can put it
     * back. It is only written and read when the build is not a debug build.
     */
    private var throwError: Boolean = false
    private val TAG = "SettingStorageActivity"
    /**
     * Tags the launch of the download clean list so onActivityResult can recognise the result; a
     * match only writes a log line.
     */
    private val REQUEST_CODE = 111

    /**
     * Supplies the sizes, through the callback registered in onCreate and through the flows read
     * in onResume and dismissProgress; it also owns the auto-clean flag and the cache cleanup.
     */
    private val helper = SettingStorageHelper2()

    fun getTag(): String {
        return this.TAG
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Outside of the flagged builds, Check must not throw while this screen is open
        if (!BuildFlags.isDebugBuild()) {
            throwError = Check.ThrowError
            Check.ThrowError = false
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.setting_storage_activity)
        initTopBar()
        this.findViewById<ConfigurableTextView>(R.id.downloadFileBtn)
            .setOnClickListener(this)
        this.findViewById<ConfigurableTextView>(R.id.cacheFileBtn)
            .setOnClickListener(this)
        this.findViewById<RelativeLayout>(R.id.llCleanQuitChat)
            .setOnClickListener(this)
        // Both clean buttons start disabled; refreshStorageUi enables each one only once its size
        // is known to be above zero.
        this.findViewById<ConfigurableTextView>(R.id.downloadFileBtn)
            .setEnabled(false)
        this.findViewById<ConfigurableTextView>(R.id.cacheFileBtn)
            .setEnabled(false)

        SS.report(78502730, "clearstorage_enter", 1)

        this.setAutoCleanFlag(DeviceUtil.getAutoCleanFlag(this))

        // The recursive listing can be slow, so it runs off the main thread; any exception is only
        // logged and does not reach the UI.
        BackgroundExecutor.execute {
            try {
                runInternalDirSize()
            } catch (e: Exception) {
                Logger2.e(getTag(), "getInternalDirSize()", e)
            }
        }

        // Loaded before the size callback can fire, because refreshStorageUi reads the chat item
        // list to show the chat count.
        ChatManager.instance.load()


        helper.setSizeCallback(object : ICacheStorageSizeCallback {
            override fun tryGetContentCacheSize(downloadSize: Long, manual: Boolean) {}

            override fun onSuccessInternal(
                cacheSize: Long,
                apkSize: Long,
                downloadSize: Long,
                curTime: Long,
                manual: Boolean
            ) {
                // The first argument fills the main size and the fourth is derived from it. For
                // example apkSize 2 GB, cache 0.5 GB and download 0.25 GB give 1.25 GB for
                // "other".
                refreshStorageUi(apkSize, cacheSize, downloadSize, apkSize - cacheSize - downloadSize, true)
                Logger2.i(
                    TAG,
                    String.format(
                        "onSuccess: %s, %s, %s, %s, %s",
                        cacheSize, apkSize, downloadSize, curTime, manual
                    )
                )
            }

            override fun onSuccess(
                totalSize: Long,
                cacheSize: Long,
                downloadSize: Long,
                apkSize: Long,
                curTime: Long,
                manual: Boolean
            ) {
                // Same as above but with totalSize as the main figure; apkSize here is only
                // logged.
                refreshStorageUi(totalSize, cacheSize, downloadSize, totalSize - cacheSize - downloadSize, true)
                Logger2.i(
                    TAG,
                    String.format(
                        "onSuccess: %s, %s, %s, %s, %s, %s",
                        totalSize, cacheSize, downloadSize, apkSize, curTime, manual
                    )
                )
            }
        })
        initSizeViews()
    }

    fun initSizeViews() {
        // Shows placeholders until sizes arrive: bytesToGb and the format functions turn 0 into
        // "0GB".
        findViewById<ConfigurableTextView>(R.id.storageTxt)
            .text = formatSizeSpan(0, 36)
        findViewById<ConfigurableTextView>(R.id.cacheSizeTxt)
            .text = formatGbSpan(0, 24)
        findViewById<ConfigurableTextView>(R.id.dowoloadSizeTxt)
            .text = formatGbSpan(0, 24)
        findViewById<ConfigurableTextView>(R.id.storageOtherSizeTxt)
            .text = formatGbSpan(0, 24)
    }

    override fun onClick(v: View?) {
        when {
            // Matches by reference against the views looked up again on each click, so a view that
            // is not one of the three is ignored.
            v === findViewById<ConfigurableTextView>(R.id.downloadFileBtn) -> {
                SS.report(78502730, "clearstorage_downloadfile_enter", 1)
                SettingStorageCleanMainListActivity.startForResult(this, null, REQUEST_CODE)
            }

            v === findViewById<ConfigurableTextView>(R.id.cacheFileBtn) -> {
                SS.report(78502730, "clearstorage_cache", 1)
                openCacheCleanup()
            }

            v === findViewById<RelativeLayout>(R.id.llCleanQuitChat) -> {
                SettingStorageCleanChatActivity.start(this)
            }
        }
    }

    fun initTopBar() {
        findViewById<TopBarView>(R.id.topBarView)
            .setNoneSearchMode()
        findViewById<TopBarView>(R.id.topBarView)
            .setButton(TopBarView.BUTTON_LEFT, R.drawable.top_bar_back_normal, 0)
        findViewById<TopBarView>(R.id.topBarView)
            .setButton(TopBarView.BUTTON_TITLE, 0, WwUtil.getString(R.string.storage_title_2))
        findViewById<TopBarView>(R.id.topBarView)
            .showButtonRedPoint(TopBarView.BUTTON_RIGHT, false)
        findViewById<TopBarView>(R.id.topBarView)
            .setOnButtonClickedListener(object : TopBarView.OnButtonClickedListener {
                override fun onTopBarViewButtonClicked(
                    view: View,
                    buttonIndex: Int
                ) {
                    this@SettingStorageActivity.onBackClick()
                }
            })
    }

    fun runInternalDirSize() {
        // The walk's total is not kept; its only output is the log lines computeFolderSize writes.
        computeFolderSize(File(FileUtil.getAppDataDir()), 0)
    }

    /**
     * The parameters are positional: the first drives storageTxt and the percentage, the second
     * the cache field and button, the third the download field and button, and the fourth
     * (otherSize) the "other" size field.
     */
    fun refreshStorageUi(
        apkSize: Long,
        cacheSize: Long,
        downloadSize: Long,
        otherSize: Long,
        reset: Boolean
    ) {

        // 客户端存储大小
        findViewById<ConfigurableTextView>(R.id.storageTxt)
            .text = formatSizeSpan(apkSize, 36)

        // 缓存
        findViewById<ConfigurableTextView>(R.id.cacheSizeTxt)
            .text = formatGbSpan(cacheSize, 24)

        // 下载
        findViewById<ConfigurableTextView>(R.id.dowoloadSizeTxt)
            .text = formatGbSpan(downloadSize, 24)

        // 其他
        findViewById<ConfigurableTextView>(R.id.storageOtherSizeTxt)
            .text = formatGbSpan(otherSize, 24)

        // The chat count is refreshed on every size update, not only at start.
        val chats = ChatManager.instance.getItemList()
        val numMap = chats.size
        findViewById<ConfigurableTextView>(R.id.tvCleanChatsNum)
            .text = String.format(
            WwUtil.getString(R.string.storage_clear_chats_count, numMap)
        )

        // Without reset, only the size texts and chat count change; the progress bars, the
        // percentage and the button states are left alone.
        if (reset) {
            hideProgressBar(findViewById(R.id.pbAllSize))
            hideProgressBar(findViewById(R.id.pbChatFile))
            hideProgressBar(findViewById(R.id.pbOtherSize))
            Logger2.i(
                TAG,
                "\u5df2\u4e0b\u8f7d:" + (((apkSize.toFloat() / 1024) as Float) / 1024.0f)
                    .toString() + "M,\u7f13\u5b58:" + (((cacheSize.toFloat() / 1024.0f) as Float) / 1024.0f)
                    .toString() + "M"
            )
            // The device total is measured again on each refresh and serves as the denominator of
            // the percentage.
            val totalStorageBytes = getTotalStorageBytes()
            val percent: Float = (apkSize.toFloat().toFloat() / totalStorageBytes.toFloat()) * 100f
            // Zero usage is shown as "0%" rather than through the clamp below, which would show
            // 0.01%.
            if (apkSize == 0L) {
                findViewById<ConfigurableTextView>(R.id.storagePercentTxt).text = WwUtil.getString(
                    R.string.storage_wework_percent,
                    "0%",
                )
            } else if (percent >= 0.05000000074505806) {
                findViewById<ConfigurableTextView>(R.id.storagePercentTxt).text = WwUtil.getString(
                    R.string.storage_wework_percent,
                    ((percent * 10).roundToInt() / 10.0f).toString() + "%"
                )
            } else {
                // Small non-zero shares show two decimals with a floor of 0.01. For example 0.03
                // shows "0.03%", and 0.004 shows "0.01%".
                val percent = if (percent < 0.01f) 0.01f else percent
                findViewById<ConfigurableTextView>(R.id.storagePercentTxt).text = WwUtil.getString(
                    R.string.storage_wework_percent,
                    String.format("%.2f", percent) + "%"
                )
            }
            // A button is enabled only when its category has bytes to clean, so a zero size leaves
            // it disabled.
            findViewById<ConfigurableTextView>(R.id.downloadFileBtn)
                .setEnabled(downloadSize > 0)
            findViewById<ConfigurableTextView>(R.id.cacheFileBtn).setEnabled(cacheSize > 0)
        }
    }

    fun getTotalStorageBytes(): Long {
        // Read up front but only checked in the pre-19 branch.
        val externalStorageState = Environment.getExternalStorageState()
        var totalSize: Long = 0

        // 获取SD卡总大小
        if (Build.VERSION.SDK_INT >= 19) {
            // Sums every external files directory; null entries, such as unmounted volumes, are
            // skipped, and a StatFs failure counts as 0 instead of aborting the total.
            for (externalFilesDir in this.getExternalFilesDirs(null)) {
                if (externalFilesDir != null) {
                    totalSize += try {
                        StatFs(externalFilesDir.path).getStatFsBytes()
                    } catch (e: Exception) {
                        Logger2.e(TAG, "getPhoneTotalSize", e)
                        0L
                    }
                }
            }
        } else if (Environment.MEDIA_MOUNTED.equals(externalStorageState)) {
            // Before API 19, only a mounted primary external volume is counted.
            val externalDir: File? = StorageUtil.getExternalDir(this, null)
            totalSize = StatFs(externalDir?.path).getStatFsBytes()
        }

        // 获取内置存储大小
        val internalStoragePath: File = Environment.getRootDirectory()
        val internalSize = StatFs(internalStoragePath.path).getStatFsBytes()
        totalSize += internalSize

        return totalSize
    }

    /**
     * 用的就是读取内存块的状态信息常用的API StatFs
     */
    fun StatFs.getStatFsBytes(): Long {
        val blockSize: Long
        val blockCount: Long

        // The long accessors exist from API 18; older devices use the int versions, widened to
        // Long before multiplying so the product does not overflow Int.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            blockSize = this.blockSizeLong
            blockCount = this.blockCountLong
        } else {
            blockSize = this.blockSize.toLong()
            blockCount = this.blockCount.toLong()
        }

        // Total capacity of the filesystem, not free space. For example, 4096-byte blocks times
        // 1,000,000 blocks gives 4,096,000,000 bytes.
        return blockSize * blockCount
    }

    fun computeFolderSize(
        fileObj: File,
        layer: Int,
    ): Long {
        var totalSize: Long = 0
        // listFiles returns null for non-directories or on I/O failure; such an entry then adds
        // nothing, and the function returns 0 for it.
        val filesList = fileObj.listFiles()

        filesList?.let {
            for (index in it.indices) {
                if (filesList.get(index).isDirectory()) {
                    // Depth grows by one per directory level and is used only to decide which
                    // folders are logged.
                    totalSize += computeFolderSize(filesList.get(index), layer + 1)
                } else {
                    totalSize += filesList.get(index).length()
                }
            }
        }

        // Only the top levels (one more inside the app's files dir) are logged
        if (layer < 2 || (fileObj.absolutePath.contains("/$packageName/files") && layer < 3)) {
            Logger2.i(
                TAG,
                "getFolderSize",
                fileObj.absolutePath,
                FileUtil.formatFileSize(totalSize)
            )
        }
        return totalSize
    }

    public fun hideProgressBar(progressBar: ProgressBar) {
        progressBar.visibility = View.GONE
    }

    public fun setAutoCleanFlag(flag: Boolean) {
        helper.setAutoCleanFlag(flag)
    }

    public fun openCacheCleanup() {
        helper.openCacheCleanup(this)
    }

    /**
     * 文件大小
     */
    fun formatSizeSpan(apkSize: Long, sizeFont: Int): CharSequence {
        var sizeInGb = bytesToGb(apkSize)
        if (sizeInGb < 0.01f) {
            sizeInGb = 0.01f
        }
        // Zero is shown as "0"; any other value below 0.01 GB is shown as "0.01". This uses the
        // default locale, so the separator may be a comma.
        val strApkSize = if (apkSize == 0L) "0" else String.format("%.2f", sizeInGb)
        val sizeRel = AbsoluteSizeSpan(sizeFont, true)
        val sbName = SpannableString("${strApkSize}GB")
        // The span covers only the "GB" suffix, sized in dip by sizeFont, while the number keeps
        // the view's own text size.
        sbName.setSpan(sizeRel, strApkSize.length, sbName.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        return sbName
    }

    fun bytesToGb(bytes: Long): Float {
        if (bytes == 0L) return 0f
        // Binary gigabytes: for example 1,610,612,736 bytes gives 1.5.
        var sizeInGb = bytes.toFloat() / 1024 / 1024 / 1024

        // 小于0.01展示为"0.01GB"
        if (sizeInGb < 0.01f) {
            sizeInGb = 0.01f
        } else {
            // Rounds to two decimals by formatting and parsing. Locale.US keeps a dot as the
            // separator so toFloat can parse it; a comma would make it throw.
            val formattedSize = String.format(Locale.US, "%.2f", sizeInGb)
            sizeInGb = formattedSize.toFloat()
        }
        return sizeInGb
    }

    fun formatGbSpan(apkSize: Long, sizeFont: Int): CharSequence {
        // The rounded float is printed with Float.toString, so trailing zeros drop. For example
        // 1.50 becomes "1.5GB" and 5 MB becomes "0.01GB".
        val strApkSize = if (apkSize == 0L) "0" else bytesToGb(apkSize).toString()
        val sizeRel = AbsoluteSizeSpan(sizeFont, true)
        val sbName = SpannableString("${strApkSize}GB")
        sbName.setSpan(sizeRel, strApkSize.length, sbName.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        return sbName
    }

    public override fun onResume() {
        super.onResume()

        // stateIn suspends until each flow has its first value, so the sizes are read once they
        // are available, on the main thread where views can be touched.
        GlobalScope.launch(Dispatchers.Main) {
            // A main size of zero is taken as "not yet known": the screen keeps its current values
            // instead of being reset to zero.
            if (0L == helper.storageSizeFlow().stateIn(this).value) {
                return@launch
            }
            val apkSize = helper.storageSizeFlow().stateIn(this).value
            // The values go in by position: cacheSizeFlow fills the cache slot and otherSizeFlow
            // the "other" slot, whatever the local names say.
            val otherSize = helper.cacheSizeFlow().stateIn(this).value
            val downloadSize = helper.downloadSizeFlow().stateIn(this).value
            val clearSize = helper.otherSizeFlow().stateIn(this).value
            refreshStorageUi(
                apkSize,
                otherSize,
                downloadSize,
                clearSize,
                true
            )
        }

        // Runs right away, outside the coroutine, so the chat count updates on return from the
        // chat clean screen even when the size refresh returns early.
        val chats = ChatManager.instance.getItemList()
        val numMap = chats.size
        findViewById<ConfigurableTextView>(R.id.tvCleanChatsNum)
            .text = String.format(
            WwUtil.getString(R.string.storage_clear_chats_count, numMap)
        )

    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE) {
            Logger2.i(TAG, "onActivityResult")
        }
    }

    override fun dismissProgress() {
        super.dismissProgress()

        // Unlike onResume, this has no zero check: the flows' current values are shown even if
        // they are 0.
        GlobalScope.launch(Dispatchers.Main) {
            val apkSize = helper.storageSizeFlow().stateIn(this).value
            val otherSize = helper.cacheSizeFlow().stateIn(this).value
            val downloadSize = helper.downloadSizeFlow().stateIn(this).value
            val clearSize = helper.otherSizeFlow().stateIn(this).value
            refreshStorageUi(
                apkSize,
                otherSize,
                downloadSize,
                clearSize,
                true
            )


        }


    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the cache controller and clears the pending background tasks tied to this
        // screen before the global Check switch is restored.
        CacheController.getInstance().release()
        BackgroundTaskManager.instance.clear()
        if (!BuildFlags.isDebugBuild()) {
            Check.ThrowError = throwError
        }
    }

    companion object {
        /**
         * Opens this screen through WwUtil.startActivity, with no extras in the intent.
         */
        fun start(activity: Activity) {
            val intent: Intent = Intent(
                activity,
                SettingStorageActivity::class.java
            )
            WwUtil.startActivity(activity, intent)
        }
    }
}
