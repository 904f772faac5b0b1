package app.billing.model;

/**
 * A row of fontsconversion: type is the plain character's index, title the styled form's decimal
 * code point, description the font's name and price its char count.
 */
public class SkuInfo {
    public int type;
    public String title;
    public String description;
    public int price;
}
