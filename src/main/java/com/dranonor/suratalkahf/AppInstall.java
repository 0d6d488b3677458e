package com.dranonor.suratalkahf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/** Says that another app of the developer is not installed and opens its store page. */
public abstract class AppInstall extends Activity {

    /** The package name of the app to install. */
    abstract String appPackage();

    /** The string that says the app is not installed. */
    abstract int notInstalledMessage();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_install);
        ((TextView) findViewById(R.id.tvNotInstalled)).setText(notInstalledMessage());
        findViewById(R.id.btInstall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + appPackage());
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // MainActivity finished itself when it opened this screen.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
