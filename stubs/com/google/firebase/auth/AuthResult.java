// Stand-in for com.google.firebase.auth.AuthResult (Firebase Authentication): the result of a
// successful sign-in task; the app reads nothing from it.
package com.google.firebase.auth;

public final class AuthResult {
    AuthResult() {
    }
}
