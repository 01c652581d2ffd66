package unnamed;

import com.tencent.wework.msg.api.IMsgItem;

import java.util.List;

/**
 * Hears the messages a query found (an empty list when none).
 */
public interface MsgListCallback {
    void onResult(int errorCode, String errorMessage, List<IMsgItem> list);
}
