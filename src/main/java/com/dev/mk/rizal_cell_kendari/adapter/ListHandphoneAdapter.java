/*
 * Feeds a RecyclerView with products and supports text search through Filterable. Two lists are
 * kept: produkList is the full set, and produkListFiltered is what the count, binding and clicks
 * read. Both start as the same list object, and each filter pass replaces only the filtered one. A
 * tap on a row or its thumbnail hands the product at that row in the filtered list to the
 * listener, so a selection always matches what is visible.
 */
package com.dev.mk.rizal_cell_kendari.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dev.mk.rizal_cell_kendari.Constants;
import com.dev.mk.rizal_cell_kendari.R;
import com.dev.mk.rizal_cell_kendari.object.LoadProduct;

import java.util.ArrayList;
import java.util.List;

public class ListHandphoneAdapter extends RecyclerView.Adapter<ListHandphoneAdapter.MyViewHolder> implements Filterable {
    /**
     * Full list, never replaced; every filter pass searches this one.
     */
    private List<LoadProduct> produkList;
    /**
     * Currently shown subset; reassigned in publishResults.
     */
    private List<LoadProduct> produkListFiltered;
    private Context context;
    private ListProductsAdapterListener listener;


    public class MyViewHolder extends RecyclerView.ViewHolder{

        public TextView namabrg;
        public TextView kondisibrg;
        public TextView hargabrg;
        public TextView hargadiskon;
        public ImageView thumbnail;

        public MyViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.thumbnail);
            namabrg = view.findViewById(R.id.namaBarang);
            kondisibrg = view.findViewById(R.id.kondisiBarang);
            hargabrg = view.findViewById(R.id.hargaBarang);
            hargadiskon = view.findViewById(R.id.hargaDiskon);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is NO_POSITION (-1) between a data change and the next
                    // layout; a tap then opens nothing.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        listener.onProductSelected(produkListFiltered.get(getAdapterPosition()));
                    }
                }
            });

            // Same result as tapping the row, for taps that land on the image itself.
            thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        listener.onProductSelected(produkListFiltered.get(getAdapterPosition()));
                    }
                }
            });
        }
    }

    public ListHandphoneAdapter(Context context, List<LoadProduct> produkList, ListProductsAdapterListener listener) {
        this.context = context;
        this.produkList = produkList;
        // Both fields refer to one list at first, so before any filtering the adapter shows
        // exactly the caller's list.
        this.produkListFiltered = produkList;
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attach false gives the row the parent's layout params while
        // leaving attachment to RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_phone_list, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        LoadProduct produk = produkListFiltered.get(position);
        Glide.with(context).load(produk.getImg1()).into(holder.thumbnail);
        holder.namabrg.setText(produk.getNamaBarang().toUpperCase());
        // The match is exact and case-sensitive; any other value, "baru" included, gets the
        // second-hand style.
        if (produk.getKondisi().equals("Baru")) {
            holder.kondisibrg.setText(produk.getKondisi());
            holder.kondisibrg.setBackgroundResource(R.drawable.custom_bg_kondisi_baru);

        } else {
            holder.kondisibrg.setText(produk.getKondisi());
            holder.kondisibrg.setBackgroundResource(R.drawable.custom_bg_kondisi_second);

        }
        // The normal price is always shown; the discounted one depends on modediskon below.
        holder.hargabrg.setText(Constants.formatHarga(produk.getHarga()));

            // Visibility is set in both branches because holders are recycled; a row reused from a
            // discounted product would otherwise keep showing the old discount.
            if(produk.getModediskon()==null){
                holder.hargadiskon.setVisibility(View.GONE);
            }
            else {
                holder.hargadiskon.setVisibility(View.VISIBLE);
                holder.hargadiskon.setText(Constants.formatHarga(produk.getHargadiskon()));
            }

        }


    @Override
    public int getItemCount() {
        return produkListFiltered.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Matching ignores case, e.g. "sam" matches a name or brand containing "Samsung".
                // This runs on a worker thread, so the shown list changes only in publishResults.
                String charString = charSequence.toString();
                List<LoadProduct> filteredList;
                if (charString.isEmpty()) {
                    // An empty query puts back the full list object itself, not a copy.
                    filteredList = produkList;
                } else {
                    // A fresh list per pass, so a narrower query never filters an earlier result,
                    // e.g. "sa" after "sam" still scans every product.
                    filteredList = new ArrayList<>();
                    for (LoadProduct hp : produkList) {

                        // cocok bila nama barang atau brand produk mengandung teks pencarian
                        if (hp.getNamaBarang().toLowerCase().contains(charString.toLowerCase()) ||
                                hp.getBrandProduk().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(hp);
                        }
                    }
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Replacing the list and notifying makes the count, bindings and click lookups all
                // use the new subset together.
                produkListFiltered = (ArrayList<LoadProduct>) results.values;
                notifyDataSetChanged();
            }
        };
    }



    /**
     * Implemented by the host to receive the product the user tapped.
     */
    public interface ListProductsAdapterListener {
        void onProductSelected(LoadProduct loadProduk);
    }
}
