/*
 * Declares an empty class with no members and no behavior.
 */
package com.example.cropanalyzer;

public class KYCActivity {}
