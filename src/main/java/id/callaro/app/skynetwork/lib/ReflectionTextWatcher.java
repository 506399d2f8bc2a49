/*
 * Removes every TextWatcher from an EditText by reflection. findField walks the class and its
 * superclasses for a field named mListeners, and removeAll clears the list it holds in place, so
 * later text changes notify no watcher.
 */
package id.callaro.app.skynetwork.lib;

import android.text.TextWatcher;
import android.widget.EditText;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class ReflectionTextWatcher {
    @SuppressWarnings("unchecked")
    public static void removeAll(EditText textview) {
        Class<?> object = textview.getClass();
        try {
            Field listenerField = findField("mListeners", object);
            if (null != listenerField) {
                listenerField.setAccessible(true);
                ArrayList<TextWatcher> listenerList = (ArrayList<TextWatcher>) listenerField.get(textview);
                if (null != listenerList) {
                    listenerList.clear();
                }
            }
        } catch (Exception e) {
            // Any reflection failure is only printed, which leaves the watchers attached.
            e.printStackTrace();
        }
    }

    private static Field findField(String name, Class<?> object) {
        for (Field f : object.getDeclaredFields()) {
            if (f.getName().equals(name))
                return f;
        }
        // The search stops at Object, whose superclass is null.
        if (object.getSuperclass() != null)
            return findField(name, object.getSuperclass());
        return null;
    }
}
