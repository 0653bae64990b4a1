/*
 * Builds the shop's main menu screen: an icon grid, a brand grid, a banner slider fed from the
 * "slidemainmenu" database node, three horizontal product rows fed from "products", and a vertical
 * menu list. onCreateView wires these in a fixed order, because the slider and row setup read the
 * database fields set at its start. Taps either swap a fragment into container_content_menu with a
 * back-stack entry or start an activity, and they are matched by exact title strings or drawable
 * ids. Database listeners and Firebase adapters made for a view are detached in onDestroyView, and
 * slider cycling follows onStart and onStop.
 */
package com.dev.mk.rizal_cell_kendari.fragmentPage;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.dev.mk.rizal_cell_kendari.Constants;
import com.dev.mk.rizal_cell_kendari.InformasiBantuan;
import com.dev.mk.rizal_cell_kendari.InformationStuff;
import com.dev.mk.rizal_cell_kendari.Interface.ItemClickListener;
import com.dev.mk.rizal_cell_kendari.ListHandphone;
import com.dev.mk.rizal_cell_kendari.Main2Activity;
import com.dev.mk.rizal_cell_kendari.MapsAndToko;
import com.dev.mk.rizal_cell_kendari.MenuProdukTerbaru;
import com.dev.mk.rizal_cell_kendari.PhoneList;
import com.dev.mk.rizal_cell_kendari.ProdukPromo;
import com.dev.mk.rizal_cell_kendari.ProdukTerlaris;
import com.dev.mk.rizal_cell_kendari.R;
import com.dev.mk.rizal_cell_kendari.Testimonial;
import com.dev.mk.rizal_cell_kendari.adapter.BrandTerlarisAdapter;
import com.dev.mk.rizal_cell_kendari.adapter.MenuAdapter;
import com.dev.mk.rizal_cell_kendari.adapter.MenuIconsAdapter;
import com.dev.mk.rizal_cell_kendari.object.LoadProduct;
import com.dev.mk.rizal_cell_kendari.object.Menu;
import com.dev.mk.rizal_cell_kendari.object.Slider;
import com.dev.mk.rizal_cell_kendari.touchListener.MainMenuTouchListener;
import com.dev.mk.rizal_cell_kendari.viewHolder.ProdukPromoViewHolder;
import com.dev.mk.rizal_cell_kendari.viewHolder.ProdukTerbaruViewHolder;
import com.dev.mk.rizal_cell_kendari.viewHolder.ProdukTerlarisViewHolder;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Most fields hold views and adapters from the current view and are reassigned each time
 * onCreateView runs.
 */
