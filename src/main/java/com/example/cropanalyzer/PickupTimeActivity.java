/*
 * Lets a farmer pick a pickup time of day for one order, saves it into that order's Firestore
 * document, then opens the tracking screen. The order id comes from the "order_id" extra and is
 * passed on to tracking. The picker accepts a time only if it is not earlier than when the picker
 * opened. Confirm writes three dotted fields under the delivery map and stays disabled during the
 * write.
 */
package com.example.cropanalyzer;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class PickupTimeActivity extends BaseActivity {

    TextView txtSelectedTime;
    Button btnConfirm, btnSelectTime;
    FirebaseFirestore db;

    String orderId;
    String selectedTime = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pickup_time);

        txtSelectedTime = findViewById(R.id.txtSelectedTime);
        btnConfirm = findViewById(R.id.btnConfirm);
        btnSelectTime = findViewById(R.id.btnSelectTime);

        db = FirebaseFirestore.getInstance();

        orderId = getIntent().getStringExtra("order_id");

        btnSelectTime.setOnClickListener(v -> openTimePicker());

        btnConfirm.setOnClickListener(v -> confirmPickupTime());
    }

    private void openTimePicker() {

        // now is taken when the picker opens and is the lower bound, while the pick is always set
        // on today's date. For example, opening at 23:30 and choosing 00:15 is rejected.
        Calendar now = Calendar.getInstance();

        TimePickerDialog dialog = new TimePickerDialog(
                this,
                (view, hourOfDay, minute) -> {

                    Calendar selected = Calendar.getInstance();
                    selected.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    selected.set(Calendar.MINUTE, minute);

                    // Prevent past time
                    if (selected.before(now)) {
                        Toast.makeText(this, "Please select a future time", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    selectedTime = formatTime(hourOfDay, minute);

                    txtSelectedTime.setText("Pickup Time: " + selectedTime);
                    // confirmPickupTime still rejects an empty selection on its own.
                    btnConfirm.setEnabled(true);
                },
                now.get(Calendar.HOUR_OF_DAY),
                now.get(Calendar.MINUTE),
                false
        );

        dialog.show();
    }

    private void confirmPickupTime() {

        if (selectedTime.isEmpty()) {
            Toast.makeText(this, "Please select pickup time", Toast.LENGTH_SHORT).show();
            return;
        }

        // Disabled before the write so repeated taps cannot send overlapping updates; re-enabled
        // only on failure.
        btnConfirm.setEnabled(false);

        // The order lives under the signed-in farmer: orders/{uid}/user_orders/{orderId}.
        DocumentReference orderRef = db.collection("orders")
                .document(FirebaseAuth.getInstance().getCurrentUser().getUid())
                .collection("user_orders").document(orderId);

        Map<String, Object> deliveryUpdate = new HashMap<>();
        // Dotted keys make update change just these entries inside the delivery map and keep its
        // other entries. Firestore's update fails when the document does not exist.
        deliveryUpdate.put("delivery.pickup_time", selectedTime);
        deliveryUpdate.put("delivery.pickupConfirmed", true);
        // Epoch milliseconds from the device clock, not a server timestamp.
        deliveryUpdate.put("delivery.pickupConfirmedAt", System.currentTimeMillis());

        orderRef.update(deliveryUpdate)
                .addOnSuccessListener(unused -> {

                    Toast.makeText(this, "Pickup time confirmed", Toast.LENGTH_SHORT).show();

                    // Go to tracking page
                    Intent intent = new Intent(this, FarmerOrderTrackingActivity.class);
                    intent.putExtra("order_id", orderId);
                    startActivity(intent);
                    // finish removes this screen, so Back from tracking does not return to the
                    // picker.
                    finish();
                })
                .addOnFailureListener(e -> {
                    btnConfirm.setEnabled(true);
                    Toast.makeText(this, "Failed to confirm time. Try again", Toast.LENGTH_SHORT).show();
                });
    }

    /**
     * Only the hour and minute come from the arguments. For example, 14 and 5 give "02:05"
     * followed by the locale's PM marker.
     */
    private String formatTime(int hour, int minute) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, minute);

        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.getDefault());
        return sdf.format(cal.getTime());
    }
}
