/*
 * Shows CustomCruiseDialog built two ways. With a theme and a layout id, the layout's text1 view
 * is found once the dialog is shown. With a theme only, content set by the caller is placed in the
 * window's content frame.
 */
package com.allarix.wisdomwater.dialog;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomCruiseDialogTest {
    @Test
    public void showsTheLayoutItIsGiven() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomCruiseDialog dialog = new CustomCruiseDialog(activity, 0, android.R.layout.simple_list_item_1);
        dialog.show();
        assertTrue(dialog.isShowing());
        assertTrue(dialog.findViewById(android.R.id.text1) instanceof TextView);

        // Without a layout the dialog keeps the theme and shows the content that its caller sets.
        CustomCruiseDialog themed = new CustomCruiseDialog(activity, android.R.style.Theme_Dialog);
        TextView content = new TextView(activity);
        themed.setContentView(content);
        themed.show();
        assertTrue(themed.isShowing());
        // Reference check that the caller's view is a direct child of the android.R.id.content
        // frame.
        assertTrue(content.getParent() == themed.findViewById(android.R.id.content));
    }
}
