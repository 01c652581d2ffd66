/*
 * Tests ModelConverterUtil, which converts messages and user search results between the local
 * model and the SaaS model classes. A message sent to the SaaS form and back keeps its local
 * extras, and it stays tied to the SaaS object it came from, so converting it again returns that
 * same object. A SaaS user search result becomes a local result that holds the original and pages
 * its users as SearchedUser arrays. The converted user's vid then counts as a SaaS id in
 * CloudServiceUtil, and a null result converts to an empty one.
 */
package com.tencent.weworklocal.foundation.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.tencent.weworklocal.foundation.logic.search.PageIterator;
import com.tencent.weworklocal.foundation.logic.search.SearchUserResult;
import com.tencent.weworklocal.foundation.logic.search.SearchedUser;
import com.tencent.weworklocal.foundation.model.Message;
import com.tencent.weworklocal.foundation.model.User;
import com.tencent.weworklocal.foundation.model.pb.WwMessage;
import com.tencent.weworklocal.foundation.model.pb.WwUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class ModelConverterUtilTest {

    /** A local message crosses to the SaaS layer and back without losing fields the SaaS side lacks. */
    @Test
    public void messageRoundTripKeepsLocalOnlyFields() {
        WwMessage.Message info = new WwMessage.Message();
        info.id = 7L;
        info.conversationId = 11L;
        info.contentType = 2;
        info.content = "你好".getBytes(StandardCharsets.UTF_8);
        info.extras = new WwMessage.MessageExtras();
        info.extras.decryptRet = 3;
        Message local = Message.newMessage(info);

        // The SaaS copy carries the conversation id and the content bytes unchanged.
        com.tencent.wework.foundation.model.Message saas = ModelConverterUtil.convertToSaasModelMessage(local);
        assertEquals(11L, saas.getInfo().conversationId);
        assertArrayEquals(info.content, saas.getInfo().content);

        Message back = ModelConverterUtil.convertToLocalModelMessage(saas);
        // The converted-back message is marked as SaaS-backed; the assertSame below shows that
        // converting it again returns the original SaaS object, not a new copy.
        assertTrue(back.isSaasMessage());
        assertSame(saas, ModelConverterUtil.convertToSaasModelMessage(back));
        // The id and decryptRet come back even though the SaaS side was only checked for
        // conversation id and content.
        assertEquals(7L, back.getInfo().id);
        assertEquals(3, back.getInfo().extras.decryptRet);
    }

    /** SaaS search users become SaaS-only local users whose vids count as SaaS ids, paged as SearchedUser[]
     *  (a vid no local user has: the mark lasts for the process). */
    @Test
    public void saasSearchUsersBecomeSaasIdsAndPageAsSearchedUsers() {
        com.tencent.wework.foundation.model.pb.WwUser.User saasInfo = new com.tencent.wework.foundation.model.pb.WwUser.User();
        // This vid is new to the process, so converting it marks it as a SaaS id for every later
        // test in the same process.
        saasInfo.remoteId = 1688859999999001L;
        saasInfo.name = "云用户";
        com.tencent.wework.foundation.logic.search.SearchUserResult saasResult =
                new com.tencent.wework.foundation.logic.search.SearchUserResult(
                        new com.tencent.wework.foundation.model.User[]{new com.tencent.wework.foundation.model.User(saasInfo)});

        SearchUserResult result = ModelConverterUtil.convertToLocalSearchResult(saasResult);
        assertSame(saasResult, result.getSaasSearchUserResult());
        // One user fills exactly one page: hasNext is true before nextPage and false after it.
        PageIterator it = result.iterator();
        assertTrue(it.hasNext());
        // nextPage is not typed as SearchedUser[]; the cast holds for results built by
        // convertToLocalSearchResult.
        SearchedUser[] page = (SearchedUser[]) it.nextPage();
        assertFalse(it.hasNext());
        User user = page[0].getUser();
        assertEquals("云用户", user.getName());
        assertTrue(user.isOnlySaasUser());
        assertTrue(CloudServiceUtil.isSaasUserId(user.getRemoteId()));
        assertTrue(CloudServiceUtil.hasExtUser(new User[]{user}));

        User local = new User(new WwUser.User());
        // A user built from an empty local WwUser.User is not external, and the null entry in the
        // array is passed over without an exception.
        assertFalse(CloudServiceUtil.hasExtUser(new User[]{local, null}));
        // A null SaaS result converts to an empty local result instead of throwing.
        assertEquals(0, ModelConverterUtil.convertToLocalSearchResult(null).getSize());
    }
}
