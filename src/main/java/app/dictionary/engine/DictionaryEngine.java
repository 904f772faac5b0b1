package app.dictionary.engine;

import io.gitlab.rxp90.jsymspell.SymSpell;
import io.gitlab.rxp90.jsymspell.SymSpellBuilder;
import io.gitlab.rxp90.jsymspell.Verbosity;
import io.gitlab.rxp90.jsymspell.api.SuggestItem;
import io.gitlab.rxp90.jsymspell.exceptions.NotInitializedException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Spelling suggestions over a word list, handed on to SymSpell (up to two edits).
 */
public class DictionaryEngine {
    final SymSpell symSpell;

    /** @param counts each word with its frequency; more frequent words are suggested first */
    public DictionaryEngine(Map<String, Long> counts) {
        symSpell = new SymSpellBuilder().setUnigramLexicon(counts).setMaxDictionaryEditDistance(2).createSymSpell();
    }

    /** The known words nearest to word, fewest edits first. */
    public List<DictionaryEntry> lookup(String word) throws NotInitializedException {
        List<DictionaryEntry> entries = new ArrayList<>();
        for (SuggestItem item : symSpell.lookup(word, Verbosity.CLOSEST)) {
            entries.add(new DictionaryEntry(item.getSuggestion()));
        }
        return entries;
    }
}
