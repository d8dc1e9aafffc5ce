// Stand-in for com.google.firebase.auth.FirebaseAuth (Firebase Authentication): phone sign-in
// checked against the codes PhoneAuthProvider has sent; the signed-in user is kept in memory.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseException;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /** Null until a sign-in succeeds, and again after signOut. */
    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }

    /** The task completes at once; the real Task still delivers its listeners on the main thread. */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
        if (PhoneAuthProvider.getInstance().redeem((PhoneAuthCredential) credential)) {
            currentUser = new FirebaseUser();
            source.setResult(new AuthResult());
        } else {
            source.setException(new FirebaseException(
                    "The sms verification code used to create the phone auth credential is invalid."));
        }
        return source.getTask();
    }
}
