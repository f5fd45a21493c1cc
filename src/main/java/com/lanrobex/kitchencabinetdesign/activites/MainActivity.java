/*
 * Launcher screen listing the categories string array. A tap starts GirdViewActivity with the
 * tapped category's text under the extra key1. Back starts Recommend, then closes this screen.
 */
package com.lanrobex.kitchencabinetdesign.activites;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lanrobex.kitchencabinetdesign.R;

/**
 * The launcher: the five categories; a tap opens GirdViewActivity with the category in "key1".
 */
public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Declared final so the click listener can index it. The ArrayAdapter shows the array in
        // order, so a list position equals the array index; for example, position 3 gives the
        // fourth entry, "Open Kitchen Cabinet".
        final String[] categories = getResources().getStringArray(R.array.categories);
        ListView listView = findViewById(R.id.list_view);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, categories));
        //---- click listener
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent i = new Intent(MainActivity.this, GirdViewActivity.class);
                // The category name itself travels, not its position.
                i.putExtra("key1", categories[position]);
                startActivity(i);
            }
        });
    }
    //---- back press opens the recommended apps and closes this screen
    @Override
    public void onBackPressed() {
        // Recommend is started first, then super.onBackPressed finishes this activity, so
        // Recommend is the screen left showing.
        startActivity(new Intent(MainActivity.this, Recommend.class));
        super.onBackPressed();
    }
}
