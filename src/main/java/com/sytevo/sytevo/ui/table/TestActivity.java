/*
 * Shows the activity_table_restaurant_details layout in a plain Activity with no injection, view
 * binding or other behavior.
 */
package com.sytevo.sytevo.ui.table;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.sytevo.sytevo.R;

public class TestActivity extends Activity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_table_restaurant_details);
    }

}
