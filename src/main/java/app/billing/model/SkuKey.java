package app.billing.model;

import java.util.Objects;

/**
 * A row of words. Two keys are equal when their words are.
 */
public class SkuKey {
    public String sku;

    public SkuKey(String sku) {
        this.sku = sku;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SkuKey && Objects.equals(sku, ((SkuKey) o).sku);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(sku);
    }
}
