/*
 * Caches the thumbnail, name and two harga views of one card in the produk terlaris list, and
 * sends taps on the card or its thumbnail to the ItemClickListener set through
 * setItemClickListener.
 */
package com.dev.mk.rizal_cell_kendari.viewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dev.mk.rizal_cell_kendari.Interface.ItemClickListener;
import com.dev.mk.rizal_cell_kendari.R;

public class ProdukTerlarisViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public TextView namabrg;
    public TextView hargabrg;
    public TextView hargadiskon;
    public ImageView thumbnail;

    private ItemClickListener itemClickListener;

    public ProdukTerlarisViewHolder(View view) {
        super(view);
        thumbnail = view.findViewById(R.id.thumbnail_produkterlaris);
        namabrg = view.findViewById(R.id.judul_produkterlaris);
        hargabrg = view.findViewById(R.id.harga_produkterlaris);
        hargadiskon = view.findViewById(R.id.hargaDiskon_produkterlaris);
        view.setOnClickListener(this);
        // The thumbnail handles its own taps, so diKlik receives the thumbnail view for image taps
        // and the card root for every other tap.
        thumbnail.setOnClickListener(this);
    }

    public void setItemClickListener(ItemClickListener i) {
        this.itemClickListener = i;
    }

    @Override
    public void onClick(View view) {
        // The position comes from getAdapterPosition when tapped, and is -1 if the item has been
        // removed but the layout has not yet updated.
        itemClickListener.diKlik(view, getAdapterPosition(), false);
    }
}
