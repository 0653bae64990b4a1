/*
 * Shows a fixed list of six banks with their account numbers in a ListView through
 * BankListAdapter. getBankAccount refills the static list each time the view is created, and the
 * adapter is then built over that list.
 */
package com.dev.mk.rizal_cell_kendari.fragmentPage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dev.mk.rizal_cell_kendari.Main2Activity;
import com.dev.mk.rizal_cell_kendari.R;
import com.dev.mk.rizal_cell_kendari.adapter.BankListAdapter;
import com.dev.mk.rizal_cell_kendari.object.Bank;

import java.util.ArrayList;

public class MenerimaPayment extends Fragment {
    ListView lv;
    /**
     * Static, so every instance shares it; the clear in getBankAccount keeps it at six entries
     * instead of adding six more on each new view.
     */
    public static ArrayList<Bank> mybank = new ArrayList<Bank>();
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_menerima_payment, container, false);
        ((Main2Activity) getActivity()).getSupportActionBar().setTitle("Menerima Pembayaran");
        lv = view.findViewById(R.id.listview_bank);
        // Filled before the adapter is built, so the first layout already has every entry.
        getBankAccount();
        BankListAdapter bankListAdapter = new BankListAdapter(getContext(), mybank);
        lv.setAdapter(bankListAdapter);

        return view;
    }

    private void getBankAccount() {
        mybank.clear();
        mybank.add(new Bank("BCA", "1000000001"));
        mybank.add(new Bank("BNI", "1000000002"));
        mybank.add(new Bank("Mandiri", "1000000000003"));
        mybank.add(new Bank("Maybank", "1000000004"));
        mybank.add(new Bank("Panin Bank", "1000000005"));
        mybank.add(new Bank("Danamon", "100000000006"));
    }
}
