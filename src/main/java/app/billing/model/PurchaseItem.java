package app.billing.model;

import java.util.Objects;

/**
 * A row of CustomFontsModel: state is the id, sku the font's display name, token its typeface
 * key, autoRenew whether the font is free and acknowledged whether it shows in the keyboard's
 * strip. Two items are equal when their skus are.
 */
public class PurchaseItem {
    public int state;
    public String sku;
    public String token;
    public boolean autoRenew;
    public boolean acknowledged;

    @Override
    public boolean equals(Object o) {
        return o instanceof PurchaseItem && Objects.equals(sku, ((PurchaseItem) o).sku);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(sku);
    }
}
