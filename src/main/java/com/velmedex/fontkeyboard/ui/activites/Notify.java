/*
 * Shows the notify dialog layout and tries to open MyApp.marketUrl, falls back to MyApp.webUrl
 * when no app handles it, shows a toast if both fail, and then finishes at once.
 */
package com.velmedex.fontkeyboard.ui.activites;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.velmedex.fontkeyboard.R;
import com.velmedex.fontkeyboard.logic.MyApp;

public class Notify  extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.notify_dialog);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(MyApp.marketUrl));
        // ret records whether the last startActivity found a handler; ActivityNotFoundException is
        // the only failure caught.
        boolean ret = true;
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) { ret = false; }

        if(!ret) {
            intent.setData(Uri.parse(MyApp.webUrl));
            ret = true;
            try { startActivity(intent); } catch (ActivityNotFoundException e) { ret = false; }
            if(!ret) {
                Toast.makeText(this, "Could not open Android market, please install the market app.", Toast.LENGTH_SHORT).show();
            }
        }

        // Finishing inside onCreate closes this screen right after the link is launched, whichever
        // way that went.
        finish();
    }
}
