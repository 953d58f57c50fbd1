// Stand-in for the Getui GY one-key login SDK (com.g.gysdk), which no registry serves. Sign-in: a plain
// stand-in answering as a device with no carrier one-key login, so every pre-login and login fails.
package com.g.gysdk;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

/** The app's views that the SDK's one-key login page is built on. */
public class EloginActivityParam {
    private Activity activity;
    private TextView numberTextview;
    private TextView sloganTextview;
    private View loginButton;
    private CheckBox privacyCheckbox;
    private TextView privacyTextview;
    private UiErrorListener uiErrorListener;
    private View.OnClickListener loginOnClickListener;

    public EloginActivityParam setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public EloginActivityParam setNumberTextview(TextView numberTextview) {
        this.numberTextview = numberTextview;
        return this;
    }

    public EloginActivityParam setSloganTextview(TextView sloganTextview) {
        this.sloganTextview = sloganTextview;
        return this;
    }

    public EloginActivityParam setLoginButton(View loginButton) {
        this.loginButton = loginButton;
        return this;
    }

    public EloginActivityParam setPrivacyCheckbox(CheckBox privacyCheckbox) {
        this.privacyCheckbox = privacyCheckbox;
        return this;
    }

    public EloginActivityParam setPrivacyTextview(TextView privacyTextview) {
        this.privacyTextview = privacyTextview;
        return this;
    }

    public EloginActivityParam setUiErrorListener(UiErrorListener uiErrorListener) {
        this.uiErrorListener = uiErrorListener;
        return this;
    }

    public EloginActivityParam setLoginOnClickListener(View.OnClickListener loginOnClickListener) {
        this.loginOnClickListener = loginOnClickListener;
        return this;
    }

    public interface UiErrorListener {
        void onError(String msg);
    }
}
