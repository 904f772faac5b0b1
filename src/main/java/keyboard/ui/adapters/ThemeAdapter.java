/*
 * Shows the theme list with one radio per row. A tap on a row writes that theme to the themes
 * activity and to preferences and records it as selectedId. It then rebinds all rows so only the
 * matching radio stays checked.
 */
package keyboard.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velmedex.fontkeyboard.R;
import com.velmedex.fontkeyboard.logic.MyApp;
import com.velmedex.fontkeyboard.ui.activites.themes;

import java.util.List;

import app.font.util.AppSettings;

/**
 * Theme picker list. A row's radio is checked when its themeId equals selectedId.
 */
public class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.ThemeViewHolder> {

    public List<com.velmedex.fontkeyboard.ui.activites.themes.ThemeItem> themes;
    /**
     * ThemeSelectionListener declares no methods. The click handler casts this listener to the
     * themes activity, so passing anything else fails with a ClassCastException on the first tap.
     */
    public ThemeSelectionListener listener;
    /**
     * Starts as initialTheme and changes only on a row tap.
     */
    public int selectedId;

    public interface ThemeSelectionListener {
    }

    public ThemeAdapter(List<com.velmedex.fontkeyboard.ui.activites.themes.ThemeItem> themes, ThemeSelectionListener listener, int initialTheme) {
        this.themes = themes;
        this.listener = listener;
        selectedId= initialTheme;
    }

    @NonNull
    @Override
    public ThemeAdapter.ThemeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.theme_item, parent, false);
        return new ThemeAdapter.ThemeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ThemeAdapter.ThemeViewHolder holder, int position) {

        // Binding sets only the title and radio state; clicks are handled by the holder.
        holder.titleView.setText(themes.get(position).themeName);
        // Rows are checked by themeId, not by position.
        holder.radioButton.setChecked(
                themes.get(position).themeId == this.selectedId
        );

    }

    @Override
    public int getItemCount() {
        if (themes!=null)
            return themes.size();
        else
            return 0;

    }

    public class ThemeViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public RadioButton radioButton;

        public ThemeViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.theme_title);
            radioButton = itemView.findViewById(R.id.theme_radio_button);

            // Set once per holder. getAdapterPosition is read at tap time, so a recycled holder
            // acts on the row it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    com.velmedex.fontkeyboard.ui.activites.themes.ThemeItem theme = themes.get(position);
                    themes themesActivity = (themes) listener;
                    // Stores the chosen themeId in the activity and, as a string, under the
                    // theme preference.
                    int themeId = themesActivity.selectedTheme = theme.themeId;
                    AppSettings.getPreferences(MyApp.instance).edit()
                            .putString("pref_keyboard_theme_20140509", Integer.toString(themeId))
                            .apply();
                    // A second edit removes pref_keyboard_color. apply updates the in-memory
                    // preferences at once and writes to disk in the background.
                    AppSettings.getPreferences(MyApp.instance).edit()
                            .remove("pref_keyboard_color")
                            .apply();
                    selectedId = themes.get(position).themeId;
                    // A full rebind is needed because the row that was checked before must be
                    // unchecked too.
                    notifyDataSetChanged();
                }
            });
        }
    }
}
