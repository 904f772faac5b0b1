/*
 * Declares word storage over SkuKey: exact lookup, counting, bulk insert and LIKE pattern search.
 */
package app.font.dao;

import app.billing.model.SkuKey;

import java.util.List;

public interface WordDao {

    SkuKey findWord(String word);

    int countWords();

    void insertWords(List<SkuKey> words);

    List<SkuKey> findWordsLike(String pattern);

}
