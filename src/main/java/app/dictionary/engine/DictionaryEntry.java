/*
 * Holds one suggested word from DictionaryEngine's lookup.
 */
package app.dictionary.engine;

public class DictionaryEntry {
    public final String word;

    public DictionaryEntry(String word) {
        this.word = word;
    }
}
