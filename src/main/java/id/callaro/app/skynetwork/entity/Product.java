/*
 * A product row of a region's list, stored per region in preferences. Besides the server's code,
 * name, contents, PV and two prices, it keeps the user's count and a status int, saved with the
 * list.
 */
package id.callaro.app.skynetwork.entity;

/**
 * One product of a region's price list with the count and expand state chosen for it.
 */
public class Product {

    int index;
    String kode;
    String nama;
    String isi;
    int pv;
    int hd;
    int hk;
    /**
     * Products with a count above zero are the ones PriceDAO hands to the calculator and ShareDAO
     * sends; emptyList sets every count back to 0.
     */
    int count;
    int status;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getKode() {
        return kode;
    }

    public void setKode(String kode) {
        this.kode = kode;
    }

    public String getNama() {
        return nama;
    }

    public void setNama(String nama) {
        this.nama = nama;
    }

    public String getIsi() {
        return isi;
    }

    public void setIsi(String isi) {
        this.isi = isi;
    }

    public int getPv() {
        return pv;
    }

    public void setPv(int pv) {
        this.pv = pv;
    }

    public int getHd() {
        return hd;
    }

    public void setHd(int hd) {
        this.hd = hd;
    }

    public int getHk() {
        return hk;
    }

    public void setHk(int hk) {
        this.hk = hk;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
