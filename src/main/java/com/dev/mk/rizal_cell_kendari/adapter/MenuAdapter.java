/*
 * Binds a list of Menu entries to RecyclerView rows, each showing a title, an image resource and a
 * solid background colour parsed from the entry's colour string. The list is given at construction
 * and is read directly, with no copy, for the count and each bind.
 */
package com.dev.mk.rizal_cell_kendari.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dev.mk.rizal_cell_kendari.R;
import com.dev.mk.rizal_cell_kendari.object.Menu;

import java.util.List;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MyViewHolder> {

    private List<Menu> menuUtama;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView judul;
        public ImageView img;
        public RelativeLayout bgItem;

        /**
         * Views are looked up once per holder and reused on every bind.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            judul = itemView.findViewById(R.id.judul_menu);
            img = itemView.findViewById(R.id.imgV);
            bgItem = itemView.findViewById(R.id.relativeBackground);
        }
    }


    public MenuAdapter(List<Menu> menuUtama) {
        this.menuUtama = menuUtama;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_row_mainmenu, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Menu menu = menuUtama.get(position);
        holder.judul.setText(menu.getJudul());
        holder.img.setImageResource(menu.getImg());
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException on a string it cannot parse; "#FF5722" gives an opaque colour,
        // and a menu entry with a bad string stops the bind.
        holder.bgItem.setBackgroundColor(Color.parseColor(menu.getBgColor()));
    }

    @Override
    public int getItemCount() {
        return menuUtama.size();
    }
}
