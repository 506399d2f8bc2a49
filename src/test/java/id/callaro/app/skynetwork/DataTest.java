/*
 * Checks that the welcome screen shows the last data update time. A second welcome screen whose
 * download fails hides its loading view and shows the failure toast. It keeps the earlier time,
 * and its region 2 price list still shows the stored rows.
 */
package id.callaro.app.skynetwork;

import static org.junit.Assert.assertEquals;

import android.view.View;

import id.callaro.app.skynetwork.activity.PricelistActivity;
import id.callaro.app.skynetwork.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class DataTest extends AppTest {

    @Test
    public void downloadFillsThePriceListAndAFailedOneKeepsIt() {
        WelcomeActivity welcome = welcome();
        assertEquals("Terakhir update data: 01-12-2026 08:00", text(welcome, R.id.textDataLastUpdate));

        // Port 1 on the loopback address is set as the server so that the next activity's download
        // fails.
        System.setProperty("skynetwork.server", "http://127.0.0.1:1/");
        final WelcomeActivity offline = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        waitFor(() -> offline.findViewById(R.id.textLoading).getVisibility() == View.GONE);
        assertEquals("Gagal update data. Periksa koneksi internet anda", ShadowToast.getTextOfLatestToast());
        assertEquals("Terakhir update data: 01-12-2026 08:00", text(offline, R.id.textDataLastUpdate));

        View row = item(open(offline, R.id.cardWil2, PricelistActivity.class), 1);
        assertEquals("SN02", text(row, R.id.kode));
        assertEquals("Kopi Ginseng", text(row, R.id.nama_produk));
        assertEquals("41.000", text(row, R.id.hd));
        assertEquals("51.000", text(row, R.id.hk));
        assertEquals("10.000", text(row, R.id.profit));
    }
}
