// Stand-in for Firebase Auth (Google's sign-in service): accounts live in this process. Email
// sign-in needs a known email and its password; sign-up creates the account; phone sign-in takes a
// credential whose code matches the one PhoneAuthProvider logged for that verification. A new
// Application (a fresh install, as in each Robolectric test) starts with no accounts, signed out.
package com.google.firebase.auth;

import android.app.ActivityThread;
import android.app.Application;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {

    private static FirebaseAuth instance;
    private static Application app;

    private final Map<String, FirebaseUser> byEmail = new HashMap<>();
    private final Map<String, FirebaseUser> byPhone = new HashMap<>();
    private final Map<String, String> passwords = new HashMap<>();   // email -> password
    private FirebaseUser current;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null || app != ActivityThread.currentApplication()) {
            app = ActivityThread.currentApplication();
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public synchronized FirebaseUser getCurrentUser() { return current; }

    public synchronized void signOut() { current = null; }

    public synchronized Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        FirebaseUser user = byEmail.get(email);
        if (user == null) return fail("There is no user record corresponding to this identifier. The user may have been deleted.");
        if (!passwords.get(email).equals(password)) return fail("The password is invalid or the user does not have a password.");
        return signedIn(user);
    }

    public synchronized Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return fail("The email address is badly formatted.");
        if (password.length() < 6) return fail("The given password is invalid. [ Password should be at least 6 characters ]");
        if (byEmail.containsKey(email)) return fail("The email address is already in use by another account.");
        FirebaseUser user = new FirebaseUser(newUid(), null, email);
        byEmail.put(email, user);
        passwords.put(email, password);
        return signedIn(user);
    }

    /** Succeeds only with the code sent for that verification id; the first sign-in of a number creates its account. */
    public synchronized Task<AuthResult> signInWithCredential(PhoneAuthCredential credential) {
        String phone = PhoneAuthProvider.phoneFor(credential);
        if (phone == null) return fail("The verification code from SMS/TOTP is invalid. Please check and enter the correct verification code again.");
        return signedIn(byPhone.computeIfAbsent(phone, p -> new FirebaseUser(newUid(), p, null)));
    }

    private Task<AuthResult> signedIn(FirebaseUser user) {
        current = user;
        return Tasks.forResult(() -> user);
    }

    private static Task<AuthResult> fail(String message) { return Tasks.forException(new FirebaseException(message)); }

    private static String newUid() { return UUID.randomUUID().toString().replace("-", "").substring(0, 28); }
}
