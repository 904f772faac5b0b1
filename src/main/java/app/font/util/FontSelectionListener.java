/*
 * Single callback that receives the chosen font as a PurchaseItem.
 */
package app.font.util;

import app.billing.model.PurchaseItem;

public interface FontSelectionListener {
    void onFontSelected(PurchaseItem item);
}
