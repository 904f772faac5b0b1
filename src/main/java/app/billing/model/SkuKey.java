package app.billing.model;

import java.util.Objects;

/**
 * A row of words. Two keys are equal when their words are.
 */
public class SkuKey {
    public String word;

    public SkuKey(String word) {
        this.word = word;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SkuKey && Objects.equals(word, ((SkuKey) o).word);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(word);
    }
}
