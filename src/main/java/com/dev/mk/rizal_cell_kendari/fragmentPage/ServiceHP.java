/*
 * Service screen: it sets the action bar title, inflates its layout and makes one TextView act as
 * a link whose tap shows a toast and opens MapsAndToko.
 */
package com.dev.mk.rizal_cell_kendari.fragmentPage;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dev.mk.rizal_cell_kendari.Main2Activity;
import com.dev.mk.rizal_cell_kendari.MapsAndToko;
import com.dev.mk.rizal_cell_kendari.R;

public class ServiceHP extends Fragment{
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ((Main2Activity) getActivity()).getSupportActionBar().setTitle("Menerima Service HP");
        View view = inflater.inflate(R.layout.fragment_servicehp, container, false);
        // The id txt_2_servicehp must exist in fragment_servicehp, or the setOnClickListener call
        // below fails on a null view.
        TextView txtServicehp = view.findViewById(R.id.txt_2_servicehp);

        // The Intent carries no extras and is started through the host activity, so this screen
        // stays underneath on the back stack.
        txtServicehp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getContext(), "Menghubungi Toko Sentosa", Toast.LENGTH_SHORT).show();
                Intent i = new Intent(getContext(), MapsAndToko.class);
                startActivity(i);
            }
        });
        return view;
    }
}
