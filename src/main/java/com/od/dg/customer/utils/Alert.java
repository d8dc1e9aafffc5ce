/*
 * Builds and shows an AlertDialog from a title, a message and up to two buttons. Each overload
 * that takes resource ids resolves them to strings through the context and forwards, so every call
 * ends in the seven-argument String version. That version is the only one that wires the optional
 * callbacks to the buttons.
 */
package com.od.dg.customer.utils;

import android.content.Context;
import android.support.v7.app.AlertDialog;

/**
 * Shows a message dialog. A null title or negative text leaves that part out, and each callback
 * runs when its button is pressed.
 */
public class Alert {

    /**
     * Split into two one-method interfaces so each callback can be passed as its own lambda, or
     * left null.
     */
    public interface AlertResponse {
        interface Positive {
            void didSelectPositiveButton();
        }

        interface Negative {
            void didSelectNegativeButton();
        }
    }

    /**
     * Single-button form: the negative text and both callbacks are null, so pressing the one
     * button only closes the dialog.
     */
    public static void showAlert(Context context, String title, String message, String positiveText) {
        showAlert(context, title, message, positiveText, null, null, null);
    }

    public static void showAlert(Context context, int title, String message, String positiveText) {
        showAlert(context, context.getString(title), message, positiveText);
    }

    public static void showAlert(Context context, int title, int message, String positiveText) {
        showAlert(context, context.getString(title), context.getString(message), positiveText);
    }

    public static void showAlert(Context context, String title, String message, String positiveText,
                                 AlertResponse.Positive positive) {
        showAlert(context, title, message, positiveText, null, positive, null);
    }

    /**
     * Only the title is a resource id here; the message is already text.
     */
    public static void showAlert(Context context, int title, String message, String positiveText, String negativeText,
                                 AlertResponse.Positive positive, AlertResponse.Negative negative) {
        showAlert(context, context.getString(title), message, positiveText, negativeText, positive, negative);
    }

    public static void showAlert(Context context, int title, int message, String positiveText, String negativeText,
                                 AlertResponse.Positive positive, AlertResponse.Negative negative) {
        showAlert(context, context.getString(title), context.getString(message), positiveText, negativeText, positive, negative);
    }

    public static void showAlert(Context context, String title, String message, String positiveText, String negativeText,
                                 AlertResponse.Positive positive, AlertResponse.Negative negative) {
        // AlertDialog hides the title and any button whose text is null.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, (dialog, which) -> {
                    // A null callback is allowed. The click then only dismisses the dialog, which
                    // AlertDialog does after any button press.
                    if (positive != null) positive.didSelectPositiveButton();
                })
                .setNegativeButton(negativeText, (dialog, which) -> {
                    // With null negativeText this button never appears, so this lambda can only
                    // run when a negative text was given.
                    if (negative != null) negative.didSelectNegativeButton();
                })
                .show();
    }
}
