/*
 * Caches the date, order and status text views of one cart row and forwards taps on the whole row
 * to an ItemClickListener supplied by the adapter.
 */
package com.dev.mk.rizal_cell_kendari.viewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dev.mk.rizal_cell_kendari.Interface.ItemClickListener;
import com.dev.mk.rizal_cell_kendari.R;

public class CartViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public TextView date, order, status;

    private ItemClickListener itemClickListener;

    public CartViewHolder(View view) {
        super(view);
        date = view.findViewById(R.id.tgl_sent);
        order = view.findViewById(R.id.order_barang);
        status = view.findViewById(R.id.status_order);

        view.setOnClickListener(this);
    }

    /**
     * Set this before the row can be tapped, because onClick calls the listener without checking
     * it.
     */
    public void setOnClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onClick(View view) {
        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the item was removed and the
        // layout has not yet caught up.
        itemClickListener.diKlik(view, getAdapterPosition(), false);
    }
}
