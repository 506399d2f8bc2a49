/*
 * Exercises the waybill tracking screens and the info and article pages that show stored HTML. The
 * tracking cases cover adding a waybill through the dialog, the detail screen with its manifest
 * rows and receiver, deleting and clearing stored waybills, and refreshing after the tracking data
 * changes. The static add and list helpers are shared by the tests. add must be called on an open
 * LacakPaketActivity and returns its dialog so the caller can check what happens next.
 */
package id.callaro.app.skynetwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;

import id.callaro.app.skynetwork.activity.ArticleActivity;
import id.callaro.app.skynetwork.activity.InfoActivity;
import id.callaro.app.skynetwork.activity.LacakPaketActivity;
import id.callaro.app.skynetwork.activity.LacakPaketDetailActivity;
import id.callaro.app.skynetwork.activity.WelcomeActivity;

import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LacakPaketTest extends AppTest {

    /** Adds a waybill through the add dialog; returns the dialog. */
    static Dialog add(final LacakPaketActivity activity, int kurir, String resi) {
        // The dialog is taken as the latest one shown, so this click must be what opens it.
        activity.findViewById(R.id.btnAdd).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View pilih = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
        assertFalse(pilih.isEnabled());
        ((Spinner) dialog.findViewById(R.id.spinnerKurir)).setSelection(kurir);
        EditText input = (EditText) dialog.findViewById(R.id.inputNomorResi);
        input.setText(resi);
        // The field upper-cases what is typed, so jne0001 reads back as JNE0001.
        assertEquals(resi.toUpperCase(), input.getText().toString());
        assertTrue(pilih.isEnabled());
        // The lookup answers later. Callers therefore wait for either a started activity (found)
        // or the dialog showing again (not found).
        pilih.performClick();
        return dialog;
    }

    static RecyclerView list(LacakPaketActivity activity) {
        return (RecyclerView) activity.findViewById(R.id.listLacakPaket);
    }

    @Test
    public void addedWaybillIsStoredListedAndOpensItsDetail() {
        final LacakPaketActivity activity = open(welcome(), R.id.cardLacakPaket, LacakPaketActivity.class);
        add(activity, 1, "jne0001");
        // The detail start is queued asynchronously after the lookup, so the test waits until it
        // is there before opening it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        LacakPaketDetailActivity detail = open(activity, new View(activity), LacakPaketDetailActivity.class);
        // Opened straight after adding, the detail carries needRefresh false. Opening it from the
        // stored row below carries true.
        assertFalse(detail.getIntent().getBooleanExtra("needRefresh", true));
        assertEquals("JNE0001", text(detail, R.id.textNoresi));
        assertEquals("ON PROCESS", text(detail, R.id.textStatus));
        assertEquals(View.GONE, detail.findViewById(R.id.layoutDiterima).getVisibility());
        ViewGroup manifests = (ViewGroup) detail.findViewById(R.id.detailLacakPaket);
        assertEquals("2026-12-02 07:30", text(manifests.getChildAt(0), R.id.textTanggal));
        // The first manifest row shows an empty city, while the second shows its city in brackets.
        assertEquals("", text(manifests.getChildAt(0), R.id.textCity));
        assertEquals("(Jakarta)", text(manifests.getChildAt(1), R.id.textCity));

        View row = item(list(activity), 0);
        assertEquals("JNE - REG", text(row, R.id.textKurir));
        row.findViewById(R.id.cardView).performClick();
        // A click on the stored row asks the detail to refresh, unlike the start that follows
        // adding.
        assertTrue(shadowOf(activity).getNextStartedActivity().getBooleanExtra("needRefresh", false));
    }

    @Test
    public void unknownWaybillBringsTheDialogBack() {
        LacakPaketActivity activity = open(welcome(), R.id.cardLacakPaket, LacakPaketActivity.class);
        // Courier position 2 with number NOPE is expected to find no record, so the dialog comes
        // back and nothing is stored.
        final Dialog dialog = add(activity, 2, "NOPE");
        waitFor(() -> dialog.isShowing());
        assertEquals(0, list(activity).getAdapter().getItemCount());
    }

    @Test
    public void longPressDeletesAndClearEmptiesTheList() {
        final LacakPaketActivity activity = open(welcome(), R.id.cardLacakPaket, LacakPaketActivity.class);
        add(activity, 1, "JNE0001");
        waitFor(() -> list(activity).getAdapter().getItemCount() == 1);
        add(activity, 2, "TIKI777");
        waitFor(() -> list(activity).getAdapter().getItemCount() == 2);
        // The waybill added last sits at position 0, so the list shows the newest first.
        assertEquals("TIKI777", text(item(list(activity), 0), R.id.textNoresi));

        // The long press offers a list whose first entry deletes the row; the count drops right
        // after the click.
        assertTrue(item(list(activity), 0).findViewById(R.id.cardView).performLongClick());
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(1, list(activity).getAdapter().getItemCount());
        assertEquals("JNE0001", text(item(list(activity), 0), R.id.textNoresi));

        menu(activity).performIdentifierAction(R.id.actionClear, 0);
        assertEquals(0, list(activity).getAdapter().getItemCount());
        // A freshly built activity is also empty, which shows the clear reached the stored data
        // and not just the adapter.
        assertEquals(0, list(Robolectric.buildActivity(LacakPaketActivity.class).setup().get()).getAdapter().getItemCount());
    }

    @Test
    public void refreshShowsTheNewStateWithTheReceiverOnceDelivered() throws Exception {
        final LacakPaketActivity activity = open(welcome(), R.id.cardLacakPaket, LacakPaketActivity.class);
        add(activity, 1, "JNE0001");
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        final LacakPaketDetailActivity detail = open(activity, new View(activity), LacakPaketDetailActivity.class);
        // The data file is read as UTF-8 text so that one tracking record's status and receiver
        // fields can be swapped in place.
        String data = new String(Files.readAllBytes(dataFile), "UTF-8");
        try {
            // The searched text must match the file's spacing exactly. Otherwise replace changes
            // nothing and the wait for DELIVERED below fails.
            Files.write(dataFile, data.replace("\"ON PROCESS\", \"asal\": \"JAKARTA\", \"tujuan\": \"BANDUNG\", \"diterima\": \"\"",
                    "\"DELIVERED\", \"asal\": \"JAKARTA\", \"tujuan\": \"BANDUNG\", \"diterima\": \"Budi\"").getBytes("UTF-8"));
            menu(detail).performIdentifierAction(R.id.actionRefresh, 0);
            waitFor(() -> text(detail, R.id.textStatus).equals("DELIVERED"));
        } finally {
            // Restoring in finally puts the original record back even when the wait fails, so
            // later tests still see ON PROCESS.
            Files.write(dataFile, data.getBytes("UTF-8"));
        }
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layoutDiterima).getVisibility());
        assertEquals("Budi", text(detail, R.id.textDiterima));
        // The refresh replaces the manifest rows instead of appending them, so there are still
        // two.
        assertEquals(2, ((ViewGroup) detail.findViewById(R.id.detailLacakPaket)).getChildCount());
    }

    @Test
    public void infoAndArticleShowTheStoredHtmlAndTheImageErrorOffline() {
        WelcomeActivity welcome = welcome();
        InfoActivity info = open(welcome, R.id.cardInfoWil, InfoActivity.class);
        // Both pages show their own last-update text and load stored HTML into the WebView,
        // checked through the last loadData call.
        assertEquals("Terakhir update info  28-11-2026", text(info, R.id.textInfoLastUpdate));
        assertTrue(shadowOf((android.webkit.WebView) info.findViewById(R.id.webView))
                .getLastLoadData().data.contains("<h3>Info wilayah</h3>"));

        // Picasso's content provider is registered before the article screen is built. The
        // article's image load then fails, giving the Image error text and a toast.
        Robolectric.setupContentProvider(PicassoProvider.class);
        final ArticleActivity article = open(welcome, R.id.cardJenjangKarir, ArticleActivity.class);
        assertEquals("Terakhir update artikel:  20-11-2026", text(article, R.id.textArticleLastUpdate));
        assertTrue(shadowOf((android.webkit.WebView) article.findViewById(R.id.webView))
                .getLastLoadData().data.contains("<h3>Jenjang Karir</h3>"));
        waitFor(() -> text(article, R.id.textImageLoading).equals("Image error"));
        assertEquals("Load image error. Periksa koneksi internet anda", ShadowToast.getTextOfLatestToast());
    }
}
