// Stand-in for the consent library's screen: a short text and a button that keeps the consent.
package com.camocode.android.ads.gdpr;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.consent.ConsentStatus;

public class GdprActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(this);
        text.setText("This app shows ads. Tap Agree to consent to personalised ads.");
        Button agree = new Button(this);
        agree.setText("Agree");
        agree.setOnClickListener(v -> {
            GdprHelper.keepConsentStatus(this, ConsentStatus.PERSONALIZED);
            setResult(RESULT_OK);
            finish();
        });
        layout.addView(text);
        layout.addView(agree);
        setContentView(layout);
    }
}
