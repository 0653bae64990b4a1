/*
 * Data holder for one child of "orders". The full constructor builds a new order for writing, and
 * the empty constructor and setters let Firebase read one back. Each field name is the child key
 * it maps to: the stored order has "status", "buyerName" and "phone" children. All values are
 * strings, quantities and prices included.
 */
package com.dev.mk.rizal_cell_kendari.object;

/**
 * One order of the "orders" node. A new order starts with status "pending", and the shop fills
 * noResi and keterangan later, so they start null.
 */
public class MyCart {
    /**
     * Statuses seen are "pending", "diterima", "selesai" and "ditolak". Payment methods seen are
     * "Bayar ditujuan" and "Transfer dengan ATM".
     */
    String id, buyerName, phone, address, city, waktuTgl, namaBarang, gambar, kondisi, jumlah, harga, warna, metode_pembayaran, status, noResi, keterangan;

    /**
     * Required by DataSnapshot.getValue, which creates the object before calling the setters.
     */
    public MyCart() {
    }

    /**
     * All sixteen parameters are Strings, so arguments passed in the wrong order still compile and
     * silently land in the wrong fields; callers must follow this exact order.
     */
    public MyCart(String id, String buyerName, String phone, String address, String city, String waktuTgl, String namaBarang, String gambar, String kondisi, String jumlah, String harga, String warna, String metode_pembayaran, String status, String noResi, String keterangan) {
        this.id = id;
        this.buyerName = buyerName;
        this.phone = phone;
        this.address = address;
        this.city = city;
        this.waktuTgl = waktuTgl;
        this.namaBarang = namaBarang;
        this.gambar = gambar;
        this.kondisi = kondisi;
        this.jumlah = jumlah;
        this.harga = harga;
        this.warna = warna;
        this.metode_pembayaran = metode_pembayaran;
        this.status = status;
        this.noResi = noResi;
        this.keterangan = keterangan;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    /**
     * The cart shows only the orders whose phone equals the current user's number; orders under
     * another number are left out.
     */
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getWaktuTgl() {
        return waktuTgl;
    }

    public void setWaktuTgl(String waktuTgl) {
        this.waktuTgl = waktuTgl;
    }

    public String getNamaBarang() {
        return namaBarang;
    }

    public void setNamaBarang(String namaBarang) {
        this.namaBarang = namaBarang;
    }

    public String getGambar() {
        return gambar;
    }

    public void setGambar(String gambar) {
        this.gambar = gambar;
    }

    public String getKondisi() {
        return kondisi;
    }

    public void setKondisi(String kondisi) {
        this.kondisi = kondisi;
    }

    public String getJumlah() {
        // A count as text, such as "2", which the order detail shows as "Jumlah: 2 pcs".
        return jumlah;
    }

    public void setJumlah(String jumlah) {
        this.jumlah = jumlah;
    }

    public String getHarga() {
        return harga;
    }

    public void setHarga(String harga) {
        this.harga = harga;
    }

    public String getWarna() {
        return warna;
    }

    public void setWarna(String warna) {
        this.warna = warna;
    }

    public String getMetode_pembayaran() {
        // With "Transfer dengan ATM", the order detail offers a link to the bank accounts; with
        // "Bayar ditujuan", that link is hidden.
        return metode_pembayaran;
    }

    public void setMetode_pembayaran(String metode_pembayaran) {
        this.metode_pembayaran = metode_pembayaran;
    }

    public String getStatus() {
        // Each status gets its own badge background in the cart list.
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getNoResi() {
        return noResi;
    }

    public void setNoResi(String noResi) {
        this.noResi = noResi;
    }

    public String getKeterangan() {
        return keterangan;
    }

    public void setKeterangan(String keterangan) {
        this.keterangan = keterangan;
    }
}
