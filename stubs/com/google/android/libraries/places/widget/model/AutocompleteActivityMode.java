// Part of the Places stand-in: how the picker is shown (both modes show the same screen here).
package com.google.android.libraries.places.widget.model;

public enum AutocompleteActivityMode { FULLSCREEN, OVERLAY }
