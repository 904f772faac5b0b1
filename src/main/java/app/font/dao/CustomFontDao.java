package app.font.dao;

import app.billing.model.PurchaseItem;

import java.util.List;

public interface CustomFontDao {

    /**
     * Returns only rows whose shoulddisplay flag matches the argument, ordered by id.
     */
    List<PurchaseItem> getDisplayedFonts(boolean shoulddisplay);

    List<PurchaseItem> getAllFonts();//read all

    void insertFonts(PurchaseItem... font);

    void insertFontList(List<PurchaseItem> fontList);

}
