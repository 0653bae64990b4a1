/*
 * Caches the image view and the title, datetime and desc text views of one events row. Taps on the
 * row are forwarded to the public listener field, which is set through setOnClickListener or
 * assigned directly.
 */
package com.dev.mk.rizal_cell_kendari.viewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dev.mk.rizal_cell_kendari.Interface.ItemClickListener;
import com.dev.mk.rizal_cell_kendari.R;

public class EventsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

    public TextView title, datetime, desc;
    public ImageView imgV;

    public ItemClickListener listener;

    public EventsViewHolder(View v){
        super(v);
        imgV = v.findViewById(R.id.dissmiss_imgEvent);
        title = v.findViewById(R.id.title_eventsAdapter);
        datetime = v.findViewById(R.id.datetime_eventsAdapter);
        desc = v.findViewById(R.id.desc_eventsAdapter);

        // Only the root view is registered here; the product holders also register their
        // thumbnail.
        v.setOnClickListener(this);
    }

    public void setOnClickListener(ItemClickListener listener){
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Passes the tapped view, the adapter position read at tap time and false; the position is
        // -1 if the item was removed before layout caught up.
        listener.diKlik(view, getAdapterPosition(), false);
    }
}
