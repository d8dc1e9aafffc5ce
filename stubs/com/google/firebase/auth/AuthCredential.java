// Stand-in for com.google.firebase.auth.AuthCredential (Firebase Authentication): base type of
// the credentials FirebaseAuth.signInWithCredential takes.
package com.google.firebase.auth;

public abstract class AuthCredential {
    AuthCredential() {
    }
}
