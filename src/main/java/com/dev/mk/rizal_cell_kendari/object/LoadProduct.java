/*
 * Plain data holder that Firebase fills from a child of "products". It uses the no-argument
 * constructor and the setters, so each field name must match a child key exactly. A key missing
 * from the child leaves its field null. For example, a product without a discount has a null
 * hargadiskon and modediskon.
 */
package com.dev.mk.rizal_cell_kendari.object;

/**
 * One product of the "products" node. Prices are kept as the numeric strings that
 * Constants.formatHarga parses; modediskon and terlaris hold "yes" for promo and best-seller items.
 */
public class LoadProduct {
    /**
     * All values are strings, including the prices, such as "100000", and the "yes" flags.
     */
    String img1, img2, namaBarang, harga, hargadiskon, kondisi, deskripsi, garansi, modediskon, warna, brandProduk, terlaris;

    /**
     * Required by DataSnapshot.getValue, which creates the object before calling the setters.
     */
    public LoadProduct() {
    }

    public String getImg1() {
        return img1;
    }

    public void setImg1(String img1) {
        this.img1 = img1;
    }

    public String getImg2() {
        return img2;
    }

    public void setImg2(String img2) {
        this.img2 = img2;
    }

    public String getNamaBarang() {
        return namaBarang;
    }

    public void setNamaBarang(String namaBarang) {
        this.namaBarang = namaBarang;
    }

    public String getHarga() {
        return harga;
    }

    public void setHarga(String harga) {
        this.harga = harga;
    }

    public String getHargadiskon() {
        // Null once the discount is removed; the home rows then show only harga.
        return hargadiskon;
    }

    public void setHargadiskon(String hargadiskon) {
        this.hargadiskon = hargadiskon;
    }

    public String getKondisi() {
        return kondisi;
    }

    public void setKondisi(String kondisi) {
        this.kondisi = kondisi;
    }

    public String getDeskripsi() {
        return deskripsi;
    }

    public void setDeskripsi(String deskripsi) {
        this.deskripsi = deskripsi;
    }

    public String getGaransi() {
        return garansi;
    }

    public void setGaransi(String garansi) {
        this.garansi = garansi;
    }

    public String getModediskon() {
        return modediskon;
    }

    public void setModediskon(String modediskon) {
        this.modediskon = modediskon;
    }

    public String getWarna() {
        return warna;
    }

    public void setWarna(String warna) {
        this.warna = warna;
    }

    public String getBrandProduk() {
        return brandProduk;
    }

    public void setBrandProduk(String brandProduk) {
        this.brandProduk = brandProduk;
    }

    public String getTerlaris() {
        return terlaris;
    }

    public void setTerlaris(String terlaris) {
        this.terlaris = terlaris;
    }
}
