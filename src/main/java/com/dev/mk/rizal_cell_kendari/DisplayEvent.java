/*
 * Shows one event image full screen: the link comes from the "imageURL" extra, Glide loads it into
 * the image view, and a PhotoViewAttacher adds zoom and pan to that view.
 */
package com.dev.mk.rizal_cell_kendari;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import uk.co.senab.photoview.PhotoViewAttacher;

public class DisplayEvent extends AppCompatActivity {
    String imgUrl;
    ImageView imgV;
    TextView noImgTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_event);
        Bundle extras = getIntent().getExtras();
        if(extras != null){
            imgUrl = extras.getString("imageURL");
        }
        noImgTxt = findViewById(R.id.no_img);
        imgV = findViewById(R.id.viewEventImage);
        // A missing extras bundle, a null link or an empty link hides the image and leaves the
        // no-image text showing; otherwise only the text is hidden.
        if(imgUrl == null || imgUrl.isEmpty()){
            imgV.setVisibility(View.GONE);
        }else{
            noImgTxt.setVisibility(View.GONE);
            Glide.with(DisplayEvent.this).load(imgUrl).into(imgV);
            PhotoViewAttacher photoAttacher = new PhotoViewAttacher(imgV);
            photoAttacher.update();
        }
    }
}
