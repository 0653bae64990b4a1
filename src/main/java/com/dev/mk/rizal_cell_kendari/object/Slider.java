package com.dev.mk.rizal_cell_kendari.object;

/**
 * One banner of the "slidemainmenu" node.
 */
public class Slider {
    /**
     * The field name is the database child read for each banner.
     */
    String imgUrl;

    public Slider() {
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
