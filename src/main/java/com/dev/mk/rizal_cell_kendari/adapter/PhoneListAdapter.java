/*
 * Binds PhoneDetails entries into item_phone_list rows for a RecyclerView, showing a drawable
 * photo, the phone name and the price. The constructor keeps the caller's list. getItemCount
 * reports its size and onBindViewHolder reads the entry at each position. Rows have no click
 * handling.
 */
package com.dev.mk.rizal_cell_kendari.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dev.mk.rizal_cell_kendari.R;
import com.dev.mk.rizal_cell_kendari.object.PhoneDetails;

import java.util.List;

public class PhoneListAdapter extends RecyclerView.Adapter<PhoneListAdapter.MyViewHolder> {

    private Context mContext;
    private List<PhoneDetails> listBarang;

    /**
     * Holds only the three views this adapter fills; the layout's other views keep their inflated
     * defaults.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{
        ImageView photoHp;
        TextView namaBrand, harga;



        public MyViewHolder(View view) {
            super(view);
            photoHp = view.findViewById(R.id.thumbnail);
            namaBrand = view.findViewById(R.id.namaBarang);
            harga = view.findViewById(R.id.hargaBarang);


        }
    }

    /**
     * The list is kept by reference, so later changes show only after the adapter is notified.
     */
    public PhoneListAdapter(Context mContext, List<PhoneDetails> listBarang) {
        this.mContext = mContext;
        this.listBarang = listBarang;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_phone_list, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        PhoneDetails phone = listBarang.get(position);

        // The photo is a drawable resource id, set directly without an image loader.
        holder.photoHp.setImageResource(phone.getPhoto());
        holder.namaBrand.setText(phone.getNamaHp());
        holder.harga.setText(phone.getHarga());
    }

    @Override
    public int getItemCount() {
        // Equals the list's current size, and zero for an empty list, which shows no rows.
        return listBarang.size();
    }
}
