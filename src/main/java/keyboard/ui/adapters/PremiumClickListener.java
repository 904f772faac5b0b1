/*
 * Opens the Premium activity when a locked font row is tapped.
 */
package keyboard.ui.adapters;

import android.content.Intent;
import android.view.View;

import app.billing.model.PurchaseItem;

import com.velmedex.fontkeyboard.ui.activites.Premium;

public class PremiumClickListener  implements View.OnClickListener{
    public final FontSwitchAdapter adapter;
    public final PurchaseItem font;
    public final int position;

    public PremiumClickListener(FontSwitchAdapter adapter, PurchaseItem font, int position) {
        this.adapter = adapter;
        this.font = font;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // FontSwitchAdapter passes its rewarded count as position, so this matches the test that
        // shows the premium icon.
        if (!font.autoRenew && position <1) {

            Intent i = new Intent(adapter.context, Premium.class);
            adapter.context.startActivity(i);
        }
    }
}
