// Stand-in for com.google.firebase.auth.FirebaseUser (Firebase Authentication): the signed-in
// user; the app only tests it for null.
package com.google.firebase.auth;

public final class FirebaseUser {
    FirebaseUser() {
    }
}
