package com.cyvato.digitalnow.market;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.cyvato.digitalnow.BaseActivity;
import com.cyvato.digitalnow.R;

/**
 * Payment and shipment terms, opened from the goods detail. The goods' own shipment note comes in
 * the optional "shipment" extra and is shown under the general terms only when there is one.
 */
public class PaymentShipmentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_shipment);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.title_activity_payment_shipment);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(v -> finish());

        String shipment = getIntent().getStringExtra("shipment");
        if (shipment != null && shipment.length() > 0) {
            ((TextView) findViewById(R.id.shipment_instructions)).setText(shipment);
            findViewById(R.id.shipment_instructions_area).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.shipment_instructions_area).setVisibility(View.GONE);
        }
    }
}
