/*
 * Shows a two-button screen and, during onCreate, sends an OkGo request to a fixed service
 * endpoint whose string callback hands response.a() to dispatchToken. Each button's click listener
 * calls its own handler, onButtonClick or onButton2Click, so the two buttons stay separate from
 * the network result.
 */
package com.welvotia.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.welvotia.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class BraintreeActivity extends AppCompatActivity {

    private Boolean mShouldLaunchDropIn = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_braintree);

        ((Button) findViewById(R.id.button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onButtonClick();
            }
        });
        ((Button) findViewById(R.id.button2)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onButton2Click();
            }
        });

        // Sent last in onCreate, after setContentView and both listeners, so the views exist
        // before any result reaches dispatchToken; the overridden b passes response.a() on as is.
        OkGo.<String>b("https://jo-pp-ruby-demo.herokuapp.com/brain/get_token")
                .execute(new StringCallback() {
                    @Override
                    public void b(Response<String> response) {
                        dispatchToken(response.a());
                    }
                });
    }

    public final void dispatchToken(final String token) {
    }

    public void onButtonClick() {
    }


    public void onButton2Click() {
    }

}