public class MainMenuu extends Fragment {
    /**
     * Shared by the icon-grid and menu-list tap handlers. Each handler assigns a fresh transaction
     * before using it, so only the latest one is ever held here.
     */
    FragmentTransaction ft;
    GridView gridView;
    GridView gridView_brandTerlaris;
    MenuIconsAdapter menuIconsAdapter;
    BrandTerlarisAdapter adapterBrandTerlaris;
    MenuAdapter menuAdapter;
    RecyclerView recyclerView,recyclerView_produkpromo,recyclerView_produkterbaru,recycler_produkterlaris;
    RelativeLayout produkpromo_progress,produkterlaris_progress,produkterbaru_progress;
    LinearLayout produkpromo_kosong;
    /**
     * Static, so one list is shared by every instance of this fragment and outlives any single
     * view. That is why prepareData clears it before filling it again.
     */
    public static List<Menu> menuUtama = new ArrayList<>();
    TextView view_all_produk_promo,view_produkTerbaru,view_produk_terlaris;
    FirebaseDatabase db;
    /**
     * Points at the whole "products" node, not only promos. All three product rows build their
     * queries from it, and the promo visibility listener is attached to it directly.
     */
    DatabaseReference queryProdukPromo;
    DatabaseReference query_slideshow;
    /**
     * Kept so that onDestroyView can remove exactly these listeners again.
     */
    ValueEventListener slideListener, promoListener;
    FirebaseRecyclerAdapter<LoadProduct, ProdukPromoViewHolder> adapter_produkpromo;
    FirebaseRecyclerAdapter<LoadProduct,ProdukTerlarisViewHolder> adapter;
    FirebaseRecyclerAdapter<LoadProduct, ProdukTerbaruViewHolder> adapter_produkterbaru;
    SliderLayout sliderBanner;
    /**
     * Parallel to judulMenuIcon: index i of each array supplies the icon and the title of grid
     * cell i. Both arrays must keep the same length and order.
     */
    int[] imgIconMenu = {
        R.drawable.icon_1,R.drawable.icon_2,
        R.drawable.icon_6,R.drawable.icon_4,
        R.drawable.icon_3,R.drawable.icon_5

    };
    /**
     * These titles also serve as the switch keys in setClickOnGridView. Renaming one here without
     * changing its case there leaves that cell doing nothing when tapped.
     */
    String[] judulMenuIcon = {
        "Cari Handphone","Aksesoris",
        "Testimoni",
        "Pembayaran",
        "Hubungi Kami",
        "Kritik/Saran"
    };
    /**
     * Parallel to brandColor. The brand click handler switches on the drawable id found at the
     * tapped position, so reordering this array moves cells without changing which brand each logo
     * opens.
     */
    int[] imgIconBrandTerbaik = {
            R.drawable.brand_terlaris_oppo,R.drawable.brand_terlaris_vivo,
            R.drawable.brand_terlaris_apple,R.drawable.nokia,
            R.drawable.brand_terlaris_xiaomi,R.drawable.brand_terlaris_samsung
    };
    int[] brandColor = {
            R.color.oppo,R.color.vivo,R.color.apple,
            R.color.nokia,R.color.xiaomi,R.color.samsung
    };
    
