/*
 * Base for Robolectric tests that drive the real activities against a local HTTP stub. Before each
 * test it starts the stub once per JVM on a free port with a temp copy of the data file, and
 * points Api at it through the system property. welcome() passes the login screen with a saved
 * login, and open() clicks a view and builds the activity from the intent that click started.
 * waitFor() lets network answers reach the main looper, while item() and findText() locate rows
 * and labels in a laid-out view tree.
 */
package id.callaro.app.skynetwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import id.callaro.app.skynetwork.activity.CalculatorActivity;
import id.callaro.app.skynetwork.activity.MainActivity;
import id.callaro.app.skynetwork.activity.PricelistActivity;
import id.callaro.app.skynetwork.activity.WelcomeActivity;
import id.callaro.app.skynetwork.dao.Model;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs the app against the stub server (stubs/StubServer.java) on a copy of its data file.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Static, so the stub and its data file last across test classes in one JVM; null means the
     * stub has not started yet.
     */
    static Path dataFile;
    static int port;

    @Before
    public void startStub() throws Exception {
        if (dataFile == null) {
            // The stub gets a temp copy, so stubs/data.json on disk is only read.
            dataFile = Files.createTempFile("stub-data", ".json");
            Files.copy(Paths.get("stubs/data.json"), dataFile, StandardCopyOption.REPLACE_EXISTING);
            // Found by name through reflection, so StubServer only has to be on the test
            // classpath; port 0 lets the system pick a free port, which is read back just below.
            HttpServer server = (HttpServer) Class.forName("StubServer")
                    .getMethod("start", int.class, Path.class).invoke(null, 0, dataFile);
            port = server.getAddress().getPort();
        }
        // Set before every test because Api reads the property on each request.
        System.setProperty("skynetwork.server", "http://127.0.0.1:" + port + "/");
    }

    /**
     * The menu as the app reaches it: the password screen, passed with the saved login that a
     * right password writes, after the download ended.
     */
    static WelcomeActivity welcome() {
        new Model(RuntimeEnvironment.getApplication()).saveBoolean("login", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The menu is built from the intent that MainActivity started during its setup.
        final WelcomeActivity welcome = Robolectric
                .buildActivity(WelcomeActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // textLoading turns GONE only in showLastUpdate, so this waits for the download's success
        // or error answer.
        waitFor(() -> welcome.findViewById(R.id.textLoading).getVisibility() == View.GONE);
        return welcome;
    }

    /**
     * The calculator of region 1 with one SN01 and three SN02 chosen in its price list.
     */
    static CalculatorActivity calculator() {
        PricelistActivity list = open(welcome(), R.id.cardWil1, PricelistActivity.class);
        item(list, 0).findViewById(R.id.btnAdd).performClick();
        View second = item(list, 1);
        for (int i = 0; i < 3; i++) {
            second.findViewById(R.id.btnAdd).performClick();
        }
        // The calculate button is found by its label rather than by an id.
        return open(list, findText(list, "Hitung!"), CalculatorActivity.class);
    }

    static <T extends Activity> T open(Activity from, int id, Class<T> type) {
        return open(from, from.findViewById(id), type);
    }

    static <T extends Activity> T open(Activity from, View clicked, Class<T> type) {
        clicked.performClick();
        // Runs the click's posted work so the started intent is recorded before it is read.
        idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails the test when the click opened a different activity; if no activity started, the
        // intent is null and this line throws.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets the main looper take the answers of other threads until condition holds; the clock
     * moves on too, for their delayed messages.
     */
    static void waitFor(BooleanSupplier condition) {
        // At most 1500 rounds of 20 ms, about 30 seconds of real and virtual time, before the
        // assertion fails.
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            try {
                // The real sleep gives the Volley network thread time to post its answer.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The options menu, built as the action bar builds it. */
    static Menu menu(AppCompatActivity activity) {
        MenuBuilder menu = new MenuBuilder(activity);
        // Only onCreateOptionsMenu runs, not onPrepareOptionsMenu, so any items that method
        // changes keep their inflated state.
        activity.onCreateOptionsMenu(menu);
        return menu;
    }

    /** The row view at position of the activity's list, after a layout pass. */
    static View item(Activity activity, int position) {
        return item((RecyclerView) activity.findViewById(R.id.price_list), position);
    }

    static View item(RecyclerView list, int position) {
        // Lets pending adapter updates run before the layout pass.
        idle();
        // Measured at a fixed 1080 by 5000 pixels so enough rows are laid out to have view
        // holders; a position outside that area gives no holder, and the call below throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static View findText(Activity activity, String text) {
        idle();
        return findText(activity.getWindow().getDecorView(), text);
    }

    /** The first view under root that shows text, or null. */
    static View findText(View root, String text) {
        // Exact, case-sensitive match on the shown text; the search goes depth first in child
        // order.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
