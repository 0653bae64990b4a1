/*
 * Brand picker: twelve Menu entries, each with a drawable and a title, fill a vertical
 * RecyclerView. A tap starts ListHandphone with a lowercase brand key in the "tipeSmartphone"
 * extra. The adapter and the click handler share the menuBrand list, so a tapped position indexes
 * straight into it, and a switch on its title chooses the key. prepareData needs the adapter to
 * exist already because it ends with notifyDataSetChanged.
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
import android.widget.Toast;

import com.dev.mk.rizal_cell_kendari.Interface.ItemClickListener;
import com.dev.mk.rizal_cell_kendari.ListHandphone;
import com.dev.mk.rizal_cell_kendari.Main2Activity;
import com.dev.mk.rizal_cell_kendari.R;
import com.dev.mk.rizal_cell_kendari.adapter.MenuLvlTwoAdapter;
import com.dev.mk.rizal_cell_kendari.object.Menu;
import com.dev.mk.rizal_cell_kendari.touchListener.MainMenuTouchListener;

import java.util.ArrayList;
import java.util.List;

public class MenuLvl2 extends Fragment {
    RecyclerView recyclerView;
    /**
     * Field initializer, so the list outlives a recreated view; prepareData clears it first.
     */
    List<Menu> menuBrand = new ArrayList<>();
    MenuLvlTwoAdapter menuLvlTwoAdapter;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ((Main2Activity) getActivity()).getSupportActionBar().setTitle("Pilih Brand Smartphone");
        // attachToRoot is false because the fragment manager attaches the returned view.
        View view = inflater.inflate(R.layout.fragment_menu_lvl2, container, false);
        // Built over the same list object that prepareData fills, and before prepareData runs,
        // since that method calls notifyDataSetChanged on this field and would throw a
        // NullPointerException if it were still null.
        menuLvlTwoAdapter = new MenuLvlTwoAdapter(menuBrand);
        prepareData();
        recyclerView = view.findViewById(R.id.recyclerV_menulvl2);
        LinearLayoutManager lmLinearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(lmLinearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        // Taps reach this ItemClickListener through MainMenuTouchListener; only onClick acts,
        // while diKlik and onLongClick are left empty.
        recyclerView.addOnItemTouchListener(new MainMenuTouchListener(getContext(), recyclerView, new ItemClickListener() {
            @Override
            public void diKlik(View view, int position, boolean isLongClick) {

            }

            @Override
            public void onClick(View view, int position) {
                // The position is used directly as an index into menuBrand, which relies on the
                // adapter showing the list in the order it was filled.
                Menu menu = menuBrand.get(position);
                // A String switch compares with equals, so each case must match a title in
                // prepareData exactly. A title with no case does nothing, since there is no
                // default branch. For example, position 2 is "ASUS ZENFONE", which sends the key
                // "asus".
                switch (menu.getJudul()){
                    case "ADVAN":
                        // Every case shows the title with a leading space and then opens
                        // ListHandphone; only the extra's value differs between cases.
                        Toast.makeText(getContext(), " " + menu.getJudul(), Toast.LENGTH_SHORT).show();
                        Intent i = new Intent(getContext(), ListHandphone.class);
                        i.putExtra("tipeSmartphone", "advan");
                        // startActivity goes through the host activity, so the brand list stays
                        // underneath on the back stack.
                        startActivity(i);
                        break;

                    case "APPLE":
                        Toast.makeText(getContext(), " " + menu.getJudul(), Toast.LENGTH_SHORT).show();
                        Intent i2 = new Intent(getContext(), ListHandphone.class);
                        i2.putExtra("tipeSmartphone", "apple");
                        startActivity(i2);
                        break;

                    case "ASUS ZENFONE":
                        Toast.makeText(getContext(), " " + menu.getJudul(), Toast.LENGTH_SHORT).show();
                        Intent i3 = new Intent(getContext(), ListHandphone.class);
                        i3.putExtra("tipeSmartphone", "asus");
                        startActivity(i3);
                        break;

                    case "HUAWEI":
                        Toast.makeText(getContext(), " " + menu.getJudul(), Toast.LENGTH_SHORT).show();
                        Intent i4 = new Intent(getContext(), ListHandphone.class);
                        i4.putExtra("tipeSmartphone", "huawei");
                        startActivity(i4);
                        break;

                    case "MITO":
                        Toast.makeText(getContext(), " " + menu.getJudul(), Toast.LENGTH_SHORT).show();
                        Intent i5 = new Intent(getContext(), ListHandphone.class);
                        i5.putExtra("tipeSmartphone", "mito");
                        startActivity(i5);
                        break;

                    case "NOKIA":
                        Toast.makeText(getContext(), " " + menu.getJudul(), Toast.LENGTH_SHORT).show();
                        Intent i6 = new Intent(getContext(), ListHandphone.class);
                        i6.putExtra("tipeSmartphone", "nokia");
                        startActivity(i6);
                        break;

                    // Title suffixes are dropped in the key: "OPPO SMARTPHONE" sends "oppo", and
                    // "VIVO SMARTPHONE" below sends "vivo".
                    case "OPPO SMARTPHONE":
                        Toast.makeText(getContext(), " " + menu.getJudul(), Toast.LENGTH_SHORT).show();
                        Intent i7 = new Intent(getContext(), ListHandphone.class);
                        i7.putExtra("tipeSmartphone", "oppo");
                        startActivity(i7);
                        break;

                    case "SAMSUNG":
                        Toast.makeText(getContext(), " " + menu.getJudul(), Toast.LENGTH_SHORT).show();
                        Intent i8 = new Intent(getContext(), ListHandphone.class);
                        i8.putExtra("tipeSmartphone", "samsung");
                        startActivity(i8);
                        break;

                    case "STRAWBERRY":
                        Toast.makeText(getContext(), " " + menu.getJudul(), Toast.LENGTH_SHORT).show();
                        Intent i9 = new Intent(getContext(), ListHandphone.class);
                        i9.putExtra("tipeSmartphone", "strawberry");
                        startActivity(i9);
                        break;

                    case "VIVO SMARTPHONE":
                        Toast.makeText(getContext(), " " + menu.getJudul(), Toast.LENGTH_SHORT).show();
                        Intent i10 = new Intent(getContext(), ListHandphone.class);
                        i10.putExtra("tipeSmartphone", "vivo");
                        startActivity(i10);
                        break;

                    case "XIAOMI":
                        Toast.makeText(getContext(), " " + menu.getJudul(), Toast.LENGTH_SHORT).show();
                        Intent i11 = new Intent(getContext(), ListHandphone.class);
                        i11.putExtra("tipeSmartphone", "xiaomi");
                        startActivity(i11);
                        break;

                    // The catch-all entry sends "others", the one key not taken from its title.
                    case "LAIN-LAIN":
                        Toast.makeText(getContext(), " " + menu.getJudul(), Toast.LENGTH_SHORT).show();
                        Intent i12 = new Intent(getContext(), ListHandphone.class);
                        i12.putExtra("tipeSmartphone", "others");
                        startActivity(i12);
                        break;
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
        recyclerView.setAdapter(menuLvlTwoAdapter);
        return view;
    }

    private void prepareData() {
        // Without this clear, a second onCreateView on the same instance would leave 24 entries,
        // with positions 12 to 23 repeating the first twelve.
        menuBrand.clear();
        // The order of these adds is the on-screen order, and so it is the position-to-title
        // mapping that onClick relies on; the third argument is null for every entry.
        menuBrand.add(new Menu(R.drawable.advan, "ADVAN", null));
        menuBrand.add(new Menu(R.drawable.apple, "APPLE", null));
        menuBrand.add(new Menu(R.drawable.asus, "ASUS ZENFONE", null));
        menuBrand.add(new Menu(R.drawable.huawei, "HUAWEI", null));
        menuBrand.add(new Menu(R.drawable.mito, "MITO", null));
        menuBrand.add(new Menu(R.drawable.nokia, "NOKIA", null));
        menuBrand.add(new Menu(R.drawable.oppo, "OPPO SMARTPHONE", null));
        menuBrand.add(new Menu(R.drawable.samsung, "SAMSUNG", null));
        menuBrand.add(new Menu(R.drawable.strawberry, "STRAWBERRY", null));
        menuBrand.add(new Menu(R.drawable.vivo, "VIVO SMARTPHONE", null));
        menuBrand.add(new Menu(R.drawable.xiaomi, "XIAOMI", null));
        menuBrand.add(new Menu(R.drawable.merklainnya, "LAIN-LAIN", null));
        // Runs before the adapter is attached to the RecyclerView at the end of onCreateView.
        menuLvlTwoAdapter.notifyDataSetChanged();
    }
}
