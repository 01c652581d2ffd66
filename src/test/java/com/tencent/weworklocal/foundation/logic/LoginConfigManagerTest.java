/*
 * Checks that the login-config manager saves the current profile's login info and reads it back,
 * and that countdowns stored under a type and a source string read back as whole seconds left. The
 * manager is built over the login config that Core registers. The test saves once before sign-in
 * and once after. Saved info is decoded field by field from its serialized bytes by the fields
 * helper. Each test signs out afterwards so the next one starts with no profile.
 */
package com.tencent.weworklocal.foundation.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.tencent.weworklocal.foundation.model.pb.WwLoginKeys;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import wwcore.Core;
import wwcore.LoginConfigNatives;

/** The login config keeps the signed-in profile's login info and countdowns per type and source. */
@RunWith(RobolectricTestRunner.class)
public class LoginConfigManagerTest {

    /**
     * Runs after every test, failed ones included, so the sign-in made in the test body does not
     * carry into other tests.
     */
    @After
    public void signOut() {
        Core.get().signOut();
    }

    @Test
    public void savesAndReadsLoginInfoAndCountdowns() throws Exception {
        LoginConfigManager manager = new LoginConfigManager(Core.get().register(Core.get().loginConfig()));

        // The temporary profile (nobody signed in) leaves nothing to save.
        manager.saveLocalLoginInfo(Application.getInstance().GetProfileManager().GetCurrentProfile());
        WwLoginKeys.LocalLoginInfo none = manager.getLocalLoginInfo();
        assertNotNull(none);
        // getLocalLoginInfo returns a message even when nothing was saved; an empty field map
        // means it serializes to no tags at all.
        assertTrue(fields(none).isEmpty());

        assertNotNull(Core.get().signIn("zhangsan", "Zs123456"));
        Profile profile = Application.getInstance().GetProfileManager().GetCurrentProfile();
        manager.saveLocalLoginInfo(profile);
        // Fields are looked up by number through the helper instead of through getters, so numbers
        // the message class does not declare are covered too.
        Map<Integer, Object> info = fields(manager.getLocalLoginInfo());
        assertEquals("zhangsan", info.get(LoginConfigNatives.FIELD_ACCOUNT));
        assertEquals(1688850000000001L, info.get(LoginConfigNatives.FIELD_VID));
        assertEquals(profile.getCorpId(), info.get(LoginConfigNatives.FIELD_CORP_ID));
        assertEquals("张三", info.get(LoginConfigNatives.FIELD_NAME));

        // A countdown ending in a minute reads back as the seconds left, per type and source.
        double now = System.currentTimeMillis() / 1000.0;
        manager.saveCountDownWithSource(1, "login_sms", now + 60);
        int left = manager.getCountDownWithSource(1, "login_sms");
        // A range rather than exactly 60 allows for the time between saving and reading and for
        // the conversion to an int.
        assertTrue("left " + left, left > 55 && left <= 60);
        // A different type with the same source, or the same type with another source, sees no
        // countdown, so both parts form the key.
        assertEquals(0, manager.getCountDownWithSource(2, "login_sms"));
        assertEquals(0, manager.getCountDownWithSource(1, "other"));
        // Overwriting with a deadline already past reads back as 0, not as a negative count.
        manager.saveCountDownWithSource(1, "login_sms", now - 1);
        assertEquals(0, manager.getCountDownWithSource(1, "login_sms"));
    }

    /** The info's fields by number (strings and varints), declared in LocalLoginInfo or not. */
    private static Map<Integer, Object> fields(WwLoginKeys.LocalLoginInfo info) throws Exception {
        Map<Integer, Object> fields = new HashMap<>();
        CodedInputByteBufferNano in = CodedInputByteBufferNano.newInstance(MessageNano.toByteArray(info));
        // readTag returns 0 at the end of input, which ends the loop; for a string in field 1 the
        // tag is 10, so 10 >>> 3 gives field 1 and 10 & 7 gives wire type 2.
        for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
            // Wire type 2 (length-delimited) is read as a UTF-8 string and any other type as an
            // unsigned varint; a repeated field number keeps its last value, since put overwrites.
            fields.put(tag >>> 3, (tag & 7) == 2 ? in.readString() : (Object) in.readUInt64());
        }
        return fields;
    }
}
