/*
 * Runs files through the file check chain and then queries the results stored for the message.
 * doFileCheck reports progress per file and ends with an overall code plus one serialized
 * CheckFileStatus per file. received() parses these into the shared fields, and each later query
 * overwrites them. The first test covers a clean file and a DLP hit that the user may pass; the
 * second covers a virus hit that stays blocked and a message with no stored results.
 */
package com.tencent.weworklocal.foundation.logic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.weworklocal.foundation.model.pb.Crtxcgi;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The file check chain of the default data file: DLP words make a file doubtful, virus words forbidden. */
@RunWith(RobolectricTestRunner.class)
public class FileCheckServiceTest {

    /**
     * The rule gives each test a fresh folder and deletes it afterwards, so uploaded files never
     * clash across tests.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Filled by the progress callback as "taskId current/total".
     */
    private final List<String> progress = new ArrayList<>();
    /**
     * Starts at -100 so a callback that never ran cannot pass a code assertion.
     */
    private int code = -100;
    private Crtxcgi.CheckFileStatus[] statuses;

    @Test
    public void checkReportsProgressStoresStatusesAndMarksPassed() throws Exception {
        FileCheckService service = FileCheckService.getService();
        // The check type follows the two flags: both false gives 3 and the second true gives 0; 3
        // is also the type put into the request below.
        assertEquals(3, service.getFileCheckType(false, false));
        assertEquals(0, service.getFileCheckType(false, true));
        assertTrue(service.isMessageNeedCheck(15));
        assertFalse(service.isMessageNeedCheck(1));

        long messageId = 7001L;
        Crtxcgi.FileCheckChainsReq req = new Crtxcgi.FileCheckChainsReq();
        req.messageId = messageId;
        req.uploadPathList = new Crtxcgi.FileCheckChainsReq.UploadParam[] {
                upload("notice.txt", "会议通知：周五下午开会", "task-clean"),
                upload("plan.txt", "本文件为机密材料", "task-dlp"),
        };
        req.reqInfo = new Crtxcgi.CheckFileSecurityReq();
        req.reqInfo.checkType = service.getFileCheckType(false, false);

        service.doFileCheck(req, (step, current, total) -> progress.add(step + " " + current + "/" + total),
                (errCode, datas) -> received(errCode, datas));
        idle();
        // Progress comes once per file in upload order, counting from 1 up to the number of files.
        assertEquals(Arrays.asList("task-clean 1/2", "task-dlp 2/2"), progress);
        assertEquals(3, code);
        assertEquals(2, statuses.length);
        assertEquals(1, statuses[0].stateDlp);
        assertEquals(3, statuses[1].stateDlp);
        assertEquals(1, statuses[1].stateVirus);
        // The list code is 1 for the clean file alone and 3 for both files, so the one DLP hit
        // sets the code for the whole list.
        assertEquals(1, service.getCheckResultCodeByList(Arrays.asList(statuses[0])));
        assertEquals(3, service.getCheckResultCodeByList(Arrays.asList(statuses)));

        // The stored result comes back by query, for the message and for one file.
        service.queryFileCheckResult(messageId, "", (errCode, datas) -> received(errCode, datas));
        idle();
        assertEquals(3, code);
        service.queryFileCheckResult(messageId, "task-clean", (errCode, datas) -> received(errCode, datas));
        idle();
        assertEquals(1, code);

        // The user lets the doubtful file pass; the query now reports 1.
        int[] passResult = {-100};
        service.updateFileCheckPass(messageId, "task-dlp", errorCode -> passResult[0] = errorCode);
        idle();
        assertEquals(0, passResult[0]);
        service.queryFileCheckResult(messageId, "", (errCode, datas) -> received(errCode, datas));
        idle();
        assertEquals(1, code);
    }

    @Test
    public void infectedFileIsForbiddenAndCannotBePassed() throws Exception {
        FileCheckService service = FileCheckService.getService();
        Crtxcgi.FileCheckChainsReq req = new Crtxcgi.FileCheckChainsReq();
        req.messageId = 7002L;
        req.uploadPathList = new Crtxcgi.FileCheckChainsReq.UploadParam[] {
                upload("tool.exe", "xxEICAR-STANDARD-ANTIVIRUS-TEST-FILExx 机密", "task-virus"),
        };
        // A null progress callback is accepted.
        service.doFileCheck(req, null, (errCode, datas) -> received(errCode, datas));
        idle();
        assertEquals(2, code);
        assertEquals(2, statuses[0].stateVirus);

        int[] passResult = {-100};
        service.updateFileCheckPass(7002L, "task-virus", errorCode -> passResult[0] = errorCode);
        idle();
        // Passing is refused with 2, and the stored result stays 2 after the attempt.
        assertEquals(2, passResult[0]);
        service.queryFileCheckResult(7002L, "task-virus", (errCode, datas) -> received(errCode, datas));
        idle();
        assertEquals(2, code);

        // For a message id with no stored check the code is 4 and no status bytes come back, which
        // leaves statuses empty.
        service.queryFileCheckResult(7999L, "", (errCode, datas) -> received(errCode, datas));
        idle();
        assertEquals(4, code);
        assertArrayEquals(new Crtxcgi.CheckFileStatus[0], statuses);
    }

    private Crtxcgi.FileCheckChainsReq.UploadParam upload(String name, String content, String taskId) throws Exception {
        File file = tmp.newFile(name);
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        Crtxcgi.FileCheckChainsReq.UploadParam param = new Crtxcgi.FileCheckChainsReq.UploadParam();
        param.fileName = name;
        param.filePath = file.getPath();
        param.taskId = taskId;
        return param;
    }

    /**
     * Replaces the last result; parse failures become AssertionErrors, so the test fails at the
     * callback rather than later on a null status.
     */
    private void received(int errCode, byte[][] datas) {
        code = errCode;
        statuses = new Crtxcgi.CheckFileStatus[datas.length];
        for (int i = 0; i < datas.length; i++) {
            try {
                statuses[i] = Crtxcgi.CheckFileStatus.parseFrom(datas[i]);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
