package com.dev.mk.rizal_cell_kendari.object;

/**
 * One entry of a menu list: a drawable resource id, a title and a background colour such as
 * "#3498DB" (null where the list draws no background).
 */
public class Menu {
    /**
     * A drawable resource id, not an index.
     */
    int img;
    String judul, bgColor;

    public Menu(int img, String judul, String bgColor) {
        this.img = img;
        this.judul = judul;
        this.bgColor = bgColor;
    }

    public int getImg() {
        return img;
    }

    public String getJudul() {
        return judul;
    }

    public String getBgColor() {
        return bgColor;
    }
}
