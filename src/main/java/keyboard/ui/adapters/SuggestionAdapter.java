/*
 * Drives the keyboard's suggestion strip. updateSuggestions maps the styled text before the cursor
 * back to plain characters through the font conversion table and takes its trailing run of letters
 * as currentWord. It builds up to four suggestions on a single worker thread and posts the result
 * to the UI thread. When no letters trail the text, the strip is handed back to the font strip
 * adapter instead. Binding title-cases each word when the current word starts uppercase, and
 * SuggestionClickListener swaps currentWord for the tapped word through ime.
 */
package keyboard.ui.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.billing.model.SkuInfo;
import app.billing.model.SkuKey;
import app.common.FontUtils;
import app.font.util.AppSettings;

import com.velmedex.fontkeyboard.R;
import com.velmedex.fontkeyboard.logic.core.keyboard.MainKeyboardView;
import com.velmedex.fontkeyboard.logic.db.mydb;
import com.velmedex.fontkeyboard.logic.service.LatinIME;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.dictionary.DictionaryHelper;
import app.dictionary.engine.DictionaryEngine;
import app.dictionary.engine.DictionaryEntry;
import keyboard.ui.controller.KeyboardViewController;

public class SuggestionAdapter extends RecyclerView.Adapter{
    /**
     * Null until the first lookup posts its list; getItemCount treats null as empty.
     */
    public List<SkuKey> suggestions;
    /**
     * Written on the lookup thread and read by SuggestionClickListener to know how much text to
     * delete.
     */
    public String currentWord;
    public Context context;
    public RecyclerView recyclerView;
    public final LatinIME ime;
    /**
     * Each lookup sets this from the first letter of currentWord, and it applies to every row on
     * the next bind.
     */
    public boolean capitalizeNext = false;
    // Lookups run one at a time in the order typed, so the last text sets currentWord.
    public final ExecutorService lookups = Executors.newSingleThreadExecutor();

