/*
 * Supplies a ListView-style widget with one row per Bank, showing its name and account number. The
 * list and the inflater come from the two-argument constructor; rows reuse convertView when given,
 * and an item's id is its position.
 */
package com.dev.mk.rizal_cell_kendari.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dev.mk.rizal_cell_kendari.R;
import com.dev.mk.rizal_cell_kendari.object.Bank;

import java.util.ArrayList;

public class BankListAdapter extends BaseAdapter {

    private ArrayList<Bank> mybank;

    Context context;
    LayoutInflater mInflater;

    public BankListAdapter(){

    }

    public BankListAdapter(Context context, ArrayList<Bank> results) {
        mybank = results;
        // Creating the inflater here means getView's lazy fallback is never needed after this
        // constructor.
        mInflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        return mybank.size();
    }

    @Override
    public Object getItem(int position) {
        return mybank.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if(mInflater == null){
            mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        // Inflates only when there is no recycled row; a reused row just gets new text below.
        if(v == null){
            v = mInflater.inflate(R.layout.item_bank_list, null);
        }
        TextView tvName = v.findViewById(R.id.bank_name);
        TextView tvRek = v.findViewById(R.id.rek_bank);

        tvName.setText(mybank.get(position).getName());
        tvRek.setText(mybank.get(position).getRek());
        return v;
    }

}
