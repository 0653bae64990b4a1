/*
 * Binds a list of LoadProduct items into item_phone_list rows for a RecyclerView and reports taps
 * back through a listener. The constructor keeps the caller's list by reference. getItemCount and
 * onBindViewHolder read that list by position, and MyViewHolder's click handlers look up the
 * tapped row in the same list before passing the product to ListProductsAdapterListener. Rows are
 * recycled, so onBindViewHolder sets each view state it changes on both branches: the condition
 * badge background, the price strike-through and the visibility of the discount price.
 */
package com.dev.mk.rizal_cell_kendari.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dev.mk.rizal_cell_kendari.Constants;
import com.dev.mk.rizal_cell_kendari.R;
import com.dev.mk.rizal_cell_kendari.object.LoadProduct;

import java.util.List;

public class MenuProdukPromoAdapter extends RecyclerView.Adapter<MenuProdukPromoAdapter.MyViewHolder> {

    private Context context;
    /**
     * Held by reference, not copied, so the caller's later edits reach the screen only after the
     * adapter is notified.
     */
    private List<LoadProduct> produkList;
    /**
     * Both click handlers in MyViewHolder call this without a null check, so it must be non-null.
     */
    private MenuProdukPromoAdapter.ListProductsAdapterListener listener;

    public MenuProdukPromoAdapter(Context context, List<LoadProduct> produkList, MenuProdukPromoAdapter.ListProductsAdapterListener listener) {
        this.context = context;
        this.produkList = produkList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; parent is still
        // passed so the row gets its layout params.
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_phone_list, parent, false);
        return new MyViewHolder(item);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        LoadProduct product = produkList.get(position);

        // Glide loads the image asynchronously and replaces any earlier request on this recycled
        // ImageView.
        Glide.with(context).load(product.getImg1()).into(holder.thumbnail);
        holder.namabrg.setText(product.getNamaBarang().toUpperCase());

        // Only the exact, case-sensitive value "Baru" gets the new-item badge; any other value,
        // even "baru" in lower case, gets the second-hand background.
        if (product.getKondisi().equals("Baru")){
            holder.kondisibrg.setText(product.getKondisi());
            holder.kondisibrg.setBackgroundResource(R.drawable.custom_bg_kondisi_baru);
        }else {
            holder.kondisibrg.setText(product.getKondisi());
            holder.kondisibrg.setBackgroundResource(R.drawable.custom_bg_kondisi_second);
        }

        // The regular price is always shown; whether it is struck through depends on the discount
        // mode below.
        holder.hargabrg.setText(Constants.formatHarga(product.getHarga()));

        // A null discount mode means no discount. The strike-through is cleared explicitly because
        // a recycled holder may still carry it from a discounted product bound earlier.
        if (product.getModediskon() == null){
            holder.hargabrg.setPaintFlags(holder.hargabrg.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            holder.hargadiskon.setVisibility(View.GONE);
        }else {
            // Adds the strike-through to the flags the TextView already has.
            holder.hargabrg.setPaintFlags(holder.hargabrg.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //Coret harga asli
            holder.hargadiskon.setVisibility(View.VISIBLE);
            holder.hargadiskon.setText(Constants.formatHarga(product.getHargadiskon()));
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the list's current size.
        return produkList.size();
    }

    /**
     * Looks up the row's child views once per inflated row, so binding does not repeat
     * findViewById. As an inner class, its handlers read produkList and listener from the adapter
     * at tap time.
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
                    // getAdapterPosition() is NO_POSITION (-1) while the row is being removed or
                    // laid out; a tap then opens nothing.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        listener.onProductSelected(produkList.get(getAdapterPosition()));
                    }
                }
            });

            // Does the same lookup as the row handler, so a tap on the image selects the same
            // product as a tap elsewhere on the row.
            thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        listener.onProductSelected(produkList.get(getAdapterPosition()));
                    }
                }
            });
        }
    }

    /**
     * Callback passed to the constructor; it receives the LoadProduct at the tapped row.
     */
    public interface ListProductsAdapterListener {
        void onProductSelected(LoadProduct product);
    }
}
