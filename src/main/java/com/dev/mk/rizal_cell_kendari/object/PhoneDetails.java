/*
 * Holds one phone entry as an int photo value and four strings: namaHp, harga, labelDiskon and
 * hargaDiskon. The single constructor sets all five, and each can then be read or replaced on its
 * own through its getter and setter.
 */
package com.dev.mk.rizal_cell_kendari.object;

public class PhoneDetails {
    int photo;
    /**
     * All four are kept as plain strings with no parsing or formatting here, so any numeric work
     * on harga or hargaDiskon is left to the caller.
     */
    String namaHp, harga, labelDiskon, hargaDiskon;

    /**
     * There is no no-argument constructor, so every instance starts with all five values supplied
     * at once.
     */
    public PhoneDetails(int photo, String namaHp, String harga, String labelDiskon, String hargaDiskon) {
        this.photo = photo;
        this.namaHp = namaHp;
        this.harga = harga;
        this.labelDiskon = labelDiskon;
        this.hargaDiskon = hargaDiskon;
    }

    public int getPhoto() {
        return photo;
    }

    public void setPhoto(int photo) {
        this.photo = photo;
    }

    public String getNamaHp() {
        return namaHp;
    }

    public void setNamaHp(String namaHp) {
        this.namaHp = namaHp;
    }

    public String getHarga() {
        return harga;
    }

    public void setHarga(String harga) {
        this.harga = harga;
    }

    public String getLabelDiskon() {
        return labelDiskon;
    }

    public void setLabelDiskon(String labelDiskon) {
        this.labelDiskon = labelDiskon;
    }

    public String getHargaDiskon() {
        return hargaDiskon;
    }

    public void setHargaDiskon(String hargaDiskon) {
        this.hargaDiskon = hargaDiskon;
    }
}
