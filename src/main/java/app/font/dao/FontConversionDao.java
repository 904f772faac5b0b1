/*
 * Declares storing SkuInfo conversions and looking one up by its codepoint string.
 */
package app.font.dao;

import app.billing.model.SkuInfo;

public interface FontConversionDao {

    public void insertConversions(SkuInfo... conversions);

    SkuInfo findByCodepoint(String codepoint);

}
