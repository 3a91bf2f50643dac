// Part of the Places stand-in: the picker screen, built in code. An address, a latitude and a
// longitude are typed; OK returns them as the Place (RESULT_OK; coordinates that are not numbers give
// a Place without LatLng); Back cancels.
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;

public class AutocompleteActivity extends Activity {

    /** View ids, for finding the fields. */
    public static final int ADDRESS_ID = 1, LATITUDE_ID = 2, LONGITUDE_ID = 3, OK_ID = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int number = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED;
        EditText address = field(root, ADDRESS_ID, "Address", InputType.TYPE_CLASS_TEXT);
        EditText lat = field(root, LATITUDE_ID, "Latitude", number);
        EditText lng = field(root, LONGITUDE_ID, "Longitude", number);
        Button ok = new Button(this);
        ok.setId(OK_ID);
        ok.setText("OK");
        ok.setOnClickListener(v -> {
            LatLng latLng = null;
            try {
                latLng = new LatLng(Double.parseDouble(lat.getText().toString().trim()),
                        Double.parseDouble(lng.getText().toString().trim()));
            } catch (NumberFormatException ignored) { }
            setResult(RESULT_OK, Autocomplete.toIntent(new Place(address.getText().toString().trim(), latLng)));
            finish();
        });
        root.addView(ok);
        setContentView(root);
    }

    private EditText field(LinearLayout root, int id, String hint, int inputType) {
        EditText e = new EditText(this);
        e.setId(id);
        e.setHint(hint);
        e.setInputType(inputType);
        root.addView(e);
        return e;
    }
}
