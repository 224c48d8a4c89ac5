/*
 * Shows return and service contact details under a toolbar whose back arrow finishes the activity.
 * The phone and mail texts are underlined so they read as links. Tapping the phone opens the
 * dialer with the number filled in, and tapping the mail opens a mail app through a mailto
 * address.
 */
package com.cyvato.digitalnow.market;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.cyvato.digitalnow.BaseActivity;
import com.cyvato.digitalnow.R;

public class ReturnInfoActivity extends BaseActivity {

    Toolbar toolbar;
    TextView servicePhone;
    TextView serviceMail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_info);

        toolbar = findViewById(R.id.toolbar);
        servicePhone = findViewById(R.id.service_phone);
        serviceMail = findViewById(R.id.service_mail);

        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(v -> finish());

        servicePhone.setText("(02)5555-0100");
        // OR-ing keeps the existing paint flags and adds only the underline.
        servicePhone.setPaintFlags(servicePhone.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        servicePhone.setOnClickListener(v -> {
            // ACTION_DIAL only fills in the dialer and places no call, so no call permission is
            // needed.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:(02)5555-0100"));
            startActivity(intent);
        });

        serviceMail.setText("service@shop.example");
        serviceMail.setPaintFlags(serviceMail.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        serviceMail.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("mailto:service@shop.example"));
            // SENDTO throws ActivityNotFoundException when no app handles mailto; catching it
            // makes the tap do nothing instead of crashing.
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No email app is installed, so there is nothing to open.
            }
        });
    }
}
