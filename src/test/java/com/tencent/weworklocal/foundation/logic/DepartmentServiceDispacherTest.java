/*
 * Checks the user and department lookups of the department service after signing in as zhangsan,
 * against the org tree of the default data file. Each lookup answers through a callback that runs
 * on the next idle, so results land in one-element arrays. In places two lookups are queued before
 * a single idle.
 */
package com.tencent.weworklocal.foundation.logic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.weworklocal.foundation.logic.search.SearchUserResult;
import com.tencent.weworklocal.foundation.model.Department;
import com.tencent.weworklocal.foundation.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import wwcore.Core;
import wwcore.OrgModels;

/**
 * Users and departments through the dispatcher the profile hands out, over the default data
 * file's org tree: 办公室(10) has 综合科(11); 李四 is in 网络安全科(21) first and 综合科(11);
 * 周八 is hidden.
 */
@RunWith(RobolectricTestRunner.class)
public class DepartmentServiceDispacherTest {

    private static final long LISI = 1688850000000002L;
    private static final long WANGWU = 1688850000000003L;
    private static final long ZHOUBA = 1688850000000006L;

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Signs in first because the department service comes from the current profile; the instanceof
     * check proves the profile handed out the dispatcher.
     */
    private static DepartmentService service() {
        int[] code = {-100};
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetLoginService()
                .Login("zhangsan", "Zs123456", (result, retCode, step, tips) -> code[0] = result);
        idle();
        assertEquals(0, code[0]);
        DepartmentService service = DepartmentService.getDepartmentService();
        assertTrue(service instanceof DepartmentServiceDispacher);
        return service;
    }

    @Test
    public void usersAndDepartments() {
        DepartmentService service = service();

        User[][] users = {null};
        // The unknown id 42 is dropped, while the found users keep the order of the request: 王五
        // comes before 李四 although his vid is larger.
        service.GetUserByIdWithScene(new long[]{WANGWU, 42L, LISI}, 1, 0L, "", (code, u) -> users[0] = u);
        idle();
        assertEquals(2, users[0].length);
        assertEquals("王五", users[0][0].getInfo().name);
        assertEquals("李四", users[0][1].getInfo().name);

        Department[][] children = {null};
        // OrgModels.department turns the core's department 10 into the model Department the
        // service expects.
        service.GetChildDepartments(OrgModels.department(Core.get().org().department(10L)), (code, d) -> children[0] = d);
        idle();
        assertEquals(1, children[0].length);
        assertEquals("综合科", children[0][0].getInfo().name);

        Department[][] own = {null};
        // users[0][1] is 李四 from the lookup above; his departments come back with 21 before 11,
        // the main one first.
        service.GetUserDepartments(users[0][1], (code, d) -> own[0] = d);
        idle();
        assertEquals(2, own[0].length);
        assertEquals(21L, own[0][0].getInfo().remoteId);
        assertEquals(11L, own[0][1].getInfo().remoteId);

        SearchUserResult[] byMobile = {null};
        // Both lookups are queued before one idle, and each result is checked after it.
        service.SearchUserByMobileNumber("13800000003", 0, (code, r) -> byMobile[0] = r);
        User[][] byMail = {null};
        service.GetUserByMailAddress(new String[]{"LISI@example.gov.cn"}, (code, u) -> byMail[0] = u);
        idle();
        assertEquals(1, byMobile[0].getSize());
        assertEquals(1, byMail[0].length);
        assertEquals(LISI, byMail[0][0].getRemoteId());

        // The hidden user and an unknown id are left out of the visible ones.
        long[][] visible = {null};
        service.CheckUserHidden(new long[]{LISI, ZHOUBA, 42L}, (code, ids) -> visible[0] = ids);
        idle();
        assertArrayEquals(new long[]{LISI}, visible[0]);
    }
}
