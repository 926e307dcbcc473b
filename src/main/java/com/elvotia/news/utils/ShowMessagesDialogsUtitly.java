/*
 * Keeps one app-wide progress dialog in a static field. Showing closes any earlier dialog first.
 * Hiding dismisses the dialog if it is still visible and clears the field, so a second hide does
 * nothing.
 */
package com.elvotia.news.utils;

import android.app.ProgressDialog;
import android.content.Context;

public class ShowMessagesDialogsUtitly {
    private static ProgressDialog progressDialog;

    public static void showProgressDialog(Context context) {
        hideProgressDialog();
        progressDialog = ProgressDialog.show(context, null, "Loading...");
    }

    public static void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }
}
