package app.billing.model;

import java.util.Objects;

/**
 * A row of CustomFontsModel: the font's id, its display name, its typeface key, autoRenew whether
 * the font is free and whether it is displayed in the keyboard's strip. Two items are equal when
 * their names are.
 */
public class PurchaseItem {
    public int id;
    public String name;
    public String typeface;
    public boolean autoRenew;
    public boolean displayed;

    @Override
    public boolean equals(Object o) {
        return o instanceof PurchaseItem && Objects.equals(name, ((PurchaseItem) o).name);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(name);
    }
}
