// Stand-in for the Google Places SDK (Google's place search service): initialisation only records
// that it happened; places come from the picker screen AutocompleteActivity.
package com.google.android.libraries.places.api;

import android.content.Context;

public final class Places {
    private static boolean initialized;

    public static synchronized boolean isInitialized() { return initialized; }

    public static synchronized void initialize(Context context, String apiKey) { initialized = true; }
}
