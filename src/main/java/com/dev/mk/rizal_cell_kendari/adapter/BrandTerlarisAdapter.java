/*
 * Supplies an AdapterView with brand tiles, each showing an icon and a background drawn from two
 * parallel resource-id arrays indexed by position. The count comes from the icon array only, so
 * colorBrand needs at least as many entries. getItem and getItemId carry no data, and the inflater
 * is created lazily from the context on the first getView.
 */
package com.dev.mk.rizal_cell_kendari.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dev.mk.rizal_cell_kendari.R;

public class BrandTerlarisAdapter extends BaseAdapter {

    private Context context;
    private int[] imgIconMenu;
    private int[] colorBrand;
    LayoutInflater inflater;


    public BrandTerlarisAdapter(Context context, int[] imgIconMenu, int[] colorBrand) {
        this.context = context;
        this.imgIconMenu = imgIconMenu;
        this.colorBrand = colorBrand;
    }

    @Override
    public int getCount() {
        return imgIconMenu.length;
    }

    @Override
    public Object getItem(int position) {
        // Every position returns null and id 0, so callers must look tiles up by position instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        // Obtained once from the context and then reused for every later row.
        if(inflater == null){
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        if(v==null){
            v = inflater.inflate(R.layout.item_brand_terlaris, null);
        }

        ImageView icon = v.findViewById(R.id.icon_menu_img);
        LinearLayout bgBrandTerlaris = v.findViewById(R.id.bg_brandTerlaris);
        // Both arrays are read with the same index; position 2 takes imgIconMenu[2] and
        // colorBrand[2].
        icon.setImageResource(imgIconMenu[position]);
        bgBrandTerlaris.setBackgroundResource(colorBrand[position]);

        return v;
    }
}
