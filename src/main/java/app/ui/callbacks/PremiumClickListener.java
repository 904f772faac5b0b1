package app.ui.callbacks;

import app.common.FontUtils;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import c.z.z.m;

import com.velmedex.fontkeyboard.pref.WorkerNotesAttachment;
import com.velmedex.fontkeyboard.ui.activites.DoneReward;
import com.velmedex.fontkeyboard.ui.activites.Premium;

import java.util.concurrent.TimeUnit;

/**
 * "Watch to unlock": shows the loaded rewarded ad; the earned reward unlocks the fonts for 15
 * minutes (WorkerNotesAttachment ends it) and opens DoneReward. Without an ad nothing is granted.
 */
public class PremiumClickListener implements View.OnClickListener {
    public final Premium premium;

    public PremiumClickListener(Premium premium) {
        this.premium = premium;
    }

    @Override
    public void onClick(View v) {
        if (premium.interstitialAd == null) {
            Toast.makeText(premium, "No video available now, please try again later", Toast.LENGTH_SHORT).show();
            return;
        }
        premium.interstitialAd.c(premium, amount -> {
            FontUtils.setPref(premium, "15_min_rewarded", "1");
            FontUtils.setPref(premium, "work_count", "0");
            m.d(premium).a(WorkerNotesAttachment.class, TimeUnit.MINUTES.toMillis(15));
            premium.startActivity(new Intent(premium, DoneReward.class));
        });
    }
}
