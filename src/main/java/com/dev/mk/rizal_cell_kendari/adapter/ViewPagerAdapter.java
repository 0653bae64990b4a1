/*
 * Supplies one page per image source string in listImages to a ViewPager. For each requested page,
 * instantiateItem inflates a fresh layout, starts a Glide load into its image view and adds it to
 * the container. It returns that view as the page key. isViewFromObject depends on this by
 * comparing identity, and destroyItem removes the same view when the pager drops the page.
 */
package com.dev.mk.rizal_cell_kendari.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dev.mk.rizal_cell_kendari.R;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Image sources in page order; page i shows entry i.
     */
    List<String> listImages;

    public ViewPagerAdapter(Context context, List<String> listImages) {
        this.context = context;
        this.listImages = listImages;
    }

    @Override
    public int getCount() {
        // The page count follows the list size, and changes to the list need notifyDataSetChanged.
        return listImages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the page view itself as its key object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.custom_layout_img_info_stuff, null);
        ImageView imgSlide = view.findViewById(R.id.imgViewInfoStuff);
        // Glide loads the image asynchronously, so the page may show before its image arrives.
        Glide.with(context).load(listImages.get(position)).into(imgSlide);
        container.addView(view, 0);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view returned by instantiateItem, so casting it back to View removes
        // exactly that page.
        container.removeView((View) object);
    }
}
