/*
 * Checks the entry screens. Without a saved login, the first activity shows the password field
 * with no error and starts nothing. The welcome menu's cards open the five region price lists with
 * their wilayah extra, the tracking, info and article screens, and the cost dialog.
 */
package id.callaro.app.skynetwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import id.callaro.app.skynetwork.activity.ArticleActivity;
import id.callaro.app.skynetwork.activity.InfoActivity;
import id.callaro.app.skynetwork.activity.LacakPaketActivity;
import id.callaro.app.skynetwork.activity.MainActivity;
import id.callaro.app.skynetwork.activity.PricelistActivity;
import id.callaro.app.skynetwork.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class StartTest extends AppTest {

    @Test
    public void passwordScreenStaysWithoutSavedLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertTrue(main.findViewById(R.id.inputPassword).isShown());
        assertEquals(View.GONE, main.findViewById(R.id.errorText).getVisibility());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void savedLoginOpensTheMenuWhoseCardsOpenEachScreen() {
        WelcomeActivity welcome = welcome();

        int[] cards = {R.id.cardWil1, R.id.cardWil2, R.id.cardWil3, R.id.cardWil4, R.id.cardWilJawa};
        // The card and region arrays run in step, so the fifth card passes the region jawa.
        String[] regions = {"1", "2", "3", "4", "jawa"};
        for (int i = 0; i < cards.length; i++) {
            PricelistActivity list = open(welcome, cards[i], PricelistActivity.class);
            assertEquals(regions[i], list.getIntent().getStringExtra("wilayah"));
        }
        open(welcome, R.id.cardLacakPaket, LacakPaketActivity.class);
        open(welcome, R.id.cardInfoWil, InfoActivity.class);
        // built in LacakPaketTest only: Picasso's one instance keeps the threads of the first test
        welcome.findViewById(R.id.cardJenjangKarir).performClick();
        // Only the started intent's target class is checked, so the article activity is never
        // built here.
        assertEquals(ArticleActivity.class.getName(),
                shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());

        welcome.findViewById(R.id.cardCekOngkir).performClick();
        // The cost card shows a dialog instead of starting an activity.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.inputAsal).isShown());
    }
}
