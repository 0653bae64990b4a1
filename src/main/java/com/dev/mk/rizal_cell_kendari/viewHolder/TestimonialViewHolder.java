/*
 * Caches the image, datetime and isian views of one testimonial row, and forwards taps on the row
 * or its image to the ItemClickListener set through setItemClickListener.
 */
package com.dev.mk.rizal_cell_kendari.viewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dev.mk.rizal_cell_kendari.Interface.ItemClickListener;
import com.dev.mk.rizal_cell_kendari.R;

public class TestimonialViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public TextView datetime;
    public TextView isian;
    public TextView kondisibrg;
    public ImageView thumbnail;

    private ItemClickListener itemClickListener;

    public TestimonialViewHolder(View view) {
        super(view);
        thumbnail = view.findViewById(R.id.img_testimoni);
        datetime = view.findViewById(R.id.datetime_testimoni);
        isian = view.findViewById(R.id.isian_testimoni);

        view.setOnClickListener(this);
        // Because the image consumes its own taps, the listener receives the image view for image
        // taps and the row root for all other taps.
        thumbnail.setOnClickListener(this);
    }

    public void setItemClickListener(ItemClickListener i) {
        this.itemClickListener = i;
    }

    @Override
    public void onClick(View view) {
        // Forwards the tapped view, the adapter position at tap time (-1 if the item was just
        // removed) and false.
        itemClickListener.diKlik(view, getAdapterPosition(), false);
    }
}
