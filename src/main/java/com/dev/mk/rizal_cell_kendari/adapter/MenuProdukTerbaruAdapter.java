/*
 * Shows LoadProduct items in item_phone_list rows for a RecyclerView and lets a text query narrow
 * them through Filterable. Two list fields share the work: produkList holds the full data and is
 * the only list the filter reads, while produkListFiltered is what getItemCount, onBindViewHolder
 * and the click handlers use. Both start as the same list, so every product shows before any
 * filtering. A filter run searches produkList off the main thread, then publishResults swaps
 * produkListFiltered and redraws the list. Taps report the product from the displayed list to
 * ListProductsAdapterListener.
 */
package com.dev.mk.rizal_cell_kendari.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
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

public class MenuProdukTerbaruAdapter extends RecyclerView.Adapter<MenuProdukTerbaruAdapter.MyViewHolder> implements Filterable {

    private Context context;
    /**
     * Full data set; filtering reads it but never changes it.
     */
    private List<LoadProduct> produkList;
    /**
     * The list on screen. It starts as the same object as produkList. After a non-empty query it
     * is a new list holding the matching rows, and an empty query points it back at produkList.
     */
    private List<LoadProduct> produkListFiltered;
    private ListProductsAdapterListener listener;

    public MenuProdukTerbaruAdapter(Context context, List<LoadProduct> produkList, ListProductsAdapterListener listener) {
        this.context = context;
        this.produkList = produkList;
        this.produkListFiltered = produkList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_phone_list, parent,false);

        return new MyViewHolder(item);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The position indexes the filtered list, because the item count comes from that list too.
        LoadProduct product = produkListFiltered.get(position);

        Glide.with(context).load(product.getImg1()).into(holder.thumbnail);
        holder.namabrg.setText(product.getNamaBarang().toUpperCase());

        // The match on "Baru" is case-sensitive; every other condition value gets the second-hand
        // badge.
        if (product.getKondisi().equals("Baru")){
            holder.kondisibrg.setText(product.getKondisi());
            holder.kondisibrg.setBackgroundResource(R.drawable.custom_bg_kondisi_baru);
        }else {
            holder.kondisibrg.setText(product.getKondisi());
            holder.kondisibrg.setBackgroundResource(R.drawable.custom_bg_kondisi_second);
        }

        holder.hargabrg.setText(Constants.formatHarga(product.getHarga()));

        // A null discount mode hides the discounted price; otherwise the discounted price is shown
        // with its formatted value.
        if (product.getModediskon() == null){
            holder.hargadiskon.setVisibility(View.GONE);
        }else {
            holder.hargadiskon.setVisibility(View.VISIBLE);
            holder.hargadiskon.setText(Constants.formatHarga(product.getHargadiskon()));
        }
    }

    @Override
    public int getItemCount() {
        return produkListFiltered.size();
    }

    @Override
    public Filter getFilter() {
        // A new Filter is built on each call; getFilter().filter(query) runs performFiltering and
        // then publishResults with its result.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                // performFiltering runs on a worker thread, so the displayed list is assigned only
                // in publishResults, on the main thread.
                List<LoadProduct> filteredList;
                // An empty query returns the full list itself rather than a copy, so the two list
                // fields become the same object again.
                if (charString.isEmpty()) {
                    filteredList = produkList;
                }
                else
                {
                    filteredList = new ArrayList<>();
                    // The match is a case-insensitive substring test on the name or the brand. For
                    // example, query "Bc" keeps a product with brand "ABC" even though its name
                    // has no match. A row matching both fields is still added once, because the ||
                    // stops at the first hit.
                    for (LoadProduct row : produkList) {

                        if (row.getNamaBarang().toLowerCase().contains(charString.toLowerCase()) ||
                                row.getBrandProduk().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                produkListFiltered = (ArrayList<LoadProduct>) filterResults.values;
                // Any position may change after filtering, so the whole data set is reported as
                // changed rather than single items.
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Looks up the row's views once per inflated row. As an inner class, its handlers read
     * produkListFiltered and listener at tap time, so they always use the latest filter result.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{

        public ImageView thumbnail;
        public TextView namabrg, kondisibrg, hargabrg, hargadiskon;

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
                    // Clicks resolve against the filtered list, so the item passed matches the row
                    // shown after a search; between a data change and the next layout the
                    // position is NO_POSITION and a tap opens nothing.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        listener.onProductSelected(produkListFiltered.get(getAdapterPosition()));
                    }
                }
            });

            // Does the same lookup for taps on the image, against the filtered list.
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

    /**
     * Receives the product from the displayed (filtered) list at the tapped row.
     */
    public interface ListProductsAdapterListener {
        void onProductSelected(LoadProduct product);
    }
}
