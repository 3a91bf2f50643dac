/*
 * Empty Activity subclass that declares no members or behavior.
 */
package com.example.cropanalyzer;

import android.app.Activity;

public class CartFragment extends Activity {
}
