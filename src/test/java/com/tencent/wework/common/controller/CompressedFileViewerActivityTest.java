/*
 * Builds zip, 7z and tar.gz archives in the app's files directory at test time, opens each in
 * CompressedFileViewerActivity and reads the rows its RecyclerView shows. The open helper starts
 * the viewer through its own createIntent and waits until rows appear or the activity finishes, so
 * the listing test and the refusal test both use it. texts lays the list out at a fixed size
 * before reading it. Extracted files are checked under the archive's path plus "_decompress", and
 * each broken input must finish the viewer with a failure toast.
 */
package com.tencent.wework.common.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.wework.launch.Screens;
import com.tencent.wework.launch.WwMainActivityTest;
import com.zwfw.YueZhengYi.R;

import org.apache.commons.compress.archivers.sevenz.SevenZMethod;
import org.apache.commons.compress.archivers.sevenz.SevenZOutputFile;
import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream;
import org.apache.commons.compress.compressors.gzip.GzipCompressorOutputStream;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The compressed-file viewer: lists a zip, a 7z and a tar.gz made here, opens a folder and a file, refuses a broken archive. */
@RunWith(RobolectricTestRunner.class)
@Config(application = WwMainActivityTest.LoggedInApplication.class)
public class CompressedFileViewerActivityTest {
    /** A hundred orders with their amounts. */
    private static final String SEVEN_Z_TEXT = new Random(7).ints(100, 0, 1000000)
            .mapToObj(n -> "订单" + n + "：" + n % 100000 / 7 + "元\n").collect(Collectors.joining());

    /**
     * Puts the shared logged-in application back after each test, since every test here runs under
     * it.
     */
    @After
    public void tearDown() {
        WwMainActivityTest.LoggedInApplication.restore();
    }

    /**
     * All archives and their extracted folders live in this directory, and extracted content is
     * read back from it too.
     */
    private static File dir() {
        return RuntimeEnvironment.getApplication().getFilesDir();
    }

    /**
     * Writes a zip with a root text file, an explicit docs/ directory entry and a file inside it,
     * so the viewer must show a folder row and be able to enter it.
     */
    private static File zip() throws IOException {
        File file = new File(dir(), "资料.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            out.putNextEntry(new ZipEntry("说明.txt"));
            out.write("你好".getBytes(StandardCharsets.UTF_8));
            // In zip, a name ending in a slash is a directory entry and carries no data.
            out.putNextEntry(new ZipEntry("docs/"));
            out.putNextEntry(new ZipEntry("docs/b.txt"));
            out.write("bbb".getBytes(StandardCharsets.UTF_8));
        }
        return file;
    }

    /** A 7z of one deflated text: the inflater hands it over in more than one read. */
    private static File sevenZ() throws IOException {
        // The text goes to a real file first because createArchiveEntry takes the entry's
        // attributes from a File.
        File input = new File(dir(), "c.txt");
        Files.write(input.toPath(), SEVEN_Z_TEXT.getBytes(StandardCharsets.UTF_8));
        File file = new File(dir(), "c.7z");
        try (SevenZOutputFile out = new SevenZOutputFile(file)) {
            // Forces DEFLATE instead of the library's default method, so extraction goes through
            // the inflater path described above.
            out.setContentCompression(SevenZMethod.DEFLATE);
            out.putArchiveEntry(out.createArchiveEntry(input, "c.txt"));
            out.write(Files.readAllBytes(input.toPath()));
            out.closeArchiveEntry();
        }
        return file;
    }

    /**
     * A tar inside gzip, with one three-byte entry.
     */
    private static File tarGz() throws IOException {
        byte[] data = "ddd".getBytes(StandardCharsets.UTF_8);
        File file = new File(dir(), "d.tar.gz");
        try (TarArchiveOutputStream out = new TarArchiveOutputStream(new GzipCompressorOutputStream(new FileOutputStream(file)))) {
            TarArchiveEntry entry = new TarArchiveEntry("d.txt");
            // The size must be set before putArchiveEntry, because the tar stream refuses to write
            // more bytes than the header declares (here 3, not the default 0).
            entry.setSize(data.length);
            out.putArchiveEntry(entry);
            out.write(data);
            out.closeArchiveEntry();
        }
        return file;
    }

