package com.lanrobex.kitchencabinetdesign.activites;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host, as Android does when its icon is tapped, and prints what the
 * launcher shows. Not a test: the README runs it with mvn test -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.lanrobex.kitchencabinetdesign", MainActivity.class.getName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        System.out.println(activity.getTitle());
        ListView listView = activity.findViewById(com.lanrobex.kitchencabinetdesign.R.id.list_view);
        for (int i = 0; i < listView.getCount(); i++) {
            System.out.println("  " + listView.getItemAtPosition(i));
        }
    }
}
