/*
 * Builds the content of a forward confirmation dialog: a header, an optional link summary and a
 * grid of up to five user avatars. The grid has five columns. ForwardSpanSizeLookup makes a single
 * user fill the row, and ForwardHeadAdapter supplies the tiles. For example, seven users show the
 * header, the more indicator and five one-span tiles. One user hides the header and shows one tile
 * spanning all five columns.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.weworklocal.foundation.model.User;
import com.tencent.weworklocal.foundation.model.pb.WwRichmessage;
import com.zwfw.YueZhengYi.R;

final class ForwardDialog extends CustomContentDialog {
    final Context context;
    final WwRichmessage.LinkMessage message;
    final User[] users;

    ForwardDialog(Context context, User[] users, WwRichmessage.LinkMessage linkMessage, Context outerContext) {
        super(context);
        this.users = users;
        this.message = linkMessage;
        // outerContext, not the dialog's own context, builds the grid layout manager and inflates
        // the tiles.
        this.context = outerContext;
    }

    @Override
    protected void setupContent() {
        // The header shows only for more than one user.
        this.contentView.findViewById(R.id.header).setVisibility(this.users.length > 1 ? View.VISIBLE : View.GONE);
        if (this.message != null) {
            String text;
            String ty = ByteStringUtils.bytesToString(this.message.title);
            // The summary line is set only for a non-null message whose cmd differs from 414141.
            // The title gets the link prefix unless it already starts with it.
            if (this.message.cmd != 414141) {
                String prefix = AppContext.getString(R.string.conversation_summary_link);
                if (ty == null || !ty.startsWith(prefix)) {
                    text = prefix + ty;
                } else {
                    text = ty;
                }
                this.contentView.findViewById(R.id.send_favorite_pop_text).setVisibility(View.VISIBLE);
                ((TextView) this.contentView.findViewById(R.id.send_favorite_pop_text)).setText(text);
            }
        }
        // Shown when there are more users than the five tiles the adapter displays.
        this.contentView.findViewById(R.id.forward_dialog_head_more).setVisibility(this.users.length > 5 ? View.VISIBLE : View.GONE);
        RecyclerView rv = (RecyclerView) this.contentView.findViewById(R.id.forward_dialog_head_image_list);
        GridLayoutManager ll = new GridLayoutManager(this.context, 5);
        ll.setSpanSizeLookup(new ForwardSpanSizeLookup(this));
        rv.setLayoutManager(ll);
        rv.setAdapter(new ForwardHeadAdapter(this));
    }
}
