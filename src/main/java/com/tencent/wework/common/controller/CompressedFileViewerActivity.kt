/*
 * Opens an archive passed in the launching intent, unpacks it on an IO coroutine into a sibling
 * directory named after the archive path plus "_decompress", and shows the result as a file tree
 * the user can browse. The extractor is picked by file suffix: RAR goes to RarUtil, 7z and tar or
 * tar.gz go to Commons Compress, and anything else is treated as zip. Zip is tried with ZipFile
 * and then with ZipInputStream, under each charset in supportedCharsets in turn. Each opened
 * directory's listing is pushed on a stack, so back navigation returns to the parent listing, and
 * plain files go to the preview engine with the watermark and menu settings from Param. onDestroy
 * cancels the coroutine scope and attaches deletion of the extraction directory to the completion
 * of the scope's job.
 */
package com.tencent.wework.common.controller

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wework.common.utils.FileUtil
import com.tencent.wework.common.views.TopBarView
import com.tencent.weworklocal.common.controller.FileDownloadEngine
import com.zwfw.YueZhengYi.R
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.charset.Charset
import java.util.ArrayList
import java.util.Stack
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipInputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.apache.commons.compress.archivers.ArchiveEntry
import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry
import org.apache.commons.compress.archivers.sevenz.SevenZFile
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream
import org.apache.commons.compress.compressors.gzip.GzipCompressorInputStream
import org.apache.tools.ant.Project
import unnamed.AntUnzipTask
import unnamed.FileItem
import unnamed.FileListAdapter
import unnamed.ItemListener
import unnamed.ListItem
import unnamed.Logger
import unnamed.AppUtil
import unnamed.RarUtil
import unnamed.ToastUtil
import unnamed.TopBarButtonListener
import kotlin.coroutines.CoroutineContext

/**
 * Acts as its own CoroutineScope by handing out the MainScope's context, so every launch in
 * decompress is tied to this activity and stopped by the cancel in onDestroy.
 */
class CompressedFileViewerActivity : SuperActivity(), CoroutineScope {
    private lateinit var adapter: FileListAdapter
    private lateinit var mParam: Param
    /**
     * Launches default to the main dispatcher, so decompress names Dispatchers.IO explicitly for
     * the extraction work.
     */
    private val coroutineScope = MainScope()
    override val coroutineContext: CoroutineContext
        get() = coroutineScope.coroutineContext
    /**
     * This one list is reused for the adapter: showFiles clears and refills it, then binds this
     * same instance again.
     */
    private val list = ArrayList<ListItem<*>>()
    /**
     * Each element is one directory listing, with the archive root at the bottom once extraction
     * ends; the stack stays empty until then, or for good if a RAR extraction fails.
     */
    private val stack = Stack<List<File>>()
    private val itemListener: ItemListener = object : ItemListener {
        override fun onClick(item: ListItem<*>, position: Int) {
            // The cast expects every item's tag to be a File, as it is for the items showFiles
            // builds from each File.
            val file = item.tag as File
            onFileClick(file)
        }

        // Long clicks are ignored.
        override fun onLongClick(item: ListItem<*>, position: Int) {
        }
    }

