/*
 * Shows a location from a chat record as two text lines, a name and an address. bindData parses
 * the record's location message with LocationParser.LocationInfo and passes both strings to
 * setDetails. setDetails only writes non-empty values, so reset must clear the text before the
 * next bind.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zwfw.YueZhengYi.R;

public class LocationMessageViewHolder extends ItemViewHolder
{
    private TextView detailView = null;
    private TextView detailView2 = null;

    public LocationMessageViewHolder(Context paramContext, int paramInt, RelativeLayout paramRelativeLayout)
    {
        super(paramContext, paramInt, paramRelativeLayout);
        createItemView(paramInt);
    }

    @Override
    public void reset()
    {
        // Only the text is cleared. Visibility keeps whatever setDetails last set.
        this.detailView.setText(null);
        this.detailView2.setText(null);
    }

    @Override
    protected View createItemView(int paramInt)
    {
        View view = super.createItemView(paramInt);
        this.detailView = ((TextView)this.contentView.findViewById(R.id.txt_detail));
        this.detailView2 = ((TextView)this.contentView.findViewById(R.id.txt_detail2));
        this.contentView.setTag(this);
        return view;
    }

    /**
     * Each line is set and made visible only when its value is non-null and non-empty. Otherwise
     * that view's text and visibility are left as they were.
     */
    public void setDetails(CharSequence details, CharSequence details2)
    {
        if ((details != null) && (details.length() > 0))
        {
            this.detailView.setText(details);
            this.detailView.setVisibility(View.VISIBLE);
        }
        if ((details2 != null) && (details2.length() > 0))
        {
            this.detailView2.setText(details2);
            this.detailView2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void bindData(Object data)
    {
        super.bindData(data);
        ChatRecordItem chatRecordItem = (ChatRecordItem)data;
        LocationParser.LocationInfo info = LocationParser.LocationInfo.fromMessage(chatRecordItem.messageItem.getLocationMessage());
        // The name goes to the first line and the address to the second.
        setDetails(info.getName(), info.getAddress());

    }

    @Override
    public int getType()
    {
        return 7;
    }
}
