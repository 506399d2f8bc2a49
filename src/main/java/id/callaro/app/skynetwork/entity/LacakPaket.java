/*
 * Holds one tracking answer as Gson reads it: the waybill and courier code that together identify
 * it in LacakPaketDAO, the courier's display name, service, sender, receiver, status, route and
 * its list of manifest steps.
 */
package id.callaro.app.skynetwork.entity;

import java.util.List;

/**
 * The tracking record of a waybill ("resi") at a courier, as the server answers it.
 */
public class LacakPaket {

    String resi;
    /**
     * The courier code; together with resi it identifies the record, while kurirName is the text
     * for display.
     */
    String kurir;
    String kurirName;
    String serviceCode;
    String pengirim;
    String penerima;
    String status;
    String asal;
    String tujuan;
    String diterima;
    /**
     * Null when the answer has no listManifest field.
     */
    List<Manifest> listManifest;

    public String getResi() {
        return resi;
    }

    public String getKurir() {
        return kurir;
    }

    public String getKurirName() {
        return kurirName;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public String getPengirim() {
        return pengirim;
    }

    public String getPenerima() {
        return penerima;
    }

    public String getStatus() {
        return status;
    }

    public String getAsal() {
        return asal;
    }

    public String getTujuan() {
        return tujuan;
    }

    public String getDiterima() {
        return diterima;
    }

    public List<Manifest> getListManifest() {
        return listManifest;
    }
}