    /**
     * Starts the viewer as the program does, with a Param holding the path, two false flags and no
     * extra strings. The listing may arrive after setup returns, so this polls until the viewer
     * has either finished itself or shown at least one row.
     */
    private static ActivityController<CompressedFileViewerActivity> open(File archive) throws InterruptedException {
        Intent intent = CompressedFileViewerActivity.Companion.createIntent(RuntimeEnvironment.getApplication(),
                new CompressedFileViewerActivity.Param(archive.getPath(), false, false, new String[0]));
        ActivityController<CompressedFileViewerActivity> viewer =
                Robolectric.buildActivity(CompressedFileViewerActivity.class, intent).setup();
        Screens.waitFor(() -> viewer.get().isFinishing() || rows(viewer) > 0);
        return viewer;
    }

    /**
     * Counts adapter items rather than child views, so it works before any layout; a missing
     * adapter counts as zero.
     */
    private static int rows(ActivityController<CompressedFileViewerActivity> viewer) {
        RecyclerView list = viewer.get().findViewById(R.id.fileListRv);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static List<String> texts(ActivityController<CompressedFileViewerActivity> viewer) {
        RecyclerView list = viewer.get().findViewById(R.id.fileListRv);
        // Measures and lays out at 1080 by 1920 so the RecyclerView creates and binds its visible
        // rows; without a layout it has no children to read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return Screens.visibleTexts(list);
    }

    @Test
    public void listsAZipA7zAndATarGzAndOpensTheirFiles() throws Exception {
        // Opens the zip root, enters the docs folder, opens b.txt, then goes back.
        try (ActivityController<CompressedFileViewerActivity> viewer = open(zip())) {
            List<String> texts = texts(viewer);
            assertTrue(texts.toString(), texts.contains("file_list_item_name: docs"));
            assertTrue(texts.toString(), texts.contains("file_list_item_name: 说明.txt"));
            ((View) Screens.findByText(viewer.get().findViewById(R.id.fileListRv), "docs").getParent()).performClick();
            // After the click on the row holding the docs name view (its parent), the list shows
            // the folder's contents.
            assertTrue(texts(viewer).toString(), texts(viewer).contains("file_list_item_name: b.txt"));
            ((View) Screens.findByText(viewer.get().findViewById(R.id.fileListRv), "b.txt").getParent()).performClick();
            // Opening a file starts a chooser; its wrapped intent points at the extracted copy
            // under the archive name plus _decompress.
            Intent chooser = shadowOf(viewer.get()).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertTrue(view.getData().getPath().endsWith("资料.zip_decompress/docs/b.txt"));
            // Going back from inside a folder returns to the archive root rather than closing the
            // viewer, as the root file row shows again.
            viewer.get().onBackPressed();
            assertTrue(texts(viewer).contains("file_list_item_name: 说明.txt"));
        }
        try (ActivityController<CompressedFileViewerActivity> viewer = open(sevenZ())) {
            assertTrue(texts(viewer).toString(), texts(viewer).contains("file_list_item_name: c.txt"));
            // The whole hundred-line text must survive extraction byte for byte, which shows every
            // inflater read was written out.
            assertEquals(SEVEN_Z_TEXT, new String(Files.readAllBytes(new File(dir(), "c.7z_decompress/c.txt").toPath()),
                    StandardCharsets.UTF_8));
        }
        try (ActivityController<CompressedFileViewerActivity> viewer = open(tarGz())) {
            assertTrue(texts(viewer).toString(), texts(viewer).contains("file_list_item_name: d.txt"));
        }
    }

    @Test
    public void aBrokenArchiveIsRefused() throws Exception {
        // a zip cut in the middle of its first file, then files that are no archive at all
        byte[] zip = Files.readAllBytes(zip().toPath());
        // The zip is cut to its first 45 bytes, inside its first entry; the other three files hold
        // plain text, and the .rar name is refused like the rest.
        for (String name : new String[]{"坏的.zip", "坏的.7z", "坏的.tar.gz", "坏的.rar"}) {
            File broken = new File(dir(), name);
            Files.write(broken.toPath(), name.endsWith(".zip") ? Arrays.copyOf(zip, 45)
                    : "not an archive".getBytes(StandardCharsets.UTF_8));
            // Clears earlier toasts so the check below sees only this file's message.
            ShadowToast.reset();
            try (ActivityController<CompressedFileViewerActivity> viewer = open(broken)) {
                // Each broken file must make the viewer finish itself and show the
                // extraction-failed toast.
                assertTrue(name, viewer.get().isFinishing());
                assertEquals(name, "解压失败", ShadowToast.getTextOfLatestToast());
            }
        }
    }
}
