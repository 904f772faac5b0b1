package app.font.dao;

import app.billing.model.PurchaseItem;

import java.util.List;

public interface CustomFontDao {

    /**
     * Returns only rows whose shoulddisplay flag matches the argument, ordered by id.
     */
    List<PurchaseItem> getDisplayedFonts(boolean shoulddisplay);

    List<PurchaseItem> getAllFonts();//read all

    void insertFonts(PurchaseItem... fonts);

    void insertFontList(List<PurchaseItem> fontList);

    /**
     * Numbers the ids by list position, so rows read back ORDER BY id keep the list's order.
     */
    default void insertAll(List<PurchaseItem> fonts) {
        for (int i = 0; i < fonts.size(); i++) {
            fonts.get(i).id = i;
        }
        insertFontList(fonts);
    }

}
