package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Plain holder. onBindViewHolder looks up views by id on every bind.
 */
class ForwardHeadViewHolder extends RecyclerView.ViewHolder {
    final ForwardHeadAdapter this$1;

    ForwardHeadViewHolder(ForwardHeadAdapter this$1, View itemView) {
        super(itemView);
        this.this$1 = this$1;
    }
}
