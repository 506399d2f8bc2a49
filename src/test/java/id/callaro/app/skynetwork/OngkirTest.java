/*
 * Covers shipping cost, sharing and failed requests. From the calculator, the input dialog leads
 * to a service dialog, and the chosen row sets the cost, the courier and both pay totals. From the
 * welcome menu, the same input leads to CekOngkirActivity instead. The helpers chain together:
 * cekOngkir finds the dialog's positive button, serviceDialogAfter and resultAfter click it and
 * wait for the next dialog or started activity, and service picks one row inside a courier card.
 */
package id.callaro.app.skynetwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import id.callaro.app.skynetwork.activity.CalculatorActivity;
import id.callaro.app.skynetwork.activity.CekOngkirActivity;
import id.callaro.app.skynetwork.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class OngkirTest extends AppTest {

    static void type(Dialog dialog, int id, String text) {
        ((TextView) dialog.findViewById(id)).setText(text);
    }

    static Button cekOngkir(Dialog dialog) {
        // Every input dialog here is an AlertDialog whose positive button sends the request.
        return ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
    }

    /** The service row at position of the courier at kurir in the service list of dialog. */
    static View service(Dialog dialog, int kurir, int position) {
        View card = item((RecyclerView) dialog.findViewById(R.id.recyclerView), kurir);
        // Service rows are read by index as the direct children of the card's listServices group.
        return ((android.view.ViewGroup) card.findViewById(R.id.listServices)).getChildAt(position);
    }

    static Dialog serviceDialogAfter(final Dialog input) {
        cekOngkir(input).performClick();
        // Both checks are needed because the progress dialog shown after the click is also newer
        // than input but has no recyclerView.
        waitFor(() -> ShadowDialog.getLatestDialog() != input
                && ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView) != null);
        return ShadowDialog.getLatestDialog();
    }

    static CekOngkirActivity resultAfter(final WelcomeActivity welcome, Dialog input) {
        cekOngkir(input).performClick();
        // From the welcome menu the result opens as a started activity rather than a dialog, so
        // the wait watches the queued starts.
        waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        return open(welcome, new View(welcome), CekOngkirActivity.class);
    }

    @Test
    public void domesticCostIsAddedToThePayTotalsAndCanBeRemoved() {
        CalculatorActivity calculator = calculator();
        calculator.findViewById(R.id.hargaOngkir).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        // The button stays disabled until origin, destination and weight are all filled.
        assertFalse(cekOngkir(input).isEnabled());
        type(input, R.id.inputAsal, "Jakarta Pusat");
        type(input, R.id.inputTujuan, "Kota Denpasar");
        assertFalse(cekOngkir(input).isEnabled());
        type(input, R.id.inputBerat, "1500");
        assertTrue(cekOngkir(input).isEnabled());

        Dialog services = serviceDialogAfter(input);
        assertEquals("Kota Denpasar", text(services.findViewById(android.R.id.content), R.id.tujuan));
        View reg = service(services, 0, 0);
        assertEquals("REG", text(reg, R.id.service));
        // Costs are shown with dots between thousands, so 54000 appears as Rp 54.000.
        assertEquals("Rp 54.000", text(reg, R.id.cost));
        reg.performClick();

        assertFalse(services.isShowing());
        assertEquals("54.000,-", text(calculator, R.id.hargaOngkir));
        assertEquals("JNE, REG", text(calculator, R.id.kurir));
        // The cost is added to both totals: 250.000 + 54.000 = 304.000 for HK and 205.000 + 54.000
        // = 259.000 for HD. The base figures are the calculator's totals without shipping, as
        // PricelistTest shows.
        assertEquals("304.000,-", text(calculator, R.id.totalBayarHK));
        assertEquals("259.000,-", text(calculator, R.id.totalBayarHD));
        assertEquals(View.VISIBLE, calculator.findViewById(R.id.layoutTotalBayarHD).getVisibility());

        calculator.findViewById(R.id.hargaOngkir).performClick();
        AlertDialog remove = (AlertDialog) ShadowDialog.getLatestDialog();
        // A second click on a filled cost asks to remove it instead of opening the input dialog.
        assertEquals("Hapus ongkir?", text(remove.findViewById(android.R.id.content), android.R.id.message));
        remove.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Confirming the removal is expected to end the calculator activity.
        assertTrue(calculator.isDestroyed());
    }

    @Test
    public void internationalRouteListsItsServicesAndTextOutsideTheListSendsNothing() {
        CalculatorActivity calculator = calculator();
        calculator.findViewById(R.id.hargaOngkir).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        // Choosing the international radio button shows groupInter with its separate origin and
        // destination fields.
        input.findViewById(R.id.radioInter).performClick();
        assertEquals(View.VISIBLE, input.findViewById(R.id.groupInter).getVisibility());
        type(input, R.id.inputAsalInter, "Jakarta");
        type(input, R.id.inputTujuanInter, "Atlantis");
        type(input, R.id.inputBerat, "500");
        cekOngkir(input).performClick();
        idle();
        // Atlantis is not in the destination list, so the click sends nothing: the input dialog is
        // still the latest and no progress dialog appeared.
        assertSame(input, ShadowDialog.getLatestDialog());

        type(input, R.id.inputTujuanInter, "Jepang");
        View express = service(serviceDialogAfter(input), 0, 0);
        assertEquals("Rp 1.000.000", text(express, R.id.cost));
        express.performClick();
        assertEquals("DHL, EXPRESS", text(calculator, R.id.kurir));
        // 1.250.000 is the 250.000 HK base plus the 1.000.000 express cost.
        assertEquals("1.250.000,-", text(calculator, R.id.totalBayarHK));
    }

    @Test
    public void menuCekOngkirShowsTheResultOfEitherRouteAndRemembersTheOrigin() {
        WelcomeActivity welcome = welcome();
        welcome.findViewById(R.id.cardCekOngkir).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        input.findViewById(R.id.inputAsal).requestFocus();
        type(input, R.id.inputAsal, "Kota Bandung");
        input.findViewById(R.id.inputTujuan).requestFocus();
        type(input, R.id.inputTujuan, "Kota Makassar");
        type(input, R.id.inputBerat, "2000");
        CekOngkirActivity result = resultAfter(welcome, input);
        assertEquals("Kota Bandung", text(result, R.id.asal));
        assertEquals("2000", text(result, R.id.berat));
        RecyclerView services = (RecyclerView) result.findViewById(R.id.recyclerView);
        View tiki = item(services, 1);
        assertEquals("TIKI", text(tiki, R.id.kurir));
        assertEquals("Rp 56.000", text(tiki, R.id.cost));
        assertEquals("Est. 4 hari", text(tiki, R.id.est));
        // Rebinding must not add the services a second time, so the first card still has exactly
        // two rows.
        services.getAdapter().notifyDataSetChanged();
        assertEquals(2, ((ViewGroup) item(services, 0).findViewById(R.id.listServices)).getChildCount());

        welcome.findViewById(R.id.cardCekOngkir).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        // The second dialog opens with the earlier origin already filled in.
        assertEquals("Kota Bandung", text(again.findViewById(android.R.id.content), R.id.inputAsal));

        again.findViewById(R.id.radioInter).performClick();
        type(again, R.id.inputAsalInter, "Jakarta");
        type(again, R.id.inputTujuanInter, "Singapura");
        type(again, R.id.inputBerat, "500");
        CekOngkirActivity inter = resultAfter(welcome, again);
        assertEquals("Singapura", text(inter, R.id.tujuan));
        assertEquals("DHL", text(item((RecyclerView) inter.findViewById(R.id.recyclerView), 0), R.id.kurir));
    }

    @Test
    public void shareSendsTheCalculationAndSharesTheLinkWithTheKey() {
        CalculatorActivity calculator = calculator();
        menu(calculator).performIdentifierAction(R.id.actionShare, 0);
        waitFor(() -> shadowOf(calculator).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(calculator).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The share text ends with the link, whose key is eight lower-case hex characters.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).matches("(?s).*https://links\\.example/s/[0-9a-f]{8}$"));
    }

    @Test
    public void failedShareClosesItsProgressDialogAndSaysSo() {
        CalculatorActivity calculator = calculator();
        // Port 1 on the loopback address makes the link request fail. The progress dialog must
        // then close, and no chooser may start.
        System.setProperty("skynetwork.server", "http://127.0.0.1:1/");
        menu(calculator).performIdentifierAction(R.id.actionShare, 0);
        final Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        waitFor(() -> !progress.isShowing());
        assertNull(shadowOf(calculator).getNextStartedActivity());
        assertEquals("Gagal membuat link share. Periksa koneksi internet anda", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedRequestShowsTheInputDialogAgain() {
        CalculatorActivity calculator = calculator();
        System.setProperty("skynetwork.server", "http://127.0.0.1:1/");
        calculator.findViewById(R.id.hargaOngkir).performClick();
        final Dialog input = ShadowDialog.getLatestDialog();
        type(input, R.id.inputAsal, "Jakarta Pusat");
        type(input, R.id.inputTujuan, "Kota Bandung");
        type(input, R.id.inputBerat, "100");
        cekOngkir(input).performClick();
        // The progress dialog is a separate dialog, so the input dialog must be shown again after
        // the failure, and hargaOngkir keeps its label.
        final Dialog progress = ShadowDialog.getLatestDialog();
        assertNotSame(input, progress);
        waitFor(() -> !progress.isShowing());
        assertTrue(input.isShowing());
        assertEquals("Cek Ongkir", text(calculator, R.id.hargaOngkir));
    }
}
