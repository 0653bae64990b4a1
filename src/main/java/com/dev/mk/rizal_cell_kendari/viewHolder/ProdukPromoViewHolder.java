/*
 * Caches the thumbnail, the name, the two harga views and the diskonpercentage view of one promo
 * card. Clicks are routed to an ItemClickListener set by the adapter; this class only exposes the
 * views and never sets their text.
 */
package com.dev.mk.rizal_cell_kendari.viewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dev.mk.rizal_cell_kendari.Interface.ItemClickListener;
import com.dev.mk.rizal_cell_kendari.R;

public class ProdukPromoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public TextView namabrg;
    public TextView hargabrg;
    public TextView hargaDiskon;
    public TextView diskonpercentage;
    public ImageView thumbnail;

    private ItemClickListener itemClickListener;

    public ProdukPromoViewHolder(View view) {
        super(view);

        thumbnail = view.findViewById(R.id.thumbnail_produkpromo);
        namabrg = view.findViewById(R.id.judul_produkpromo);
        hargabrg = view.findViewById(R.id.harga_produkpromo);
        hargaDiskon = view.findViewById(R.id.hargaDiskon_produkterpromo);
        diskonpercentage = view.findViewById(R.id.percentage_discount);
        view.setOnClickListener(this);
        // Registering both the card and the thumbnail means diKlik receives whichever view was
        // tapped, so the receiver can handle a thumbnail tap differently from a card tap.
        thumbnail.setOnClickListener(this);
    }

    public void setItemClickListener(ItemClickListener i) {
        this.itemClickListener = i;
    }

    @Override
    public void onClick(View view) {
        // setItemClickListener must run before the card can be tapped, because the listener is
        // used here directly.
        itemClickListener.diKlik(view, getAdapterPosition(), false);
    }
}
