// Part of the Places stand-in: the intent for the picker screen (AutocompleteActivity) and the Place
// read back from its result.
package com.google.android.libraries.places.widget;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.List;

public final class Autocomplete {

    public static Place getPlaceFromIntent(Intent intent) {
        LatLng latLng = intent.hasExtra("lat") && intent.hasExtra("lng")
                ? new LatLng(intent.getDoubleExtra("lat", 0), intent.getDoubleExtra("lng", 0)) : null;
        return new Place(intent.getStringExtra("address"), latLng);
    }

    static Intent toIntent(Place place) {
        Intent data = new Intent().putExtra("address", place.getAddress());
        if (place.getLatLng() != null)
            data.putExtra("lat", place.getLatLng().latitude).putExtra("lng", place.getLatLng().longitude);
        return data;
    }

    public static class IntentBuilder {
        /**
         * Both arguments are ignored here; in the Places SDK, mode sets the picker layout and
         * fields choose the Place data returned.
         */
        public IntentBuilder(AutocompleteActivityMode mode, List<Place.Field> fields) { }

        public Intent build(Context context) { return new Intent(context, AutocompleteActivity.class); }
    }
}
