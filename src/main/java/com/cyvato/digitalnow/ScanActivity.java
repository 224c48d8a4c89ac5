/*
 * Barcode capture screen that inserts an app bar above the scanner content. The bar is titled from
 * the "title" extra or a default string, and its back arrow finishes the activity.
 */
package com.cyvato.digitalnow;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.journeyapps.barcodescanner.CaptureActivity;

public class ScanActivity extends CaptureActivity {
    Toolbar toolbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Casts the decor view's first child to a LinearLayout. Adding the app bar at index 0
        // places it above the scanner.
        LinearLayout linearLayout = (LinearLayout) ((ViewGroup)getWindow().getDecorView()).getChildAt(0);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View appbarView = inflater.inflate(R.layout.content_appbar, null);
        toolbar = appbarView.findViewById(R.id.toolbar);
        linearLayout.addView(appbarView,0);

        String title = "";
        if (getIntent().hasExtra("title")) {
            title = getIntent().getStringExtra("title");
        }
        // When the "title" extra is missing or empty, the title falls back to the scanner string.
        if (title.length() > 0) {
            toolbar.setTitle(title);
        } else {
            toolbar.setTitle(R.string.qrcode_scanner);
        }
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(v -> finish());

    }

}
