/*
 * Lists every font on the settings screen with its display name, a premium marker and an enable
 * switch. Each bind attaches a PremiumClickListener to the row and a FontEnabledListener to the
 * switch. FontItemTouchCallback reorders this same fonts list in place when rows are dragged.
 */
package keyboard.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.billing.model.PurchaseItem;
import app.common.FontUtils;

import com.velmedex.fontkeyboard.R;

import java.util.List;

public class FontSwitchAdapter extends RecyclerView.Adapter<FontSwitchAdapter.FontSwitchViewHolder>{

    public Context context;
    /**
     * The same list object passed in by the caller; the constructor does not copy it.
     */
    public List<PurchaseItem> fonts;


    public FontSwitchAdapter(Context context, List<PurchaseItem> fonts) {
        this.context = context;
        this.fonts = fonts;
    }

    @NonNull
    @Override
    public FontSwitchAdapter.FontSwitchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.font_switch, parent, false);
        return new FontSwitchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FontSwitchAdapter.FontSwitchViewHolder holder, int position) {
        PurchaseItem font = fonts.get(position);
        String fontName = fonts.get(position).name;
        String displayName = FontUtils.getDisplayName(context, fontName, fontName);
        holder.nameText.setText(displayName);

        // Read again on each bind. A value of 1 or more unlocks every font in the list, while 0 or
        // less leaves only autoRenew fonts unlocked.
        int rewarded = Integer.parseInt(FontUtils.getPreference(context, "15_min_rewarded", "0"));


        if (!font.autoRenew && rewarded <=0) {
            holder.premiumIcon.setVisibility(View.VISIBLE);

            holder.itemView.setBackground(context.getResources().getDrawable(R.drawable.edittext_modified_states_premium));

        } else {
            holder.premiumIcon.setVisibility(View.INVISIBLE);
            holder.itemView.setBackground(context.getResources().getDrawable(R.drawable.edittext_modified_states));
        }

        // The third argument is the rewarded count, which PremiumClickListener compares against 1.
        holder.itemView.setOnClickListener(new PremiumClickListener(this, font, rewarded));





        // The old listener is detached first because a recycled holder still carries the listener
        // of the font it showed before. Without this, setChecked would fire that listener and save
        // the earlier font's displayed flag with this row's value.
        holder.enableSwitch.setOnCheckedChangeListener(null);
        holder.enableSwitch.setChecked(font.displayed);
        holder.enableSwitch.setOnCheckedChangeListener(new FontEnabledListener(this, font, holder));

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        if (fonts!=null)
            return fonts.size();
        else
            return 0;
    }

    public class FontSwitchViewHolder extends RecyclerView.ViewHolder{
        public TextView nameText;
        public Switch enableSwitch;
        public ImageView premiumIcon;


        public FontSwitchViewHolder(@NonNull View itemView) {
            super(itemView);

            nameText = itemView.findViewById(R.id.font_title);
            enableSwitch = itemView.findViewById(R.id.font_enabled_switch);
            premiumIcon= itemView.findViewById(R.id.premiumIcon);


        }

    }
}
