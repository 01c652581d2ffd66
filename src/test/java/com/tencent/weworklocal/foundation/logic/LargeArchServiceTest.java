/*
 * Queries the large-org service against the tree of the default data file and follows a full
 * organization sync. Every query answers through a callback that runs on the next drain of the
 * main looper. Results go into one-element arrays, some reused across queries and overwritten each
 * time. The sync test listens as an observer on the core's org and gets notifications only once
 * the looper is drained.
 */
package com.tencent.weworklocal.foundation.logic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.weworklocal.foundation.model.Department;
import com.tencent.weworklocal.foundation.model.User;
import com.tencent.weworklocal.foundation.observer.IDepartmentServiceObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import wwcore.Core;

/**
 * The large-org queries answer from the default data file's tree: 示例政务单位(1) with 办公室(10) >
 * 综合科(11) and the unit 信息中心(20) > 网络安全科(21), 应用开发科(22); 周八 in 22 is hidden.
 */
@RunWith(RobolectricTestRunner.class)
public class LargeArchServiceTest {

    private static final long LISI = 1688850000000002L;
    private static final long ZHAOLIU = 1688850000000004L;
    private static final long SUNQI = 1688850000000005L;

    @Test
    public void queriesWalkTheDataFileTree() {
        LargeArchService service = LargeArchService.getLargeArchService();
        Department[] root = new Department[1];
        service.GetRootParty((code, department) -> root[0] = department);
        idle();
        assertNotNull(root[0]);
        assertEquals(1L, root[0].getRemoteId());

        // Children with and without members.
        List<String> names = new ArrayList<>();
        // With the flag false, no users are returned alongside the child departments.
        service.GetDirectSubPartyAndUser(root[0], false, (code, departments, users) -> {
            for (Department d : departments) {
                names.add(d.getInfo().name);
            }
            assertEquals(0, users.length);
        });
        idle();
        assertEquals(Arrays.asList("办公室", "信息中心"), names);

        Department[][] path = new Department[1][];
        // Department 22 is fetched by id because the member and path calls need a Department
        // model, not an id.
        service.GetPartystByIds(new long[] {22L}, (code, departments) -> path[0] = departments);
        idle();
        Department dev = path[0][0];
        List<Long> members = new ArrayList<>();
        service.GetDirectSubPartyAndUser(dev, true, (code, departments, users) -> {
            for (User u : users) {
                members.add(u.getRemoteId());
            }
        });
        idle();
        // Only SUNQI is listed, although the hidden 周八 is also in 22.
        assertEquals(Arrays.asList(SUNQI), members);

        // Parent path root first, without the department itself.
        service.GetParentPathByPartyid(dev, (code, departments) -> path[0] = departments);
        idle();
        assertEquals(2, path[0].length);
        assertEquals(1L, path[0][0].getRemoteId());
        assertEquals(20L, path[0][1].getRemoteId());

        // All vids of a subtree and the member count, each user once.
        long[][] vids = new long[1][];
        // Both calls share one idle; the hidden 周八 of 22 is not among the subtree's vids, and
        // LISI, who sits in 11 and 21, counts once toward the 5.
        service.GetPartyAllVid(20L, (code, all) -> vids[0] = all);
        int[] count = new int[1];
        service.GetPartyMemberCount(1L, (code, n) -> count[0] = n);
        idle();
        assertArrayEquals(new long[] {ZHAOLIU, LISI, SUNQI}, vids[0]);
        assertEquals(5, count[0]);

        // Units.
        boolean[] inUnit = new boolean[2];
        // The next pair of calls reuses this array, so these results are asserted before they are
        // overwritten.
        service.CheckPartyInUnit(21L, (code, yes) -> inUnit[0] = yes);
        service.CheckPartyInUnit(11L, (code, yes) -> inUnit[1] = yes);
        idle();
        assertTrue(inUnit[0]);
        assertFalse(inUnit[1]);
        // Against the unit id 10 the answers flip: 21 lies under 20 rather than 10, while 11 is a
        // child of 10.
        service.CheckPartyidInUnitid(21L, 10L, (code, yes) -> inUnit[0] = yes);
        service.CheckPartyidInUnitid(11L, 10L, (code, yes) -> inUnit[1] = yes);
        idle();
        assertFalse(inUnit[0]);
        assertTrue(inUnit[1]);

        // The cut path starts at the unit; the corp root is left out.
        service.GetPartyPathByDepartment(dev, (code, departments) -> path[0] = departments);
        idle();
        // Unlike the other queries this returns directly, so it needs no idle; it works on the
        // path just fetched for 22.
        Department[] cut = service.GetCutDepartmentsPath(null, true, path[0]);
        assertEquals(2, cut.length);
        assertEquals("信息中心", cut[0].getInfo().name);
        assertEquals("应用开发科", cut[1].getInfo().name);

        // A user's paths: 李四 is in 网络安全科 (main) and 综合科.
        User[] lisi = new User[1];
        service.GetDirectSubPartyAndUser(pathEnd(service, 21L), true, (code, departments, users) -> lisi[0] = users[0]);
        idle();
        assertEquals(LISI, lisi[0].getRemoteId());
        Department[][][] userPaths = new Department[1][][];
        service.GetPartyPathByUser(lisi[0], (code, paths) -> userPaths[0] = paths);
        idle();
        assertEquals(2, userPaths[0].length);
        // Each user path runs from the root, so index 2 is the department itself: 1 > 20 > 21 for
        // the main one and 1 > 10 > 11 for the other.
        assertEquals(21L, userPaths[0][0][2].getRemoteId());
        assertEquals(11L, userPaths[0][1][2].getRemoteId());
    }

    @Test
    public void syncGoesThroughStartedProgressAndDone() {
        List<String> seen = new ArrayList<>();
        // Records each change as "old>new now/total"; temporary state changes and property changes
        // are ignored.
        IDepartmentServiceObserver observer = new IDepartmentServiceObserver() {
            @Override
            public void OnSyncStateChanged(SyncDepartmentState oldState, SyncDepartmentState newState) {
                seen.add(oldState.state + ">" + newState.state + " " + newState.now + "/" + newState.total);
            }

            @Override
            public void OnSyncStateTempChanged(SyncDepartmentState oldState, SyncDepartmentState newState) {
            }

            @Override
            public void OnUserPropertyChanged(long vid) {
            }
        };
        Core.get().org().addObserver(observer);
        try {
            // Deleting the stored data first makes the sync run in full; both calls only post
            // work, so nothing is seen before idle().
            LargeArchService.getService().DeleteArchDbData();
            LargeArchService.getService().SyncArch();
            assertTrue(seen.isEmpty());
            idle();
        } finally {
            // Removed in finally so the observer gets no later notifications even if the calls
            // throw.
            Core.get().org().removeObserver(observer);
        }
        // One step from 0 to 1, a jump to 5 at the first of six steps, five more steps in state 5,
        // then a final change to 3 at 6/6.
        assertEquals(Arrays.asList("0>1 0/6", "1>5 1/6", "5>5 2/6", "5>5 3/6", "5>5 4/6", "5>5 5/6",
                "5>5 6/6", "5>3 6/6"), seen);
    }

    /**
     * Fetches a department model by id and drains the looper, so the result is there when it
     * returns.
     */
    private static Department pathEnd(LargeArchService service, long id) {
        Department[][] found = new Department[1][];
        service.GetPartystByIds(new long[] {id}, (code, departments) -> found[0] = departments);
        idle();
        return found[0][0];
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
