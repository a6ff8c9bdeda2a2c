/*
 * Loads a word dictionary table (DWordDicEty) in the record store from a bundled JSON asset and
 * prunes it through chainable steps, each running SQL deletes and logging the store's count2
 * value. getMaintainer lazily creates one shared outer instance and returns a new
 * WordDicMaintainer per call. loadWords clears the store first, so it must run before the remove
 * steps, and each later step acts on what the earlier ones left. The two syllable steps use the
 * same subquery, one with in and one with not in, so they keep opposite sets of rows.
 */
package com.comm.fire;

import android.content.ContentValues;
import android.content.Context;

import com.base.cont.DatabaseManager;
import com.comm.neural.ProfileStore;
import com.lib.with.util.AssetHelper;
import com.lib.with.util.JsonRecordConverter;
import com.lib.with.util.Logger;
import com.lib.with.util.NumberFormatter;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

public class WordDicMaintenance {
    private static WordDicMaintenance instance;

    private WordDicMaintenance() {
    }

    private WordDicMaintainer createMaintainer(Context context) {
        return new WordDicMaintainer(context);
    }

    public static WordDicMaintainer getMaintainer(Context context) {
        if (instance == null)
            instance = new WordDicMaintenance();
        return instance.createMaintainer(context);
    }

    public class WordDicMaintainer {
        private Context context;
        /**
         * Never cleared, so calling loadWords twice on one maintainer inserts the first batch
         * again.
         */
        private ArrayList<ContentValues> rows = new ArrayList<ContentValues>();

        private WordDicMaintainer(Context context) {
            this.context = context;
        }

        /**
         * Runs two deletes. The first removes every row whose dic0User1Bad9 is not 8; rows where
         * it is NULL are kept, because SQL treats a comparison with NULL as unknown. The second
         * removes words whose end syllable is no word's start syllable. Its subquery left-joins
         * end-syllable groups to start-syllable groups and keeps ends with no match. For example,
         * if syllable X ends some words but starts none, every word ending in X is deleted.
         */
        public WordDicMaintainer removeUnclassified() {
            DatabaseManager.getInstance(context).getRecordStore().execute("delete from DWordDicEty where dic0User1Bad9 <> 8 ");
            Logger.error("순수한, 일반 명사. unknown0notNoun1Join2old3north4region5etc6normal9 <> 8 deleted, count: ", NumberFormatter.of(DatabaseManager.getInstance(context).getRecordStore().count2()).format());

            DatabaseManager.getInstance(context).getRecordStore().execute("delete from DWordDicEty where syllEnd in (\n" +
                    "select syllEnd from (\n" +
                    "select syllEnd, count(syllEnd) as countEnd from DWordDicEty group by syllEnd order by 2\n" +
                    ") c left join (\n" +
                    "select syllStart, count(syllStart) as countStart from DWordDicEty group by syllStart order by 2\n" +
                    ") d on c.syllEnd = d.syllStart where syllStart is null\n" +
                    ")");
            Logger.error("WordDic endSyll이 한방 단어 deleted, count: ", NumberFormatter.of(DatabaseManager.getInstance(context).getRecordStore().count2()).format());
            return this;
        }

        /**
         * Runs one delete per blocked word from ProfileStore, matching anywhere in the word with
         * like '%word%', so a blocked word removes every entry that contains it. The characters %
         * and _ inside a blocked word still act as LIKE wildcards.
         */
        public WordDicMaintainer removeBlockedWords() {
            ArrayList<String> blockedWords = ProfileStore.getInstance(context).getBlockedWords();
            for (int i = 0; i < blockedWords.size(); i++) {
                String word = blockedWords.get(i);
                if (word != null) {
                    // escape quotes so the word stays inside the SQL literal
                    word = word.replace("'", "''");
                }
                DatabaseManager.getInstance(context).getRecordStore().execute("delete from DWordDicEty where word like '%" + word + "%'");
            }
            Logger.error("WordDic 욕 deleted, count Left: ", NumberFormatter.of(DatabaseManager.getInstance(context).getRecordStore().count2()).format());
            return this;
        }