    /**
     * Steps run in a set order: database fields first, then the icon grids, the slider, the three
     * product rows, and the menu list. Each setup method reads fields assigned just above its
     * call.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        ((Main2Activity) getActivity()).getSupportActionBar().setTitle("Rizal Cell Online");
        View view = inflater.inflate(R.layout.fragment_mainmenu,container,false);
        
            // Must come before prepareBannerSlider and the show methods, because they build their
            // queries from db and queryProdukPromo.
            db = FirebaseDatabase.getInstance();
            queryProdukPromo = db.getReference("products");

        // Set Icon Menu Items
        gridView = view.findViewById(R.id.mainMenuIcons);
        menuIconsAdapter = new MenuIconsAdapter(getContext(),imgIconMenu,judulMenuIcon);
        gridView.setAdapter(menuIconsAdapter);
        // Reads the gridView field, so it must run after gridView is assigned on the line above.
        setClickOnGridView();

        //Set Icon Brand-Brand Terbaik
        gridView_brandTerlaris = view.findViewById(R.id.brandTerlarisGridView);
        adapterBrandTerlaris = new BrandTerlarisAdapter(getContext(), imgIconBrandTerbaik, brandColor);
        gridView_brandTerlaris.setAdapter(adapterBrandTerlaris);
        setClickOnGridBrandTerbaik();

        // Banner Slider
        sliderBanner = view.findViewById(R.id.container_sliderBanner);
        // onDataChange fills sliderBanner, so the view has to be found before the listener is
        // attached.
        prepareBannerSlider();

        //produk promo
        view_all_produk_promo = view.findViewById(R.id.viewall_produkpromo);
        produkpromo_kosong = view.findViewById(R.id.produkpromo_kosong);
        produkpromo_progress = view.findViewById(R.id.progress_produkpromo);
        recyclerView_produkpromo = view.findViewById(R.id.recyclerVProdukpromo);
        LinearLayoutManager llm_produkpromo = new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false);
        // Keeps the row from taking focus. The same call is made for each of the other lists.
        recyclerView_produkpromo.setFocusable(false);
        recyclerView_produkpromo.setLayoutManager(llm_produkpromo);
        view_all_produk_promo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ProdukPromo.class);
                startActivity(intent);
            }
        });
        // Its listener also changes the progress views and lists of the terlaris and terbaru rows,
        // which are only assigned below. This works because Firebase delivers value events later
        // on the main thread, after onCreateView has returned.
        showdataprodukpromo();

        //produk Terlaris
        produkterlaris_progress = view.findViewById(R.id.progress_produkterlaris);
        recycler_produkterlaris = view.findViewById(R.id.recyclerVProdukterlaris);
        view_produk_terlaris = view.findViewById(R.id.viewall_produkterlaris);
        LinearLayoutManager llm_prdTerlaris = new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false);
        recycler_produkterlaris.setFocusable(false);
        recycler_produkterlaris.setLayoutManager(llm_prdTerlaris);
        view_produk_terlaris.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(),ProdukTerlaris.class);
                startActivity(intent);
            }
        });
        showdataprodukterlaris();

        //produk terbaru
        produkterbaru_progress = view.findViewById(R.id.progress_produkterbaru);
        recyclerView_produkterbaru = view.findViewById(R.id.recyclerVProdukterbaru);
        view_produkTerbaru = view.findViewById(R.id.viewall_produkterbaru);
        LinearLayoutManager llm_prdkTerbaru = new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL,
                false);
        recyclerView_produkterbaru.setFocusable(false);
        recyclerView_produkterbaru.setLayoutManager(llm_prdkTerbaru);
        view_produkTerbaru.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(),MenuProdukTerbaru.class);
                startActivity(intent);
            }
        });
        showdataprodukterbaru();

        // Menu Items
        recyclerView = view.findViewById(R.id.recyclerV);
        // The adapter is built over menuUtama before prepareData fills the list. It is attached to
        // the RecyclerView only at the end of this method.
        menuAdapter = new MenuAdapter(menuUtama);
        prepareData();

        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        recyclerView.setFocusable(false);
        recyclerView.setLayoutManager(llm);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // MainMenuTouchListener reports taps by adapter position. Only onClick acts; diKlik and
        // onLongClick are left empty.
        recyclerView.addOnItemTouchListener(new MainMenuTouchListener(getContext(), recyclerView, new ItemClickListener() {
            @Override
            public void diKlik(View v, int posisi, boolean isLongClick) {

            }
            @Override
            public void onClick(View v, int posisi) {
                // A transaction commits once, so each tap begins its own.
                ft = getFragmentManager().beginTransaction();
                // posisi indexes menuUtama, so the order of entries in prepareData decides which
                // title a row position yields.
                Menu clicked = menuUtama.get(posisi);
                Toast.makeText(getContext()," "+clicked.getJudul(),Toast.LENGTH_SHORT).show();

                // The case labels must match the titles in prepareData exactly, case included. An
                // unmatched title reaches default, and the transaction begun above is never
                // committed.
                switch (clicked.getJudul()){
                    case "CARI HANDPHONE":
                        // Fragment targets fade in, replace the content of container_content_menu,
                        // and go on the back stack, so Back returns to this menu.
                        MenuLvl2 lvl2 = new MenuLvl2();
                        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                        ft.addToBackStack(null);
                        ft.replace(R.id.container_content_menu,lvl2);
                        ft.commit();
                        break;

                    case "AKSESORIS HANDPHONE":
                        // Accessories open PhoneList with the extra "tipeSmartphone" set to
                        // "aksesoris". The brand grid instead opens ListHandphone with a brand
                        // key.
                        Intent aksesoris = new Intent(getContext(),PhoneList.class);
                        aksesoris.putExtra("tipeSmartphone","aksesoris");
                        startActivity(aksesoris);
                        break;

                    case "INFORMASI BANTUAN":
                        Intent info_bantuan  = new Intent(getContext(),InformasiBantuan.class);
                        startActivity(info_bantuan);
                        break;

                    case "KRITIK DAN SARAN":
                        KritikSaran kritikSaran = new KritikSaran();
                        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                        ft.addToBackStack(null);
                        ft.replace(R.id.container_content_menu,kritikSaran);
                        ft.commit();
                        break;

                    case "HUBUNGI RIZAL CELL":
                        Intent hubungi = new Intent(getContext(),MapsAndToko.class);
                        startActivity(hubungi);
                        break;

                    case "MENERIMA PEMBAYARAN":
                        MenerimaPayment menPayment = new MenerimaPayment();
                        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                        ft.addToBackStack(null);
                        ft.replace(R.id.container_content_menu,menPayment);
                        ft.commit();
                        break;

                    case "TESTIMONI PEMBELI":
                        Intent testimoni = new Intent(getContext(),Testimonial.class);
                        startActivity(testimoni);
                        break;
                    default: break;
                }
            }

            @Override
            public void onLongClick(View v, int posisi) {

            }
        }));
        recyclerView.setAdapter(menuAdapter);

        return view;
    }
    
    /**
     * Maps a tapped brand cell to a lowercase brand key. It shows a toast and opens ListHandphone
     * with that key as "tipeSmartphone". Switching on R.drawable ids works because they are
     * compile-time constants in the app module.
     */
    private void setClickOnGridBrandTerbaik(){
        gridView_brandTerlaris.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int posisi, long id) {

                // Example: position 2 holds brand_terlaris_apple, so the apple case runs and
                // "apple" is sent. A drawable with no case does nothing.
                switch (imgIconBrandTerbaik[posisi]){
                    case R.drawable.brand_terlaris_apple:
                        Toast.makeText(getContext(),"APPLE",Toast.LENGTH_SHORT).show();
                        // The intent declared here is in scope for the cases below it, which only
                        // reassign it. The apple case must therefore stay textually first, or
                        // those cases stop compiling.
                        Intent intent = new Intent(getContext(),ListHandphone.class);
                        intent.putExtra("tipeSmartphone", "apple");
                        startActivity(intent);
                        break;

                    case R.drawable.nokia:
                        Toast.makeText(getContext(),"NOKIA",Toast.LENGTH_SHORT).show();
                        intent = new Intent(getContext(),ListHandphone.class);
                        intent.putExtra("tipeSmartphone", "nokia");
                        startActivity(intent);
                        break;

                    case R.drawable.brand_terlaris_xiaomi:
                        Toast.makeText(getContext(),"XIAOMI",Toast.LENGTH_SHORT).show();
                        intent = new Intent(getContext(),ListHandphone.class);
                        intent.putExtra("tipeSmartphone", "xiaomi");
                        startActivity(intent);
                        break;

                    case R.drawable.brand_terlaris_samsung:
                        Toast.makeText(getContext(),"SAMSUNG",Toast.LENGTH_SHORT).show();
                        intent = new Intent(getContext(),ListHandphone.class);
                        intent.putExtra("tipeSmartphone", "samsung");
                        startActivity(intent);
                        break;

                    case R.drawable.brand_terlaris_oppo:
                        Toast.makeText(getContext(),"OPPO",Toast.LENGTH_SHORT).show();
                        intent = new Intent(getContext(),ListHandphone.class);
                        intent.putExtra("tipeSmartphone", "oppo");
                        startActivity(intent);
                        break;

                    case R.drawable.brand_terlaris_vivo:
                        Toast.makeText(getContext(),"VIVO",Toast.LENGTH_SHORT).show();
                        intent = new Intent(getContext(),ListHandphone.class);
                        intent.putExtra("tipeSmartphone", "vivo");
                        startActivity(intent);
                        break;
                }

            }
        });

    }

    /**
     * Matches the tapped cell's title from judulMenuIcon. For example, position 3 gives
     * "Pembayaran" and shows MenerimaPayment in container_content_menu. A transaction is begun on
     * every tap, but only the fragment cases commit it.
     */
    private void setClickOnGridView(){
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int selectedPos, long id) {
                ft = getFragmentManager().beginTransaction();
                // Each of the six titles has a case here, so no default branch is needed while the
                // two stay in step.
                switch (judulMenuIcon[selectedPos]) {
                    case "Cari Handphone":
                        MenuLvl2 lvl2 = new MenuLvl2();
                        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                        ft.addToBackStack(null);
                        ft.replace(R.id.container_content_menu,lvl2);
                        ft.commit();
                        break;
                    case "Aksesoris":
                        Intent aksesoris = new Intent(getContext(),PhoneList.class);
                        aksesoris.putExtra("tipeSmartphone","aksesoris");
                        startActivity(aksesoris);
                        break;
                    case "Hubungi Kami":
                        Intent hubungi = new Intent(getContext(),MapsAndToko.class);
                        startActivity(hubungi);
                        break;
                    case "Kritik/Saran":
                        KritikSaran kritikSaran = new KritikSaran();
                        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                        ft.addToBackStack(null);
                        ft.replace(R.id.container_content_menu,kritikSaran);
                        ft.commit();
                        break;
                    case "Testimoni":
                        Intent gambarTestimoni = new Intent(getContext(),Testimonial.class);
                        startActivity(gambarTestimoni);
                        break;
                    case "Pembayaran":
                        MenerimaPayment menPayment = new MenerimaPayment();
                        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                        ft.addToBackStack(null);
                        ft.replace(R.id.container_content_menu,menPayment);
                        ft.commit();
                        break;
                }
            }
        });
    }

    /**
     * Attaches a value listener to "slidemainmenu" and keeps the returned listener in
     * slideListener for removal later.
     */
    private void prepareBannerSlider(){
        query_slideshow = db.getReference("slidemainmenu");
        // This listener stays attached until onDestroyView and runs again on every change to
        // "slidemainmenu". Each run replaces the slides with one for every child, then re-applies
        // the slider settings.
        slideListener = query_slideshow.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                Slider slideShow;
                // Clearing first stops an update from stacking duplicate slides on top of the ones
                // already shown.
                sliderBanner.removeAllSliders();
                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                    slideShow = postSnapshot.getValue(Slider.class);
                    // Children that map to null are skipped. Each remaining child becomes one
                    // center-cropped image slide taken from its imgUrl.
                    if (slideShow != null) {
                        TextSliderView textSliderView = new TextSliderView(getContext());
                        textSliderView
                                .image(slideShow.getImgUrl())
                                .setScaleType(BaseSliderView.ScaleType.CenterCrop);
                        sliderBanner.addSlider(textSliderView);
                    }
                }

                // Applied after the slides are added, and applied again on every update.
                sliderBanner.setPresetTransformer(SliderLayout.Transformer.Accordion);
                sliderBanner.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
                // Sets the time between automatic slide changes, here 3000 milliseconds.
                sliderBanner.setDuration(3000);

            }
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }

    /**
     * Has two parts. A value listener on all products only decides which views of the three rows
     * are visible. A separate FirebaseRecyclerAdapter with its own filtered query supplies the
     * promo cards.
     */
    private void showdataprodukpromo(){
        //cek data dari firebase
        final List<Iterable<DataSnapshot>> listPromo = new ArrayList<>();
        // The listener fires once with the current data and again on every change under
        // "products", until onDestroyView. listPromo is refilled each time with the products whose
        // "modediskon" is "yes", the ones that the promo row shows.
        promoListener = queryProdukPromo.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // Cleared on each event, so the count reflects the current data and not a running
                // total across events.
                listPromo.clear();
                for (DataSnapshot productSnapshot : dataSnapshot.getChildren()) {
                    LoadProduct product = productSnapshot.getValue(LoadProduct.class);
                    // Putting the constant first means a product with no "modediskon" value is
                    // skipped instead of throwing. The match is case-sensitive, so "Yes" is not
                    // counted.
                    if (product != null && "yes".equals(product.getModediskon())) {
                        listPromo.add(productSnapshot.getChildren());
                    }
                }
                // This one check controls the progress views and lists of all three product rows.
                // Without promos only the promo row is hidden and its empty-state view shown. The
                // other two rows are made visible either way.
                if (listPromo.size()>0){
                    produkpromo_progress.setVisibility(View.GONE);
                    produkterlaris_progress.setVisibility(View.GONE);
                    produkterbaru_progress.setVisibility(View.GONE);
                    recyclerView_produkpromo.setVisibility(View.VISIBLE);
                    recycler_produkterlaris.setVisibility(View.VISIBLE);
                    recyclerView_produkterbaru.setVisibility(View.VISIBLE);
                    produkpromo_kosong.setVisibility(View.GONE);
                }
                else {
                    produkpromo_progress.setVisibility(View.GONE);
                    produkterlaris_progress.setVisibility(View.GONE);
                    produkterbaru_progress.setVisibility(View.GONE);
                    recyclerView_produkpromo.setVisibility(View.GONE);
                    recycler_produkterlaris.setVisibility(View.VISIBLE);
                    recyclerView_produkterbaru.setVisibility(View.VISIBLE);
                    produkpromo_kosong.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });

        // Queries products whose "modediskon" equals "yes" and keeps at most the last 8 in that
        // ordering. The listener above counts every match, so the row can show 8 cards while more
        // promos exist.
        adapter_produkpromo = new FirebaseRecyclerAdapter<LoadProduct, ProdukPromoViewHolder>(LoadProduct.class,
                R.layout.item_produkpromo,
                ProdukPromoViewHolder.class,
                queryProdukPromo.orderByChild("modediskon")
                        .equalTo("yes").limitToLast(8)) {
            @Override
            protected void populateViewHolder(ProdukPromoViewHolder viewHolder, final LoadProduct model, int position) {
                //list promo
                Glide.with(getContext()).load(model.getImg1())
                        .into(viewHolder.thumbnail);
                viewHolder.namabrg.setText(model.getNamaBarang().toUpperCase());
                viewHolder.hargabrg.setText(Constants.formatHarga(model.getHarga()));
                // Adds the strike-through flag to the normal price. Promo rows never clear it,
                // because every promo card shows a struck-through price.
                viewHolder.hargabrg.setPaintFlags(viewHolder.hargabrg.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                // setTextSize with a float uses sp units, so the struck price is drawn at 9sp.
                viewHolder.hargabrg.setTextSize(9.0f);
                viewHolder.hargaDiskon.setText(Constants.formatHarga(model.getHargadiskon()));
                viewHolder.diskonpercentage.setText(Constants.generatePercentage(model.getHargadiskon(),
                        model.getHarga()));
                // Set again on every bind, so a recycled holder opens the product it shows now,
                // not the one it showed before.
                viewHolder.setItemClickListener(new ItemClickListener() {
                    @Override
                    public void diKlik(View view, int position, boolean isLongClick) {
                        Toast.makeText(getContext()," "+model.getNamaBarang().toUpperCase()
                                ,Toast.LENGTH_SHORT).show();
                        // The product's fields are handed to InformationStuff as intent extras
                        // under fixed keys, which that activity must read back under the same
                        // names.
                        Intent infostuff = new Intent(getContext(), InformationStuff.class);
                        infostuff.putExtra("img1",model.getImg1());
                        infostuff.putExtra("img2", model.getImg2());
                        infostuff.putExtra("nama_barang",model.getNamaBarang()
                        );
                        infostuff.putExtra("harga_barang",model.getHarga()
                        );
                        infostuff.putExtra("kondisi_barang",model.getKondisi()
                        );
                        infostuff.putExtra("deskripsi",model.getDeskripsi()
                        );
                        infostuff.putExtra("garansi", model.getGaransi());
                        infostuff.putExtra("hargaDiskon",model.getHargadiskon());
                        infostuff.putExtra("warna",model.getWarna());
                        startActivity(infostuff);
                    }
                    @Override
                    public void onClick(View view, int position) {}
                    @Override
                    public void onLongClick(View view, int position) {}
                });
            }
        };


        recyclerView_produkpromo.setAdapter(adapter_produkpromo);
    }

    /**
     * Same card pattern as the promo row, but over products whose "terlaris" equals "yes", limited
     * to the last 5 in that ordering. There is no empty-state view for this row.
     */
    private void showdataprodukterlaris(){

        adapter = new FirebaseRecyclerAdapter<LoadProduct, ProdukTerlarisViewHolder>(LoadProduct.class,
                R.layout.item_produkterlaris,
                ProdukTerlarisViewHolder.class,
                queryProdukPromo.orderByChild("terlaris")
                        .equalTo("yes").limitToLast(5)) {
            @Override
            protected void populateViewHolder(ProdukTerlarisViewHolder viewHolder, final LoadProduct model, int position) {
                //list terlaris
                Glide.with(getContext()).load(model.getImg1())
                        .into(viewHolder.thumbnail);
                viewHolder.namabrg.setText(model.getNamaBarang().toUpperCase());
                // Without a discounted price, only the normal price is shown, in normal style, which
                // a recycled row gets back. With one, the normal price is struck through and the
                // discounted price is filled in.
                if (model.getHargadiskon() == null){
                    viewHolder.hargabrg.setText(Constants.formatHarga(model.getHarga()));
                    // Clearing the flag with & ~ undoes a strike-through left on a recycled holder
                    // by a discounted product.
                    viewHolder.hargabrg.setPaintFlags(viewHolder.hargabrg.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    viewHolder.hargabrg.setTextSize(12.0f);
                    // Empties the discount field so that a recycled holder shows no stale
                    // discounted price.
                    viewHolder.hargadiskon.setText(null);
                }else {
                    viewHolder.hargabrg.setText(Constants.formatHarga(model.getHarga()));
                    viewHolder.hargabrg.setPaintFlags(viewHolder.hargabrg.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    viewHolder.hargabrg.setTextSize(9.0f);
                    viewHolder.hargadiskon.setText(Constants.formatHarga(model.getHargadiskon()));
                }
                // Rebound on each populate for the same reason as in the promo row: the click must
                // open the item currently shown.
                viewHolder.setItemClickListener(new ItemClickListener() {
                    @Override
                    public void diKlik(View view, int position, boolean isLongClick) {
                        Toast.makeText(getContext()," "+model.getNamaBarang().toUpperCase()
                                ,Toast.LENGTH_SHORT).show();
                        Intent infoStuff = new Intent(getContext(), InformationStuff.class);
                        infoStuff.putExtra("img1",model.getImg1());
                        infoStuff.putExtra("img2", model.getImg2());
                        infoStuff.putExtra("nama_barang",model.getNamaBarang()
                        );
                        infoStuff.putExtra("harga_barang",model.getHarga()
                        );
                        infoStuff.putExtra("kondisi_barang",model.getKondisi()
                        );
                        infoStuff.putExtra("deskripsi",model.getDeskripsi()
                        );
                        infoStuff.putExtra("garansi", model.getGaransi());
                        infoStuff.putExtra("hargaDiskon",model.getHargadiskon());
                        infoStuff.putExtra("warna",model.getWarna());
                        startActivity(infoStuff);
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


        recycler_produkterlaris.setAdapter(adapter);
    }

    /**
     * Takes the last 8 products by key order under "products", with no filter, and reverses their
     * display order.
     */
    private void showdataprodukterbaru(){
        adapter_produkterbaru = new FirebaseRecyclerAdapter<LoadProduct, ProdukTerbaruViewHolder>(LoadProduct.class,
                R.layout.item_produkterbaru,
                ProdukTerbaruViewHolder.class,
                queryProdukPromo.limitToLast(8)) {
                @Override
                public int getItemCount() {
                        // Only delegates, so the count is the number of items the query returned,
                        // up to 8.
                        return super.getItemCount();
                }

                // newest product first
                @Override
                public LoadProduct getItem(int position) {
                // Mirrors the index. With 8 items, position 0 reads item 7 and position 7 reads
                // item 0, so the product last in key order appears first.
                return super.getItem(getItemCount()-position-1);
                }

            @Override
            protected void populateViewHolder(ProdukTerbaruViewHolder viewHolder, final LoadProduct model, int position) {
                //List produk terbaru
                Glide.with(getContext()).load(model.getImg1())
                        .into(viewHolder.thumbnail);
                viewHolder.namabrg.setText(model.getNamaBarang().toUpperCase());
                // A product is treated as discounted whenever hargadiskon is not null. The same
                // styling rules as the terlaris row apply here.
                if (model.getHargadiskon() == null){
                    viewHolder.hargabrg.setText(Constants.formatHarga(model.getHarga()));
                    viewHolder.hargabrg.setPaintFlags(viewHolder.hargabrg.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    viewHolder.hargabrg.setTextSize(12.0f);
                    viewHolder.hargadiskon.setText(null);
                }else {
                    viewHolder.hargabrg.setText(Constants.formatHarga(model.getHarga()));
                    viewHolder.hargabrg.setPaintFlags(viewHolder.hargabrg.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    viewHolder.hargabrg.setTextSize(9.0f);
                    viewHolder.hargadiskon.setText(Constants.formatHarga(model.getHargadiskon()));
                }
                // As in the other rows, the click target is rebuilt for each bind.
                viewHolder.setItemClickListener(new ItemClickListener() {
                    @Override
                    public void diKlik(View view, int position, boolean isLongClick) {
                        Toast.makeText(getContext()," "+model.getNamaBarang().toUpperCase()
                                ,Toast.LENGTH_SHORT).show();
                        Intent infoStuff = new Intent(getContext(), InformationStuff.class);
                        infoStuff.putExtra("img1",model.getImg1());
                        infoStuff.putExtra("img2", model.getImg2());
                        infoStuff.putExtra("nama_barang",model.getNamaBarang()
                        );
                        infoStuff.putExtra("harga_barang",model.getHarga()
                        );
                        infoStuff.putExtra("kondisi_barang",model.getKondisi()
                        );
                        infoStuff.putExtra("deskripsi",model.getDeskripsi()
                        );
                        infoStuff.putExtra("garansi", model.getGaransi());
                        infoStuff.putExtra("hargaDiskon",model.getHargadiskon());
                        infoStuff.putExtra("warna",model.getWarna());
                        startActivity(infoStuff);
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


        // The adapter starts listening to its query once it is attached here, and it stays active
        // until cleanup in onDestroyView.
        recyclerView_produkterbaru.setAdapter(adapter_produkterbaru);
    }

    /**
     * Fills the menu list in display order. Each title must match a case in the list's onClick
     * switch to do anything when tapped.
     */
    private void prepareData(){
        // Needed because menuUtama is static. Without clearing, every recreation of the view would
        // append another seven entries.
        menuUtama.clear();
        menuUtama.add(new Menu(R.drawable.smartphone,"CARI HANDPHONE","#3498DB"));
        menuUtama.add(new Menu(R.drawable.smartphone_protector,"AKSESORIS HANDPHONE","#34495E"));
        menuUtama.add(new Menu(R.drawable.placeholder,"HUBUNGI RIZAL CELL","#D35400"));
        menuUtama.add(new Menu(R.drawable.information,"INFORMASI BANTUAN","#f1c40f"));
        menuUtama.add(new Menu(R.drawable.payment_method,"MENERIMA PEMBAYARAN","#2ecc71"));
        menuUtama.add(new Menu(R.drawable.customer_testimonial,"TESTIMONI PEMBELI","#95a5a6"));
        menuUtama.add(new Menu(R.drawable.mail_critics,"KRITIK DAN SARAN","#9b59b6"));

    }

    /**
     * Pairs with onStop so that the slider only cycles while the fragment is started.
     */
    @Override
    public void onStart() {
        super.onStart();
        // Restarts the auto-cycling that onStop stopped.
        sliderBanner.startAutoCycle();
    }

    @Override
    public void onStop() {
        // Stopped before super.onStop so that slides do not keep changing while the screen is
        // hidden.
        sliderBanner.stopAutoCycle();
        super.onStop();
    }

    /**
     * Undoes what onCreateView attached: both value listeners and the three Firebase adapters' own
     * query listeners. A later onCreateView attaches fresh ones.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The next view gets listeners and adapters of its own.
        query_slideshow.removeEventListener(slideListener);
        // Removes only the visibility listener. The promo adapter's own listener on its query is
        // stopped by cleanup below.
        queryProdukPromo.removeEventListener(promoListener);
        adapter_produkpromo.cleanup();
        adapter.cleanup();
        adapter_produkterbaru.cleanup();
    }

    /**
     * Drops references to adapters, grids, the transaction, and two icon arrays once the fragment
     * itself is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ft = null;
        adapterBrandTerlaris = null;
        adapter = null;
        adapter_produkpromo = null;
        adapter_produkterbaru = null;
        menuAdapter = null;
        gridView_brandTerlaris = null;
        gridView = null;
        imgIconMenu = null;
        imgIconBrandTerbaik = null;
    }
}
