/*
 * Logs a user in with email and password. onClick checks the fields and connectivity, shows the
 * shared progress dialog and sends a GET with action=login through HttpUtils, whose callback runs
 * on the main thread. A reply carrying an id stores it under the preference key id and replaces
 * this screen with MainActivity, which then picks its logged-in channel part. Any other reply
 * shows its error text.
 */
package com.elvotia.news.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.elvotia.news.R;
import com.elvotia.news.interfaces.HttpResponseCallback;
import com.elvotia.news.utils.AppPreferences;
import com.elvotia.news.utils.AppUtilites;
import com.elvotia.news.utils.HttpUtils;
import com.elvotia.news.utils.Network;
import com.elvotia.news.utils.ShowMessagesDialogsUtitly;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends Activity implements View.OnClickListener {
    private EditText editTextEmail;
    private EditText editTextPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        editTextEmail = findViewById(R.id.editTextEmail);
        editTextPassword = findViewById(R.id.editTextPassword);
        findViewById(R.id.buttonLogin).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the email is trimmed; the password is sent exactly as typed, spaces included.
        String email = editTextEmail.getText().toString().trim();
        String password = editTextPassword.getText().toString();
        // Both refusals return before any dialog is shown or request is sent, so nothing runs in
        // the background for an incomplete form.
        if (email.isEmpty() || password.isEmpty()) {
            AppUtilites.showMessage(this, "Please enter email and password");
            return;
        }
        if (!Network.haveNetworkConnection(this)) {
            AppUtilites.showMessage(this, "No Internet Connection");
            return;
        }
        ShowMessagesDialogsUtitly.showProgressDialog(this);
        Map<String, String> params = new HashMap<>();
        params.put("action", "login");
        params.put("email", email);
        params.put("password", password);
        HttpUtils.httpGetRequestWithParam(this, AppUtilites.URL, params, new HttpResponseCallback() {
            @Override
            public void onCompleteHttpResponse(String tag, String json) {
                // Hidden first so that the dialog closes on every outcome, including a JSON parse
                // failure below, which is only logged.
                ShowMessagesDialogsUtitly.hideProgressDialog();
                if (json == null) {
                    AppUtilites.showMessage(LoginActivity.this, "Server issue, please try again later");
                    return;
                }
                try {
                    JSONObject object = new JSONObject(json);
                    if (object.has("id")) {
                        AppPreferences.saveSharedPrefValue(LoginActivity.this, "id", object.getString("id"));
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        // finish removes the login screen, so Back from MainActivity does not
                        // return to it.
                        finish();
                    } else {
                        // optString gives an empty string when the reply has neither id nor error,
                        // so the toast is then empty. For example, {"error":"Wrong email or
                        // password"} shows that text.
                        AppUtilites.showMessage(LoginActivity.this, object.optString("error"));
                    }
                } catch (Exception e) {
                    AppUtilites.printStackTrace(e);
                }
            }
        });
    }
}
