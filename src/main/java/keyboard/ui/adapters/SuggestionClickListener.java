/*
 * Swaps the word being typed for a tapped suggestion followed by a space. The delete runs on a new
 * thread. The two commits are posted to the UI thread 10 ms after the delete returns, so they land
 * after it.
 */
package keyboard.ui.adapters;

import android.view.View;

import app.common.FontUtils;
import app.font.util.AppSettings;

public class SuggestionClickListener implements View.OnClickListener {
    public final SuggestionAdapter adapter;
    public final SuggestionAdapter.SuggestionViewHolder holder;
    public final String word;

    public SuggestionClickListener(SuggestionAdapter adapter, SuggestionAdapter.SuggestionViewHolder holder, String word) {
        this.adapter = adapter;
        this.holder = holder;
        this.word = word;
    }

    @Override
    public void onClick(View view) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                // The delete count is the length of getDisplayName for currentWord with the
                // selected font's name. It can differ from currentWord.length().
                int currentWordLength = FontUtils.getDisplayName(adapter.context,adapter.currentWord, AppSettings.getSelectedFont(adapter.context).name).length();
                adapter.ime.inputHandler.connection.deleteBeforeCursor(currentWordLength);

                holder.itemView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // word is the text the row showed, so the capitalization from binding is
                        // kept.
                        adapter.ime.commitText(word);
                        adapter.ime.commitText(" ");
                    }
                }, 10);

            }
        }).start();


    }
}
