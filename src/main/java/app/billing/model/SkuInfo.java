package app.billing.model;

/**
 * A row of fontsconversion: the plain character's index, the styled form's decimal code point,
 * the font's name and the styled form's char count.
 */
public class SkuInfo {
    public int index;
    public String codepoint;
    public String fontName;
    public int length;
}
