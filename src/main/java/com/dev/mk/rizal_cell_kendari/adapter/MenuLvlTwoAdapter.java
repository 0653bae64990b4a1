/*
 * Binds a list of Menu entries to RecyclerView rows showing a brand image and a title, without any
 * click handling. The list passed to the constructor replaces the empty default and is read
 * directly for both the count and each bind, so the caller's later changes show after a notify.
 */
package com.dev.mk.rizal_cell_kendari.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dev.mk.rizal_cell_kendari.R;
import com.dev.mk.rizal_cell_kendari.object.Menu;

import java.util.ArrayList;
import java.util.List;

public class MenuLvlTwoAdapter extends RecyclerView.Adapter<MenuLvlTwoAdapter.MyViewHolder>{
    /**
     * The empty default is always replaced by the constructor's argument, the only constructor.
     */
    private List<Menu> listMenu = new ArrayList<>();

    public MenuLvlTwoAdapter(List<Menu> listMenu) {
        this.listMenu = listMenu;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_menu_mainmenu_lvl2, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Menu menuLvl2 = listMenu.get(position);
        holder.brandImg.setImageResource(menuLvl2.getImg());
        holder.judul.setText(menuLvl2.getJudul());
    }

    @Override
    public int getItemCount() {
        return listMenu.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView brandImg;
        TextView judul;
        /**
         * Image and title views are found once per holder and reused on each bind.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            brandImg = itemView.findViewById(R.id.brandImg);
            judul = itemView.findViewById(R.id.judul_brand);
        }
    }
}