    /**
     * A directory is entered by pushing its listing before showing it, so navigateUp can pop back
     * to the parent; any other file is opened in the previewer.
     */
    private fun onFileClick(file: File) {
        if (file.isDirectory) {
            // Unlike the root listing, which the non-RAR path sorts, a subdirectory listing is
            // shown in whatever order the file system returns.
            val fileSubList = file.listFiles().asList()
            stack.push(fileSubList)
            showFiles(fileSubList)
        } else {
            val param = PreviewFileParems.Param()
            param.filePath = file.absolutePath
            param.isSecretFile = mParam.isSecretFile
            param.openWaterMask = mParam.openWaterMask
            // A null menu list from the intent is replaced with an empty array before it is handed
            // to the preview engine.
            param.hidePreviewMenuList = mParam.hidePreviewMenuList ?: arrayOf()
            FileDownloadEngine.previewFile(this@CompressedFileViewerActivity, param)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra falls back to a default Param instead of failing.
        mParam = intent.getParcelableExtra<Param>(KEY_DATA) ?: Param()
        // Logs whether an extraction directory for this archive already exists on disk.
        Logger.i(TAG, "onCreate", mParam.filePath, File(getDecompressDir(mParam.filePath)).exists())
        setContentView(R.layout.activity_compressed_file_viewer)
        val top_bar_view = findViewById<TopBarView>(R.id.top_bar_view)
        val fileListRv = findViewById<RecyclerView>(R.id.fileListRv)

        top_bar_view.setButton(TopBarView.BUTTON_LEFT, com.tencent.qmui.R.drawable.svg_topbar_icon_back, 0)
        top_bar_view.setButton(TopBarView.BUTTON_TITLE, 0, com.tencent.qmui.R.string.top_bar_back)
        top_bar_view.setOnButtonClickedListener(TopBarButtonListener(this))

        adapter = FileListAdapter()
        adapter.setItemListener(itemListener)
        fileListRv.layoutManager = LinearLayoutManager(this)
        fileListRv.adapter = adapter

        // The callback runs on the main thread; it hides the progress dialog shown below and makes
        // the root listing the bottom of the stack.
        decompress(mParam.filePath, getDecompressDir(mParam.filePath), {
            Logger.i(TAG, "decompress result ----")
            dismissProgress()
            stack.push(it)
            showFiles(it)
        })

        // The callback is posted to the main thread from an IO thread, so it runs after onCreate
        // returns, and the dismiss always follows this show.
        showProgress(AppUtil.getString(R.string.decompress))
        updateWaterMask()
    }

    /**
     * With one listing (the root) or none (extraction still running), the activity finishes;
     * otherwise the current listing is popped and the parent listing is shown again.
     */
    private fun navigateUp() {

        if (stack.size <= 1) {
            finish()
        } else {
            stack.pop()
            showFiles(stack.peek())
        }
    }

    override fun onBackClick() {
        navigateUp()
    }

    override fun onBackPressed() {
        navigateUp()
    }

    /**
     * Hidden entries are filtered out, the shared list is rebuilt from the rest, and the adapter
     * is rebound and fully refreshed.
     */
    private fun showFiles(files: List<File>) {
        val list1: List<File> = filterHiddenFiles(files)
        list.clear()
        list1.forEach {
            Logger.i(TAG, "refreshToList: ${it.absolutePath}")
            list.add(FileItem(it, it))
        }
        adapter.bindData(list)
        adapter.notifyDataSetChanged()
    }

    /**
     * For example, "/sdcard/a.zip" maps to "/sdcard/a.zip_decompress"; filterHiddenFiles drops
     * names with that suffix when they follow a zip name.
     */
    private fun getDecompressDir(path: String): String {
        return "${path}_decompress"
    }


    /**
     * 解压文件
     * @param callback 解压完成后的回调
     */
    fun decompress(zipFilePath: String, outputDirPath: String, callback: (List<File>) -> Unit) {
        // Runs the chosen extractor on Dispatchers.IO, then switches to the main thread to report
        // the top-level output listing through the callback, or to toast and finish on failure.
        Logger.i(TAG, "decompress start... \n\tzipFilePath: $zipFilePath \n\toutputDirPath: $outputDirPath")
        val outputDir = File(outputDirPath)
        // The output directory is created before any extractor runs, so the later listFiles call
        // reads an existing directory even when extraction fails.
        if (!outputDir.exists()) {
            outputDir.mkdirs()
        }
        // Suffix checks are case-sensitive, so a name ending in ".RAR" or ".tgz" falls through to
        // the zip branch.
        if (zipFilePath.endsWith(".rar")) {
            launch(Dispatchers.IO) {
                Logger.i(TAG, "decompress is rar file!")
                var isSuccess = false
                try {
                    RarUtil.extract(zipFilePath, outputDirPath)
                    isSuccess = true
                } catch (e: Throwable) {
                    Logger.e(TAG, "decompress file error", e)
                    isSuccess = false
                }
                // On RAR failure the callback is never called, so the stack stays empty; the toast
                // and finish end the screen.
                withContext(Dispatchers.Main) {
                    if (isSuccess) {
                        callback(outputDir.listFiles().asList())
                    } else {
                        ToastUtil.show(R.string.decompress_fail, 0)
                        finish()
                    }
                }
            }
        } else {
            launch(Dispatchers.IO) {

                var decompressSuccess: Boolean = false
                // ".tar.gz" and ".tar" never match the same name, so the order of these two
                // branches does not change which extractor is chosen.
                when {
                    zipFilePath.endsWith(".7z") -> {
                        try {
                            extract7zFile(zipFilePath, outputDirPath)
                            decompressSuccess = true
                            Logger.e(TAG, "decompress 7z success")
                        } catch (e: Throwable) {
                            decompressSuccess = false
                            Logger.e(TAG, "decompress 7z fail", e)
                        }
                    }
                    zipFilePath.endsWith(".tar.gz") -> {
                        try {
                            extractTarFile(zipFilePath, outputDirPath, true)
                            decompressSuccess = true
                            Logger.e(TAG, "decompress tar success")
                        } catch (e: Throwable) {
                            decompressSuccess = false
                            Logger.e(TAG, "decompress tar.gz fail", e)
                        }
                    }
                    zipFilePath.endsWith(".tar") -> {
                        try {
                            extractTarFile(zipFilePath, outputDirPath)
                            decompressSuccess = true
                            Logger.e(TAG, "decompress tar success")
                        } catch (e: Throwable) {
                            decompressSuccess = false
                            Logger.e(TAG, "decompress tar fail", e)
                        }
                    }
                    else -> {

                        // Charsets are tried in array order, utf-8 first; the first attempt that
                        // finishes without throwing wins, and a throwing attempt moves on to the
                        // next charset.
                        for (charSet in supportedCharsets) {
                            try {
                                Logger.w(TAG, "try using ZipFile and $charSet decompress start...")
                                unzipWithZipFile(zipFilePath, outputDirPath, charSet)
                                decompressSuccess = true
                                Logger.e(TAG, "ZipFile using $charSet decompress success")
                                break
                            } catch (e: Throwable) {
                                Logger.e(TAG, "ZipFile using $charSet decompress failed!")
                                e.printStackTrace()
                            }
                        }
                        // Only when every ZipFile attempt has failed is the streaming reader
                        // tried, again once per charset.
                        if (!decompressSuccess) {
                            for (charSet in supportedCharsets) {
                                try {
                                    Logger.w(TAG, "try using ZipInputStream and $charSet decompress start...")
                                    unzipWithZipStream(zipFilePath, outputDirPath, charSet)
                                    decompressSuccess = true
                                    Logger.e(TAG, "ZipInputStream using $charSet decompress success")
                                    break
                                } catch (e: Throwable) {
                                    Logger.e(TAG, "ZipInputStream using $charSet decompress failed!")
                                    e.printStackTrace()
                                }
                            }
                        }
                    }
                }

                // On any non-RAR failure the callback still runs with whatever the output
                // directory holds, possibly nothing, and the activity then toasts and finishes.
                withContext(Dispatchers.Main) {
                    val files = outputDir.listFiles() ?: arrayOf()
                    // Sorting uses File's natural ordering, which compares the full paths.
                    files.sort()
                    callback(files.asList())
                    if (!decompressSuccess) {
                        ToastUtil.show(R.string.decompress_fail, 0)
                        finish()
                    }
                }
            }
        }
    }

    /**
     * Fallback for devices below API 24, where the zip classes lack the charset constructors used
     * by the other two methods; overwrite is on, so files already in the output directory are
     * replaced.
     */
    private fun unzipWithAntTask(zipFile: String, outputDir: String, charset: String) {
        Logger.i(TAG, "unzip $zipFile to $outputDir by apache tools")
        AntUnzipTask().run {
            setProject(Project())
            setTaskType("unzip")
            setTaskName("unzip")
            setEncoding(charset)
            setOverwrite(true)
            setSrc(File(zipFile))
            setDest(File(outputDir))
            execute()
        }
        Logger.i(TAG, "unzip by apache tools succeed")
    }

    /**
     * Reads entries in stream order: a directory entry becomes a folder, and a file entry gets its
     * parent folders created and then its data copied out in chunks of up to 1024 bytes.
     */
    private fun unzipWithZipStream(zipFile: String, outputDir: String, charset: String) {
        val version = Build.VERSION.SDK_INT
        if (version < Build.VERSION_CODES.N) {
            Logger.i(TAG, "version is $version")
            unzipWithAntTask(zipFile, outputDir, charset)
            return
        }
        val fis = FileInputStream(zipFile)
        fis.use {
            ZipInputStream(BufferedInputStream(fis), Charset.forName(charset)).use { zis ->
                var zipEntry = zis.nextEntry
                while (zipEntry != null) {
                    Logger.d(TAG, zipEntry.name, zipEntry.isDirectory)

                    // skip entries that would escape the output directory
                    if (zipEntry.name != null && zipEntry.name.contains("../")) {
                        Logger.log(Log.INFO, TAG, "unsecurity zip file!", zipEntry.name)
                        zipEntry = zis.nextEntry
                        continue
                    }
                    if (zipEntry.isDirectory) {
                        val file = outputDir + "/" + zipEntry.name
                        val dir = File(file)
                        if (!dir.exists()) dir.mkdirs()
                    } else {
                        var file = outputDir + "/" + zipEntry.name
                        // The parent is everything before the last "/": entry "a/b.txt" under "/x"
                        // gives "/x/a/b.txt" and parent "/x/a", while a top-level "b.txt" gives
                        // parent "/x".
                        val index = file.lastIndexOf("/")
                        val outputDirFile = file.substring(0, index)
                        val dir = File(outputDirFile)
                        if (!dir.exists()) dir.mkdirs()
                        //创建输出文件输出流
                        val bos = ByteArrayOutputStream()
                        val b = ByteArray(1024)
                        var count: Int
                        Logger.d(TAG, "decompress", file)
                        FileOutputStream(file).use { fos ->
                        count = zis.read(b)
                        while (count != -1) {
                            bos.write(b, 0, count)
                            val byt = bos.toByteArray()
                            fos.write(byt)
                            bos.reset()
                            count = zis.read(b)
                        }
                        }
                    }
                    // closeEntry skips any unread data of the current entry, so nextEntry starts
                    // at the next header.
                    zis.closeEntry()
                    zipEntry = zis.nextEntry
                }
            }
        }
    }

    /**
     * Walks entries in central-directory order, skipping names that contain "../". The search loop
     * before the main loop, and the same loop at its end, find the next accepted entry and open
     * its stream into inputStream before the entry is handled.
     */
    fun unzipWithZipFile(zipFileString: String, outPathString: String, charset: String) {
        val version = Build.VERSION.SDK_INT
        if (version < Build.VERSION_CODES.N) {
            Logger.i(TAG, "version is $version")
            unzipWithAntTask(zipFileString, outPathString, charset)
            return
        }
        val zipFile = ZipFile(zipFileString, Charset.forName(charset))
        var inputStream: InputStream? = null
        try {
            val entries = zipFile.entries()
            var zipEntry: ZipEntry? = null
            var name = ""
            // If the archive is empty or every name is rejected, zipEntry stays null and the main
            // loop never runs, so nothing is extracted and no error is raised.
            while (entries.hasMoreElements()) {
                zipEntry = entries.nextElement()
                name = zipEntry.name
                if (!name.contains("../")) {
                    inputStream = BufferedInputStream(zipFile.getInputStream(zipEntry))
                    break
                }
                zipEntry = null
                Logger.log(Log.INFO, TAG, "unsecurity zip file!", name)
            }
            while (zipEntry != null) {
                if (!zipEntry.isDirectory) {
                    Logger.e(TAG, outPathString + File.separator + name)
                    // A file entry's target is the output path, the platform separator and the raw
                    // entry name; any missing parent folders are created before the file itself.
                    val file = File(outPathString + File.separator + name)
                    if (!file.exists()) {
                        Logger.log(Log.INFO, TAG, "Create the file:$outPathString${File.separator}$name")
                        file.parentFile.mkdirs()
                        file.createNewFile()
                    }
                    FileOutputStream(file).use { fileOutputStream ->
                    val buffer = ByteArray(8192)
                    var length = inputStream!!.read(buffer, 0, buffer.size)
                    while (length != -1) {
                        fileOutputStream.write(buffer, 0, length)
                        length = inputStream!!.read(buffer, 0, buffer.size)
                    }
                    }

                } else {
                    // A directory entry's name ends with "/", so the last character is dropped:
                    // "docs/" becomes the folder "docs".
                    val fileName = name.substring(0, name.length - 1)
                    val file = File(outPathString + File.separator + fileName)
                    file.mkdirs()
                }
                // Clearing zipEntry first ensures the main loop ends once no accepted entry
                // remains.
                zipEntry = null
                name = ""
                while (entries.hasMoreElements()) {
                    zipEntry = entries.nextElement()
                    name = zipEntry.name
                    if (!name.contains("../")) {
                        inputStream = BufferedInputStream(zipFile.getInputStream(zipEntry))
                        break
                    }
                    zipEntry = null
                    Logger.log(Log.INFO, TAG, "unsecurity zip file!", name)
                }
            }
        } finally {
            zipFile.close()
            inputStream?.close()
        }
    }

    /**
     * Directory entries are skipped, so folders appear only as parents of extracted files and
     * empty folders are not recreated.
     */
    private fun extract7zFile(zipFile: String, outputDir: String) {
        var out: FileOutputStream? = null
        val sevenZFile = SevenZFile(File(zipFile))
        try {
            var entry: SevenZArchiveEntry? = sevenZFile.nextEntry
            while (entry != null) {
                if (entry.isDirectory) {
                    entry = sevenZFile.nextEntry
                    continue
                }
                if (entry.name != null && entry.name.contains("../")) {
                    Logger.log(Log.INFO, TAG, "unsecurity 7z file!", entry.name)
                    entry = sevenZFile.nextEntry
                    continue
                }
                val currentFile = File(outputDir, entry!!.name)
                val fileParent = currentFile.parentFile
                if (!fileParent.exists()) {
                    fileParent.mkdirs()
                }

                out = FileOutputStream(currentFile)
                // The whole entry is read into memory at once, in a buffer sized by the entry's
                // declared uncompressed size.
                val content = ByteArray(entry.size.toInt())
                var offset = 0
                // read may return fewer bytes than asked, so it is repeated until the buffer is
                // full; a negative count stops the filling.
                while (offset < content.size) {
                    val count = sevenZFile.read(content, offset, content.size - offset)
                    if (count < 0) break
                    offset += count
                }
                out!!.write(content)
                out.close()
                entry = sevenZFile.nextEntry
            }
        } finally {
            out?.close()
            sevenZFile.close()
        }
    }


    /**
     * 从[tarFile]解压文件到[outputDir]
     * @param isGzip 是否经过了GZIP打包
     */
    private fun extractTarFile(tarFile: String, outputDir: String, isGzip: Boolean = false) {
        // The file stream is buffered and, when isGzip is set, wrapped in a gzip decompressor
        // before the tar reader, which yields entries one after another.
        var tarArchiveInput: TarArchiveInputStream
        var gzIn: GzipCompressorInputStream? = null
        val fis = FileInputStream(File(tarFile))
        try {
        val bos = BufferedInputStream(fis)


        if (isGzip) {
            gzIn = GzipCompressorInputStream(bos)
            tarArchiveInput = TarArchiveInputStream(gzIn)
        } else {
            tarArchiveInput = TarArchiveInputStream(bos)
        }

        var entryary: ArchiveEntry? = tarArchiveInput.nextEntry

        while (entryary != null) {
            // Entries whose data the tar stream reports it cannot read are passed over without
            // writing anything.
            if (!tarArchiveInput.canReadEntryData(entryary)) {
                entryary = tarArchiveInput.nextEntry
                continue
            }

            if (entryary.name != null && entryary.name.contains("../")) {
                Logger.log(Log.INFO, TAG, "unsecurity tar file!", entryary.name)
                entryary = tarArchiveInput.nextEntry
                continue
            }

            val file = outputDir + "/" + entryary.name
            val targetFile = File(file)


            if (entryary.isDirectory) {
                // An existing directory is accepted; a failed mkdirs throws, and decompress then
                // counts the whole extraction as failed.
                if (!targetFile.isDirectory && !targetFile.mkdirs()) {
                    throw IOException("failed to create directory $targetFile")
                }
            } else {
                val parentFile = targetFile.getParentFile()
                if (!parentFile.isDirectory && !parentFile.mkdirs()) {
                    throw IOException("failed to create directory $parentFile")
                }
                FileOutputStream(targetFile).use { fout ->
                org.apache.commons.io.IOUtils.copy(tarArchiveInput, fout)
                }
            }
            entryary = tarArchiveInput.nextEntry
        }
        } finally {
            // The gzip stream is closed first, then the underlying file stream.
            gzIn?.close()
            fis.close()
        }

    }


    /**
     * A watermark is shown when either the secret flag or the watermark flag in Param is set.
     */
    override fun shouldShowWaterMask(): Boolean {
        return mParam.isSecretFile || mParam.openWaterMask
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops any running extraction coroutine and keeps its pending main-thread
        // callback from running against the destroyed activity.
        coroutineScope.cancel()
        val decompressDir = getDecompressDir(mParam.filePath)
        // Deletion is attached to the cancelled job, so the extraction directory is removed once
        // the job has completed.
        coroutineScope.coroutineContext[Job]?.invokeOnCompletion {
            FileUtil.deleteFile(decompressDir)
        }
    }

    companion object {
        private const val TAG = "CompressedFileViewerActivity"
        private const val KEY_DATA = "key_data"

        /**
         * Order matters: utf-8 is tried before gbk in both zip passes.
         */
        val supportedCharsets = arrayOf("utf-8", "gbk")
        /**
         * Packs param under KEY_DATA, the key onCreate reads it back from.
         */
        fun createIntent(context: Context, param: Param): Intent {
            val intent = Intent(context, CompressedFileViewerActivity::class.java)
            intent.putExtra(KEY_DATA, param)
            return intent
        }

        /** Drops macOS metadata entries and nested decompress output directories. */
        fun filterHiddenFiles(fileList: List<File>): List<File> {
            val collection: MutableCollection<File> = ArrayList()
            for (file in fileList) {
                val fileName = file.name
                if ("__MACOSX" == fileName || ".DS_Store" == fileName) {
                    continue
                }
                // A folder whose name ends in ".zip_decompress" is dropped even when it comes from
                // inside the archive, since only the name suffix is checked.
                if (!fileName.endsWith(".zip_decompress")) {
                    collection.add(file)
                }
            }
            return collection.toList()
        }
    }

    /**
     * Parcelable launch settings; a null filePath read back from a parcel becomes an empty string,
     * while a null menu list stays null.
     */
    class Param(
            val filePath: String = "",
            val isSecretFile: Boolean = false,
            val openWaterMask: Boolean = false,
            val hidePreviewMenuList: Array<String>? = arrayOf()) : Parcelable {
        /**
         * Fields must be read in the same order writeToParcel writes them, with each boolean
         * stored as an int where non-zero means true.
         */
        constructor(parcel: Parcel) : this(parcel.readString() ?: "", parcel.readInt() != 0,
                parcel.readInt() != 0, parcel.createStringArray())

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(filePath)
            dest.writeInt(if (isSecretFile) 1 else 0)
            dest.writeInt(if (openWaterMask) 1 else 0)
            dest.writeStringArray(hidePreviewMenuList)
        }

        override fun describeContents(): Int = 0

        /**
         * The companion must be named CREATOR so the platform can rebuild Param from the intent
         * extras in onCreate.
         */
        companion object CREATOR : Parcelable.Creator<Param> {
            override fun createFromParcel(parcel: Parcel): Param = Param(parcel)
            override fun newArray(size: Int): Array<Param?> = arrayOfNulls(size)
        }
    }
}
