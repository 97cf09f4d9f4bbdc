package com.tallato.hindi;

import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Does the device's part for the README's start command (its name keeps it out of the test suite):
 * opens the launcher, picks conversion -Dtype, types -Dtext into editor1, presses convert and prints
 * both editors.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        ListView list = Robolectric.setupActivity(MainActivity.class).getListView();
        shadowOf(list).performItemClick(Integer.getInteger("type", 0));
        ConverterActivity activity = Robolectric.buildActivity(ConverterActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        EditText editor1 = activity.findViewById(R.id.editor1);
        editor1.setText(System.getProperty("text", ""));
        activity.findViewById(R.id.button).performClick();
        System.out.println("editor1: " + editor1.getText());
        System.out.println("editor2: " + ((EditText) activity.findViewById(R.id.editor2)).getText());
    }
}
