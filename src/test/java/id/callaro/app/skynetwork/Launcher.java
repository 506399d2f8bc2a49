/*
 * Builds the launcher activity and prints its view tree, one line per view, indented two spaces
 * per level. Each line shows the view's id name, and for text views also its text and hint.
 */
package id.callaro.app.skynetwork;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import id.callaro.app.skynetwork.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The README's start command (mvn -q test -Dtest=Launcher): starts the app's launcher activity
 * under Robolectric, with the stub server, and prints what its screen shows.
 */
public class Launcher extends AppTest {

    @Test
    public void start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        print(main.getWindow().getDecorView(), "");
    }

    static void print(View view, String indent) {
        // A view that is not VISIBLE is skipped together with all its children, so hidden or gone
        // sections print nothing.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String line = indent + view.getClass().getSimpleName();
        if (view.getId() != View.NO_ID) {
            // Ids are printed by their resource entry name, for example #inputPassword.
            line += " #" + view.getResources().getResourceEntryName(view.getId());
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            line += " \"" + text.getText() + "\"" + (text.getHint() == null ? "" : " (" + text.getHint() + ")");
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
