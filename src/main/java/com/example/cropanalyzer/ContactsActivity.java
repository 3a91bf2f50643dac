/*
 * Empty BaseActivity subclass that declares no members of its own.
 */
package com.example.cropanalyzer;

public class ContactsActivity extends BaseActivity {
}