        /**
         * Keeps only words whose end syllable starts no word and deletes all others. The dead-end
         * set is worked out on the table as it stands, so earlier deletes change which syllables
         * qualify.
         */
        public WordDicMaintainer removeUnlinkedEnds() {
            DatabaseManager.getInstance(context).getRecordStore().execute("delete from DWordDicEty where syllEnd not in (\n" +
                    "select syllEnd from (\n" +
                    "select syllEnd, count(syllEnd) as countEnd from DWordDicEty group by syllEnd order by 2\n" +
                    ") c left join (\n" +
                    "select syllStart, count(syllStart) as countStart from DWordDicEty group by syllStart order by 2\n" +
                    ") d on c.syllEnd = d.syllStart where syllStart is null\n" +
                    ")");
            Logger.error("WordDic endSyll이 한방 단어 아닌 것 deleted, count: ", NumberFormatter.of(DatabaseManager.getInstance(context).getRecordStore().count2()).format());
            return this;
        }

        /**
         * Deletes rows with dic0User1Bad9 equal to 2.
         */
        public WordDicMaintainer removeCompoundWords() {
            DatabaseManager.getInstance(context).getRecordStore().execute("delete from DWordDicEty where dic0User1Bad9 = 2 ");
            Logger.error("합성어 삭제. unknown0notNoun1Join2old3north4region5etc6normal9 = 2 deleted, count: ", NumberFormatter.of(DatabaseManager.getInstance(context).getRecordStore().count2()).format());
            return this;
        }

        /**
         * Deletes rows where many is below 1 or total is below 2: many 0 with total 5 goes, many 1
         * with total 1 goes, and many 1 with total 2 stays.
         */
        public WordDicMaintainer removeRareWords() {
            DatabaseManager.getInstance(context).getRecordStore().execute("delete from DWordDicEty where many < 1 or total < 2 ");
            Logger.error("불필요 삭제. where many < 1 or total < 2, count Left: ", NumberFormatter.of(DatabaseManager.getInstance(context).getRecordStore().count2()).format());
            return this;
        }

        /**
         * Deletes rows with dic0User1Bad9 equal to 4.
         */
        public WordDicMaintainer removeNorthKorean() {
            DatabaseManager.getInstance(context).getRecordStore().execute("delete from DWordDicEty where dic0User1Bad9 = 4 ");
            Logger.error("북한어 삭제. unknown0notNoun1Join2old3north4region5etc6normal9 = 4 deleted, count Left: ", NumberFormatter.of(DatabaseManager.getInstance(context).getRecordStore().count2()).format());
            return this;
        }

        /**
         * Deletes rows with dic0User1Bad9 equal to 5.
         */
        public WordDicMaintainer removeRegionalWords() {
            DatabaseManager.getInstance(context).getRecordStore().execute("delete from DWordDicEty where dic0User1Bad9 = 5 ");
            Logger.error("지역어 삭제. unknown0notNoun1Join2old3north4region5etc6normal9 = 5 deleted, count Left: ", NumberFormatter.of(DatabaseManager.getInstance(context).getRecordStore().count2()).format());
            return this;
        }

        /**
         * Clears the record store and refills it from the asset the same way ReviewImporter.load
         * does for reviews. A parse error is printed, and rows read before it are still inserted.
         */
        public WordDicMaintainer loadWords() {
            DatabaseManager.getInstance(context).getRecordStore().clear();

            String text = new AssetHelper.AssetPath(context, "mcuword-DWordDicEty-export.json").readText();
            Logger.error("=====>", "WordDic Data loading..");

            try {
                JSONObject json = new JSONObject(text);
                Iterator<String> iterator = json.keys();
                int count = 0;
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    String value = json.getString(key);
                    rows.add(JsonRecordConverter.fromJson(value).toContentValues());

                    if (++count % 100 == 0) {
                        Logger.error("word load count: " + NumberFormatter.of(count).format());
                    }
                }

                Logger.error("=====>", "WordDic Data loaded. Inserting..");
            } catch (Exception e) {
                e.printStackTrace();
            }

            DatabaseManager.getInstance(context).getRecordStore().insertAll(rows);
            Logger.error("WordDic Insert complete, count: ", NumberFormatter.of(DatabaseManager.getInstance(context).getRecordStore().count2()).format());

            return this;
        }
    }
}
