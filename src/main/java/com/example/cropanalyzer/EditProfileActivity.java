/*
 * Declares an empty class with no fields, methods or superclass besides Object.
 */
package com.example.cropanalyzer;

public class EditProfileActivity {
}
