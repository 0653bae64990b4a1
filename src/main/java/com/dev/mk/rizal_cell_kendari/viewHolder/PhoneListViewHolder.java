/*
 * Caches the thumbnail and four text views of one phone-list row. Taps on the row or the thumbnail
 * go to the ItemClickListener set through setItemClickListener.
 */
package com.dev.mk.rizal_cell_kendari.viewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dev.mk.rizal_cell_kendari.Interface.ItemClickListener;
import com.dev.mk.rizal_cell_kendari.R;

public class PhoneListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public TextView namabrg;
    public TextView kondisibrg;
    public TextView hargabrg;
    public TextView hargadiskon;
    public ImageView thumbnail;

    private ItemClickListener itemClickListener;

    public PhoneListViewHolder(View view) {
        super(view);
        thumbnail = view.findViewById(R.id.thumbnail);
        namabrg = view.findViewById(R.id.namaBarang);
        kondisibrg = view.findViewById(R.id.kondisiBarang);
        hargabrg = view.findViewById(R.id.hargaBarang);
        hargadiskon = view.findViewById(R.id.hargaDiskon);

        view.setOnClickListener(this);
        // A tap on the thumbnail is consumed by the thumbnail itself, so the listener receives the
        // thumbnail view rather than the row and can tell the two apart.
        thumbnail.setOnClickListener(this);
    }

    public void setItemClickListener(ItemClickListener i) {
        this.itemClickListener = i;
    }

    @Override
    public void onClick(View view) {
        // The position is read at tap time, so it reflects moves since binding; it is -1 if the
        // item has just been removed.
        itemClickListener.diKlik(view, getAdapterPosition(), false);
    }
}
