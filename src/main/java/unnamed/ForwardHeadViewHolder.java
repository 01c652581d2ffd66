/*
 * Plain view holder for one avatar tile; binding looks its views up by id each time.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class ForwardHeadViewHolder extends RecyclerView.ViewHolder {
    final ForwardHeadAdapter adapter;

    ForwardHeadViewHolder(ForwardHeadAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
