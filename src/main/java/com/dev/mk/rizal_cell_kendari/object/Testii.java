/*
 * Holds one record of four strings: id, imgTesti, isi and datetime. It is built either empty and
 * filled through setters, or all at once by the four-argument constructor.
 */
package com.dev.mk.rizal_cell_kendari.object;

public class Testii {
    String id;
    /**
     * datetime is a string, not a date type, so it is stored and returned exactly as given, with
     * no parsing.
     */
    String imgTesti, isi, datetime;

    /**
     * The empty constructor leaves every field null until its setter runs.
     */
    public Testii() {
    }

    public Testii(String id, String imgTesti, String isi, String datetime) {
        this.id = id;
        this.imgTesti = imgTesti;
        this.isi = isi;
        this.datetime = datetime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImgTesti() {
        return imgTesti;
    }

    public void setImgTesti(String imgTesti) {
        this.imgTesti = imgTesti;
    }

    public String getIsi() {
        return isi;
    }

    public void setIsi(String isi) {
        this.isi = isi;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }
}
