/*
 * Shows a link message as a logo, a title and a description. Work-log links use a fixed logo and a
 * journal summary from the link's extension. Other links prefer imageUrl, then decode the inline
 * imageData, and keep the default picture otherwise. reset hides the title and the description.
 * bindData shows them again only when the item has a link message, so an item without one leaves a
 * blank row. Unlike its siblings, bindData here does not call super.bindData.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;
import com.zwfw.YueZhengYi.R;

public class LinkMessageViewHolder extends ItemViewHolder {
    private PhotoImageView logoView = null;
    private TextView mTitle = null;
    private TextView descriptionView = null;

    public LinkMessageViewHolder(Context paramContext, int paramInt, RelativeLayout paramRelativeLayout) {
        super(paramContext, paramInt, paramRelativeLayout);
        createItemView(paramInt);
    }

    @Override
    public void reset() {
        // Hiding both text views here means they stay hidden when the next item has no link
        // message.
        this.mTitle.setText(null);
        this.mTitle.setVisibility(View.GONE);
        this.descriptionView.setText(null);
        this.descriptionView.setVisibility(View.GONE);
    }

    @Override
    protected View createItemView(int paramInt) {
        View view = super.createItemView(paramInt);
        this.logoView = ((PhotoImageView) this.contentView.findViewById(R.id.photo_logo));
        this.mTitle = ((TextView) this.contentView.findViewById(com.tenpay.R.id.title));
        this.descriptionView = ((TextView) this.contentView.findViewById(R.id.description));
        this.contentView.setTag(this);
        return view;
    }

    @Override
    public void bindData(Object obj) {
        ChatRecordItem chatRecordItem = (ChatRecordItem) obj;
        WwRichmessage.LinkMessage linkMessage = chatRecordItem.messageItem.getLinkMessage();
        if (linkMessage != null) {
            // Work-log links skip both image sources and take their description from the journal
            // item in the work-log extension.
            if (WorkLogHelper.isWorkLogMessage(linkMessage)) {
                logoView.setImageResource(R.drawable.work_log_logo);
                this.mTitle.setText(StringUtil.bytesToString(linkMessage.title));
                this.mTitle.setVisibility(View.VISIBLE);
                WwRichmessage.WorkLogRecordShareMessage workLogRecordShareMessage = linkMessage
                        .getExtension(WwRichmessage.wORKLOGSHAREDMESSAGE);
                this.descriptionView.setText(WorkLogHelper.getJournalSummary(workLogRecordShareMessage.journalitem));
                this.descriptionView.setVisibility(View.VISIBLE);
            } else {
                // The default picture is set first, so it stays when there is no image source or
                // decoding fails.
                logoView.setImageDrawable(AppContext.getDrawable(R.drawable.favorite_web_detail_default_pic));
                // A non-empty imageUrl takes priority. Inline imageData is used only when the URL
                // is null or empty.
                if ((null != linkMessage.imageUrl) && (linkMessage.imageUrl.length > 0)) {
                    this.logoView.setImage(StringUtil.bytesToString(linkMessage.imageUrl),
                            R.drawable.favorite_web_detail_default_pic, true);
                } else if ((null != linkMessage.imageData) && (linkMessage.imageData.length > 0)) {
                    try {
                        // Decodes the inline bytes with 290.0F passed as the size argument. Any
                        // Throwable is swallowed and the default picture stays.
                        this.logoView.setImageDrawable(
                                new BitmapDrawable(BitmapHelper.decodeBitmap(linkMessage.imageData, 290.0F, null)));
                    } catch (Throwable e) {

                    }
                }
                this.mTitle.setText(StringUtil.bytesToString(linkMessage.title));
                this.mTitle.setVisibility(View.VISIBLE);
                this.descriptionView.setText(StringUtil.bytesToString(linkMessage.description));
                this.descriptionView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getType() {
        return 8;
    }
}
