/*
 * Empty placeholder class with no members or behavior.
 */
package com.example.cropanalyzer;

public class CartActivtiy {
}
