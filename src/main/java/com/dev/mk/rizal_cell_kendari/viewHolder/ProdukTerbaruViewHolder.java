/*
 * Caches the thumbnail, name and two harga views of one card in the produk terbaru list, and sends
 * taps on the card or its thumbnail to the ItemClickListener set through setItemClickListener.
 */
package com.dev.mk.rizal_cell_kendari.viewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dev.mk.rizal_cell_kendari.Interface.ItemClickListener;
import com.dev.mk.rizal_cell_kendari.R;

public class ProdukTerbaruViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public TextView namabrg;
    public TextView hargabrg;
    public TextView hargadiskon;
    public ImageView thumbnail;

    private ItemClickListener itemClickListener;

    public ProdukTerbaruViewHolder(View view) {
        super(view);

        thumbnail = view.findViewById(R.id.thumbnail_produkterbaru);
        namabrg = view.findViewById(R.id.judul_produkterbaru);
        hargabrg = view.findViewById(R.id.harga_produkterbaru);
        hargadiskon = view.findViewById(R.id.hargaDiskon_produkterbaru);
        view.setOnClickListener(this);
        // The thumbnail consumes its own taps, so the view passed to diKlik is the thumbnail for
        // image taps and the card root for all other taps.
        thumbnail.setOnClickListener(this);
    }

    public void setItemClickListener(ItemClickListener i) {
        this.itemClickListener = i;
    }

    @Override
    public void onClick(View view) {
        // Reads the adapter position at tap time; it is -1 (NO_POSITION) if the item was removed
        // before the layout updated.
        itemClickListener.diKlik(view, getAdapterPosition(), false);
    }
}