    public SuggestionAdapter(LatinIME context, RecyclerView recyclerView, MainKeyboardView keyboardView) {
        this.context = context;
        this.ime = context;
        this.recyclerView = recyclerView;
        mydb.getInstance(context);
        currentWord ="";
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.suggestion_text, parent, false);
        return new SuggestionViewHolder(view);
    }

    @Override
    public void onBindViewHolder (@NonNull RecyclerView.ViewHolder holder, int position){
        SuggestionViewHolder viewHolder = (SuggestionViewHolder) holder;

        String displayName;

        // Only the first code point is title-cased and the rest are copied. Example: "hello" shows
        // as "Hello". A null or empty word is shown as it is.
        if (capitalizeNext) {

            String s = suggestions.get(position).word;
            if (s == null || s.length() == 0) {
                displayName=s;
            }
            else {



                int sLength = s.length();

                // A string never has more code points than chars, so sLength gives enough room.
                int[] newCodePoints = new int[sLength];
                int count = 0;

                // Fetch the first character

                int firstCodePoint = s.codePointAt(0);

                // Convert the first character to title case

                newCodePoints[count++] = Character.toTitleCase(firstCodePoint);

                // Copy the remaining characters unchanged

                int offset = Character.charCount(firstCodePoint);

                // The char offset advances by 1 or 2 per code point, so surrogate pairs stay
                // whole.
                while (offset < sLength) {

                    int codePoint = s.codePointAt(offset);

                    newCodePoints[count++] = codePoint;

                    offset += Character.charCount(codePoint);
                }

                // Build the title case string

                displayName = new String(newCodePoints, 0, count);
            }
        } else {
            displayName = suggestions.get(position).word;
        }


        viewHolder.textView.setText(displayName);

        // The listener gets the shown text, so a capitalized suggestion is committed capitalized.
        viewHolder.itemView.setOnClickListener(new SuggestionClickListener(this, viewHolder, displayName));

        // A missing suggestioncolor gives 0, which as an ARGB color is fully transparent.
        int color = AppSettings.getPreferences(context) .getInt("suggestioncolor",0);
        viewHolder.textView.setTextColor(color);


    }
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public int getItemCount() {
        if (suggestions!=null)
            return suggestions.size();
        else
            return 0;

    }

    public class SuggestionViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public SuggestionViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.suggestion_text);
        }
    }


    public void updateSuggestions(String word) {
        // Newlines become spaces before \p{C} strips control and format characters, so a line
        // break still ends a word instead of joining two.
        String input = word.replaceAll("\n", " ").replaceAll("\\p{C}", "");

        lookups.execute(new Runnable() {
            @Override
            public void run() {
                Log.d("checkcodeactual", input);
                mydb database = mydb.getInstance(context);

                // skuInfo.index indexes this 62-entry table of digits, lowercase and uppercase
                // letters. For example, index 10 gives "a". An index outside 0..61 throws.
                final String[] charValues = "0,1,2,3,4,5,6,7,8,9,a,b,c,d,e,f,g,h,i,j,k,l,m,n,o,p,q,r,s,t,u,v,w,x,y,z,A,B,C,D,E,F,G,H,I,J,K,L,M,N,O,P,Q,R,S,T,U,V,W,X,Y,Z".split(",");

                List<Integer> codePoints = FontUtils.toCodePoints(input);

                // Map each styled code point back to its plain character
                String plainText = "";
                for (int i = 0; i < codePoints.size(); i += 1) {
                    // The conversion table is keyed by the code point as decimal text, for example
                    // "65" for A.
                    String ch = "" + codePoints.get(i);
                    SkuInfo skuInfo = database.getFontConversionDao().findByCodepoint(ch);
                    if (skuInfo != null) {
                        plainText += charValues[skuInfo.index];
                    } else if (Character.getType(codePoints.get(i)) == Character.OTHER_PUNCTUATION) {
                        plainText += Character.toChars(codePoints.get(i))[0];
                    } else if ((Character.getType(codePoints.get(i)) != Character.SPACE_SEPARATOR || ch.equals("32")) && Character.isSpaceChar(codePoints.get(i))) {
                        plainText += " ";
                    }

                }

                boolean found = false;

                // Scans back to the last char that is not an ASCII letter, and currentWord is what
                // follows it. Example: "hi, yo" gives "yo". Both "hi " and "abc1" give the empty
                // string, since a table digit counts as a non-letter.
                for (int i = plainText.length() - 1; i >= 0; i--) {
                    if (!("" + (plainText.charAt(i))).matches("[a-zA-Z]+")) {
                        currentWord = plainText.substring(i+1);
                        found = true;
                        break;
                    }
                }
                // Text made only of letters, or empty text, becomes currentWord whole.
                if (!found) {
                    currentWord = plainText;
                }

                if (currentWord.length() > 0)
                {
                    if (Character.isUpperCase(currentWord.charAt(0)))
                        capitalizeNext = true;
                    else
                        capitalizeNext = false;
                    String key = currentWord.toLowerCase();

                    List<SkuKey> output = new ArrayList<>();
                    // The assignment also sets DictionaryHelper.database, which the findWord
                    // checks below use. Since key holds only ASCII letters, the appended % makes a
                    // plain prefix pattern with no other wildcards.
                    List<SkuKey> prefixMatches = (DictionaryHelper.database = mydb.getInstance(context)).getWordDao().findWordsLike(key + "%");
                    List<DictionaryEntry> engineMatches = new ArrayList<>();
                    // Any failure in the engine is logged and leaves engineMatches empty, so only
                    // table matches are offered.
                    try {
                        DictionaryEngine engine = DictionaryHelper.engine;
                        if (engine != null) {
                            engineMatches = engine.lookup(key);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The typed word itself comes first, then dictionary matches
                    output.add(new SkuKey(key));
                    // Stops at three entries: the typed word plus at most two prefix matches. Each
                    // match must be a known word longer than two characters that differs from key.
                    for (int i = 0; i < prefixMatches.size() && output.size() < 3; i++) {
                        String candidate = DictionaryHelper.normalize(prefixMatches.get(i).word);
                        if (DictionaryHelper.database.getWordDao().findWord(candidate) != null && candidate.length() > 2 && !candidate.equals(key)) {
                            output.add(new SkuKey(candidate));
                        }
                    }
                    // Engine matches fill the list up to four entries and skip any already present
                    // by SkuKey equality. Example: with two prefix matches added, at most one
                    // engine match fits.
                    for (int i = 0; i < engineMatches.size() && output.size() < 4; i++) {
                        String candidate = DictionaryHelper.normalize(engineMatches.get(i).word);
                        SkuKey suggestion = new SkuKey(candidate);
                        if (DictionaryHelper.database.getWordDao().findWord(candidate) != null && candidate.length() > 2 && !output.contains(suggestion)) {
                            output.add(suggestion);
                        }
                    }

                    recyclerView.postDelayed(new Runnable() {
                        @SuppressLint("NotifyDataSetChanged")
                        @Override
                        public void run() {
                            suggestions = output;
                            notifyDataSetChanged();
                        }
                    }, 5);
                } else {
                    // An empty currentWord swaps the font strip adapter back in and scrolls to the
                    // selected font.
                    recyclerView.postDelayed(new Runnable() {
                        @SuppressLint("NotifyDataSetChanged")
                        @Override
                        public void run() {
                            KeyboardViewController.fontStrip.setAdapter(KeyboardViewController.fontStripAdapter);
                            KeyboardViewController.fontStripAdapter.scrollToSelectedFont();
                        }
                    }, 5);
                }

            }
        });

    }



}
