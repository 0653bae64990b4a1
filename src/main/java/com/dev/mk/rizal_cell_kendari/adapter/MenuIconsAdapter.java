/*
 * Supplies an AdapterView with icon tiles, each pairing an image resource with a title taken from
 * two parallel arrays at the same position. The count comes from the icon array only, so
 * judulIconMenu needs at least as many entries; getItem and getItemId carry no data, and the
 * inflater is created lazily from the context.
 */
package com.dev.mk.rizal_cell_kendari.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dev.mk.rizal_cell_kendari.R;

public class MenuIconsAdapter extends BaseAdapter {

    private Context context;
    private int[] imgIconMenu;
    private String[] judulIconMenu;
    LayoutInflater inflater;


    public MenuIconsAdapter(Context context, int[] imgIconMenu, String[] judulIconMenu) {
        this.context = context;
        this.imgIconMenu = imgIconMenu;
        this.judulIconMenu = judulIconMenu;
    }

    @Override
    public int getCount() {
        return imgIconMenu.length;
    }

    @Override
    public Object getItem(int position) {
        // Every position returns null and id 0, so callers must use the position itself to
        // identify a tile.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if(inflater == null){
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        // A recycled row is reused as is; only its icon and title are replaced below.
        if(v==null){
            v = inflater.inflate(R.layout.item_menu_icons, null);
        }

        ImageView icon = v.findViewById(R.id.icon_menu_img);
        TextView title = v.findViewById(R.id.text_icon_menu);

        icon.setImageResource(imgIconMenu[position]);
        // Title and icon share the index, e.g. position 1 pairs imgIconMenu[1] with
        // judulIconMenu[1].
        title.setText(judulIconMenu[position]);

        return v;
    }
}
