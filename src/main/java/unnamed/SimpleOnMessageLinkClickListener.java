/*
 * Default LinkClickListener bound to an Activity. Tel links open a phone action sheet, and contact
 * links open through ContactLinkHandler. Web URLs go to a special handler, a doc URL resolver, a
 * zip-app window or a web page. setVid does nothing, and the scene type stays UserSceneType(11,
 * 0L) until setUserSceneType replaces it.
 */
package unnamed;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.web.JsWebActivity;
import com.tencent.wework.common.web.multiWindows.MultiWindows;
import com.tencent.wework.contact.model.UserSceneType;
import com.tencent.wework.qydisk.QyDiskApiImpl;
import com.tencent.wework.wedoc.api.IWeDoc;

public class SimpleOnMessageLinkClickListener implements LinkClickListener {

    private final Activity mContext;
    private UserSceneType sceneType;

    public SimpleOnMessageLinkClickListener(Activity context) {
        mContext = context;
        sceneType = new UserSceneType(11, 0L);
    }

    @Override
    public void setUserSceneType(@NonNull UserSceneType sceneType) {
        this.sceneType = sceneType;
    }

    @Override
    public void onTelLinkClick(String linkTxt) {
        Logger2.d("SimpleOnMessageLinkClickListener", "onTelLinkClick: ", linkTxt);
        final PhoneActionHelper.ActionModel actionModel = new PhoneActionHelper.ActionModel(sceneType);
        actionModel.setPhoneNumber(linkTxt);
        actionModel.setContact(ContactFinder.findByPhone(mContext, linkTxt, true));
        // With PSTN enabled, a click count is reported and action 0x06 is placed ahead of the
        // three actions both branches share.
        if (PstnHelper.isPstnEnabled()) {
            StatisticsUtil.reportCount(StatisticsUtil.EmCountReportItem.PSTN_SESSIONNUM_CLICK, 1);
            actionModel.setActions(new int[]{0x06, 0x05, 0x07, 0x04});
        } else {
            actionModel.setActions(new int[]{0x05, 0x07, 0x04});
        }
        PhoneActionHelper.show(mContext, actionModel);
    }

    @Override
    public void onContactLinkClick(String linkTxt) {
        ContactLinkHandler.open(mContext, null, linkTxt);
    }

    @Override
    public void setVid(long vid, boolean vidBiz) {
    }

    @Override
    public void onWebUrlLinkClick(String d) {
        Logger2.d("SimpleOnMessageLinkClickListener", "onWebUrlLinkClick url: ", d);
        if (SpecialUrlHandler.canHandle(d)) {
            SpecialUrlHandler.handle(mContext, d);
        } else if (QyDiskApiImpl.getInstance().isQyDiskUrl(d)) {
            // The resolved URL arrives later through WebAuthReadyListener, which opens it as a web
            // page.
            IWeDoc.get().getTnctDocUtil().resolveUrl(d, new WebAuthReadyListener(this));
        } else if (d.startsWith("zipapp://appid.")) {
            MultiWindows.INSTANCE.openZipApp(d, mContext);
        } else {
            JsWebActivity.startWebActivityForAuth("", d);
        }
    }
}
