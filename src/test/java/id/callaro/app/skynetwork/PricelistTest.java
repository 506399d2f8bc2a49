/*
 * Checks the price list. Cards expand to their details, and add, remove and typed counts are
 * stored per region and shown again on reopening. Search filters rows while keeping counts, clear
 * resets them, and the calculator totals the chosen products. globalLayoutListeners reads a
 * private ViewTreeObserver list by reflection to show that rebinding rows adds no layout
 * listeners.
 */
package id.callaro.app.skynetwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.Menu;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import id.callaro.app.skynetwork.activity.CalculatorActivity;
import id.callaro.app.skynetwork.activity.PricelistActivity;
import id.callaro.app.skynetwork.activity.WelcomeActivity;
import id.callaro.app.skynetwork.dao.PriceDAO;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class PricelistTest extends AppTest {

    @Test
    public void cardsExpandAndCountsAreSavedForTheRegion() {
        WelcomeActivity welcome = welcome();
        PricelistActivity list = open(welcome, R.id.cardWilJawa, PricelistActivity.class);
        View first = item(list, 0);
        assertEquals("98.000", text(first, R.id.hk));

        // A click on the card opens its details, and btnDetail closes them again.
        first.findViewById(R.id.cardView).performClick();
        assertEquals(View.VISIBLE, first.findViewById(R.id.layoutDetail).getVisibility());
        assertEquals("250 ml", text(first, R.id.isi));
        first.findViewById(R.id.btnDetail).performClick();
        assertEquals(View.GONE, first.findViewById(R.id.layoutDetail).getVisibility());

        first.findViewById(R.id.btnAdd).performClick();
        first.findViewById(R.id.btnAdd).performClick();
        first.findViewById(R.id.btnRemove).performClick();
        // Add, add, then remove leaves 1.
        assertEquals("1", text(first, R.id.count));
        EditText typed = (EditText) item(list, 2).findViewById(R.id.count);
        typed.requestFocus();
        // An emptied count field counts as 0, so one add gives 1.
        typed.setText("");
        item(list, 2).findViewById(R.id.btnAdd).performClick();
        assertEquals("1", typed.getText().toString());
        typed.setText("4");
        // The summary counts every chosen item of the region: 1 on the first row plus 4 typed on
        // the third makes 5.
        assertTrue(findText(list, "5 item dipilih").isShown());

        View again = item(open(welcome, R.id.cardWilJawa, PricelistActivity.class), 2);
        assertEquals("4", text(again, R.id.count));
        // The typed count survives reopening the same region and keeps the remove button visible.
        // Region 1's third row stays at 0.
        assertEquals(View.VISIBLE, again.findViewById(R.id.btnRemove).getVisibility());
        assertEquals("0", text(item(open(welcome, R.id.cardWil1, PricelistActivity.class), 2), R.id.count));
    }

    @Test
    public void searchFiltersByNameOrCodeAndClearResetsTheWholeList() {
        PricelistActivity list = open(welcome(), R.id.cardWil1, PricelistActivity.class);
        item(list, 0).findViewById(R.id.btnAdd).performClick();
        Menu menu = menu(list);
        SearchView search = (SearchView) menu.findItem(R.id.actionSearch).getActionView();
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.price_list);

        search.setQuery("teh", false);
        // teh matches one product by name, SN04. Below, sn0 matches four by code, so the filter
        // ignores case.
        assertEquals(1, rows.getAdapter().getItemCount());
        View teh = item(rows, 0);
        assertEquals("SN04", text(teh, R.id.kode));
        teh.findViewById(R.id.btnAdd).performClick();
        assertTrue(findText(list, "2 item dipilih").isShown());
        search.setQuery("sn0", false);
        assertEquals(4, rows.getAdapter().getItemCount());
        // A count set while the list is filtered stays on its row when the filter widens.
        assertEquals("1", text(item(rows, 3), R.id.count));

        menu.performIdentifierAction(R.id.actionClear, 0);
        assertEquals("0", text(item(rows, 0), R.id.count));
        // Clear also empties the calculator list stored for region 1, and the Hitung! text no
        // longer appears.
        assertEquals(0, new PriceDAO(RuntimeEnvironment.getApplication()).getCalculatorList("1").size());
        assertNull(findText(list, "Hitung!"));
    }

    static int globalLayoutListeners(View view) throws Exception {
        // mOnGlobalLayoutListeners is private, so both the field and its type's size method are
        // reached by reflection.
        Field field = ViewTreeObserver.class.getDeclaredField("mOnGlobalLayoutListeners");
        field.setAccessible(true);
        Method size = field.getType().getDeclaredMethod("size");
        size.setAccessible(true);
        return (int) size.invoke(field.get(view.getViewTreeObserver()));
    }

    @Test
    public void calculatorTotalsTheChosenProductsAndClearResetsTheRegion() throws Exception {
        CalculatorActivity calculator = calculator();
        View second = item(calculator, 1);
        assertEquals("SN02", text(second, R.id.kode));
        assertEquals("X 3", text(second, R.id.jumlahHK));
        // SN02 is chosen 3 times. That gives 3 × 50.000 = 150.000 HK and 3 × 40.000 = 120.000 HD,
        // a profit of 150.000 − 120.000 = 30.000, and 3 × 5 = 15 PV.
        assertEquals("150.000,-", text(second, R.id.hargaTotalHK));
        assertEquals("120.000,-", text(second, R.id.hargaTotalHD));
        assertEquals("30.000,-", text(second, R.id.hargaTotalProfit));
        assertEquals("15", text(second, R.id.totalPV));
        assertEquals("250.000,-", text(calculator, R.id.totalHK));
        assertEquals("205.000,-", text(calculator, R.id.totalHD));
        assertEquals("45.000,-", text(calculator, R.id.totalProfit));
        assertEquals("25", text(calculator, R.id.totalAllPV));
        RecyclerView rows = (RecyclerView) calculator.findViewById(R.id.price_list);
        // The listener count is taken after one layout pass. It must be the same after the rows
        // are rebound and laid out again.
        rows.getViewTreeObserver().dispatchOnGlobalLayout();
        int listeners = globalLayoutListeners(rows);
        rows.getAdapter().notifyDataSetChanged();
        item(calculator, 1);
        rows.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(listeners, globalLayoutListeners(rows));

        menu(calculator).performIdentifierAction(R.id.actionClear, 0);
        // Clear in the calculator finishes the activity and empties region 1's stored list.
        assertTrue(calculator.isFinishing());
        assertEquals(0, new PriceDAO(RuntimeEnvironment.getApplication()).getCalculatorList("1").size());
    }
}
