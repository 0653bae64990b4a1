/*
 * Lists the current user's orders from the Firebase "orders" node, keeping only those whose phone
 * child equals Main2Activity.myPhone. A value listener switches between the list and the
 * empty-cart layout and refills myOrder. A FirebaseRecyclerAdapter on the same query binds each
 * order row in reversed order and opens MyOrder with that order's fields on a click. prepareData
 * must run after onCreateView has found the views and set the reference, and onDestroyView
 * detaches both the listener and the adapter.
 */
package com.dev.mk.rizal_cell_kendari.fragmentPage;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dev.mk.rizal_cell_kendari.Interface.ItemClickListener;
import com.dev.mk.rizal_cell_kendari.Main2Activity;
import com.dev.mk.rizal_cell_kendari.MyOrder;
import com.dev.mk.rizal_cell_kendari.R;
import com.dev.mk.rizal_cell_kendari.object.MyCart;
import com.dev.mk.rizal_cell_kendari.viewHolder.CartViewHolder;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

public class Cart extends Fragment{
    FirebaseDatabase db;
    DatabaseReference mycart;
    RecyclerView recyclerView;
    ArrayList<MyCart>myOrder;
    LinearLayout linear_cartEmpty;
    String myPhone;
    ValueEventListener orderListener;
    FirebaseRecyclerAdapter<MyCart, CartViewHolder> adapter;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ((Main2Activity) getActivity()).getSupportActionBar().setTitle("Transaksi belanja");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_cart, container, false);
        linear_cartEmpty = view.findViewById(R.id.cart_empty);

        recyclerView = view.findViewById(R.id.recyclerV_cart);

        myOrder = new ArrayList<>();
        // The phone is read once here, so both queries keep filtering on this value even if the
        // static field changes while the view lives.
        myPhone = Main2Activity.myPhone;
        // Hidden until the first snapshot decides which of the two views to show.
        linear_cartEmpty.setVisibility(View.GONE);
        db = FirebaseDatabase.getInstance();
        mycart = db.getReference("orders");

        LinearLayoutManager lmLinearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(lmLinearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        prepareData();


        return view;
    }

    private void prepareData() {
        // The same phone query feeds the adapter below; this listener only toggles the empty view
        // and refills myOrder. Both stay attached until onDestroyView.
        orderListener = mycart.orderByChild("phone").equalTo(myPhone).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Cleared first so each new snapshot replaces the list instead of appending to it;
                // three matching orders delivered twice still leave three entries.
                myOrder.clear();
                // exists() is false when no order has this phone, which hides the list and shows
                // the empty-cart layout.
                if (dataSnapshot.exists()){
                    recyclerView.setVisibility(View.VISIBLE);
                    linear_cartEmpty.setVisibility(View.GONE);
                    for (DataSnapshot snapshot : dataSnapshot.getChildren()){
                        MyCart catchData = snapshot.getValue(MyCart.class);
                        myOrder.add(catchData);
                    }
                }else {
                    recyclerView.setVisibility(View.GONE);
                    linear_cartEmpty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
        adapter = new FirebaseRecyclerAdapter<MyCart, CartViewHolder>(
                MyCart.class,
                R.layout.item_cart,
                CartViewHolder.class,
                mycart.orderByChild("phone").equalTo(myPhone)) {
            @Override
            public int getItemCount() {
                return super.getItemCount();
            }

            // newest orders first
            @Override
            public MyCart getItem(int position) {
                // Reverses the query order: with 5 orders, position 0 reads item 4 and position 4
                // reads item 0, so the last entry of the ordered query shows at the top.
                return super.getItem(getItemCount() - position - 1);
            }

            @Override
            protected void populateViewHolder(CartViewHolder viewHolder, final MyCart model, final int position) {
                viewHolder.order.setText(String.format("Order: %s",model.getNamaBarang()));
                viewHolder.date.setText(model.getWaktuTgl());
                // Only "pending", "diterima" and "selesai" get their own backgrounds; any other
                // status string falls to the last branch. Every branch shows the status string
                // itself as the text.
                if (model.getStatus().equals("pending")){
                    viewHolder.status.setText(model.getStatus());
                    viewHolder.status.setBackgroundResource(R.drawable.custom_bg_kondisi_second);
                }else if (model.getStatus().equals("diterima")){
                    viewHolder.status.setText(model.getStatus());
                    viewHolder.status.setBackgroundResource(R.drawable.custom_bg_kondisi_diterima);
                }else if (model.getStatus().equals("selesai")){
                    viewHolder.status.setText(model.getStatus());
                    viewHolder.status.setBackgroundResource(R.drawable.custom_bg_kondisi_baru);
                }else {
                    viewHolder.status.setText(model.getStatus());
                    viewHolder.status.setBackgroundResource(R.drawable.custom_bg_kondisi_rejected);
                }
                // The listener closes over the model of this bind, so a click sends that order's
                // fields under these string keys, with the getHarga value going out as
                // "totalbayar"; a receiving screen has to read the same key names.
                viewHolder.setOnClickListener(new ItemClickListener() {
                    @Override
                    public void diKlik(View view, int position, boolean isLongClick) {
                        Intent i = new Intent(getContext(), MyOrder.class);
                        i.putExtra("img", model.getGambar());
                        i.putExtra("namabarang", model.getNamaBarang());
                        i.putExtra("kondisi", model.getKondisi());
                        i.putExtra("warna", model.getWarna());
                        i.putExtra("jumlah", model.getJumlah());
                        i.putExtra("status", model.getStatus());
                        i.putExtra("totalbayar", model.getHarga());
                        i.putExtra("metodepembayaran", model.getMetode_pembayaran());
                        startActivity(i);
                    }

                    @Override
                    public void onClick(View view, int position) {

                    }

                    @Override
                    public void onLongClick(View view, int position) {

                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This must be the same listener object that addValueEventListener returned, or the query
        // stays attached after the view is gone; cleanup() likewise detaches the adapter's own
        // listener on the query.
        mycart.removeEventListener(orderListener);
        adapter.cleanup();
    }
}
