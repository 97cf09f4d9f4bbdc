package com.tallato.hindi;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The launcher: lists the conversions in the order of ConverterActivity's TYPE_ constants, so an
 * item's position is its type.
 */
public class MainActivity extends ListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setListAdapter(ArrayAdapter.createFromResource(this, R.array.conversions,
                android.R.layout.simple_list_item_1));
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        ConverterActivity.start(this, position);
    }
}
