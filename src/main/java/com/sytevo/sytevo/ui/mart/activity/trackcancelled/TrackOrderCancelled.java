/*
 * Shows the activity_track_order_cancelled layout and nothing more; it has no injected fields,
 * bound views or behaviour beyond creation.
 */
package com.sytevo.sytevo.ui.mart.activity.trackcancelled;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.sytevo.sytevo.R;

public class TrackOrderCancelled extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track_order_cancelled);
    }
}
