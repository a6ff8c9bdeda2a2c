/*
 * Defines the word dictionary table and a data access object that reads, writes and bulk-marks its
 * rows in SQLite. WordEntry names the table and its columns and holds the create and index
 * statements. It maps each column to a cached field through get and put calls. WordDictionaryDao
 * holds one shared WordEntry, sets its fields before calling update, insert, delete or select, and
 * builds raw SQL strings for searches, counts and random picks. Many queries use a state column
 * that the create statement lacks; addStateColumn adds it. getInstance keeps one factory but
 * builds a new DAO on each call.
 */
package com.base.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import com.lib.fram.database.DatabaseManager.DatabaseSession;
import com.lib.fram.database.DatabaseRecord;
import com.lib.fram.database.DatabaseTable;
import com.lib.fram.database.Record;
import com.lib.with.ctil.HangulText;
import com.lib.with.util.DateHelper;

import java.util.ArrayList;

/**
 * 팩토리 클래스 : 단어 사전 DB 테이블에 대한 매니저들을 생성하여 제공합니다.
 */
public class WordDbFactory
{
    //----------------------------------------------------------------------------------------------
    //  변수
    //----------------------------------------------------------------------------------------------
    /** 팩토리 인스턴스 */
    private static WordDbFactory instance;

    //----------------------------------------------------------------------------------------------
    //  저장소 매니저 클래스들
    //----------------------------------------------------------------------------------------------
    /** 단어 테이블 */
    public static class WordEntry extends DatabaseRecord
    {
        private static final long serialVersionUID = 1L;

        private String word; // 단어
        private String syllStart; // 첫글자
        private String syllEnd; // 끝글자
        private int length; // 단어 글자수
        private int many;
        private String mean1; // 사전 단어 설명 1
        private String mean2; // 사전 단어 설명 2
        private String mean3; // 사전 단어 설명 3
        private int userBadFlag; // 사전0 / 사용자1 / 금칙어9 구분
        private int total;
        private String spellChos; // 초성
        private String spellMids; // 중성
        private String spellLasts; // 받침

        public WordEntry()
        {

        }

        //------------------------------------------------------------------------------------------
        //  초기화

        public WordEntry(boolean register)
        {
            super(register);
        }

        public WordEntry(DatabaseSession session)
        {
            super(session);
        }

        /**
         * Used by fromCursor to build an entry from the cursor's current row.
         */
        public WordEntry(Cursor cursor)
        {
            super(cursor);
        }

        //------------------------------------------------------------------------------------------
        //  기본 정보 접근

        @Override
        public String getTableName()
        {
            // The hand-written queries below spell out this table name literally, so changing it
            // here alone leaves those strings using the old name.
            return "DWordDicEty";
        }

        @Override
        public String[] getColumnNames()
        {
            // Lists 15 columns in the same order as getCreateTableSql. The flag field is stored
            // under the column dic0User1Bad9, and state is not listed.
            return new String[]{//
                    "id", "regTime", "word", "syllStart", "syllEnd", "length", "many", //
                    "mean1", "mean2", "mean3", "dic0User1Bad9", "total", //
                    "spellChos", "spellMids", "spellLasts"};
        }

        //------------------------------------------------------------------------------------------
        //  테이블 생성

        @Override
        public String getCreateTableSql()
        {
            String table = this.getTableName();
            StringBuilder sb = new StringBuilder();
            // Square brackets quote the names for SQLite. length, many, dic0User1Bad9 and total
            // default to 0, so rows inserted without them hold 0 rather than NULL under the many
            // and total filters below.
            sb.append("CREATE TABLE [").append(table).append("] (");
            sb.append(" [id] INTEGER PRIMARY KEY,");
            sb.append(" [regTime] TEXT, ");
            sb.append(" [word] TEXT");
            sb.append(", [syllStart] TEXT");
            sb.append(", [syllEnd] TEXT");
            sb.append(", [length] INTEGER DEFAULT " + 0);
            sb.append(", [many] INTEGER DEFAULT " + 0);
            sb.append(", [mean1] TEXT");
            sb.append(", [mean2] TEXT");
            sb.append(", [mean3] TEXT");
            sb.append(", [dic0User1Bad9] INTEGER DEFAULT 0");
            sb.append(", [total] INTEGER DEFAULT " + 0);
            sb.append(", [spellChos] TEXT");
            sb.append(", [spellMids] TEXT");
            sb.append(", [spellLasts] TEXT");
            sb.append(")");
            return sb.toString();
        }

        @Override
        public String getIndex1Sql()
        {
            String table = this.getTableName();
            StringBuilder sb = new StringBuilder();
            sb.append("CREATE INDEX [");
            sb.append(this.getIndex1Name());
            sb.append("] ON [").append(table).append("]");
            // Leads with word, the column that the single-word lookups and the word-plus-length
            // filters use.
            sb.append(" ( word, length )");
            return sb.toString();
        }

        @Override
        public String getIndex2Sql()
        {
            String table = this.getTableName();
            StringBuilder sb = new StringBuilder();
            sb.append("CREATE INDEX [");
            sb.append(this.getIndex2Name());
            sb.append("] ON [").append(table).append("]");
            // Matches the flag filters in getWordsByBadFlag and getUnregisteredNotBad.
            sb.append(" ( dic0User1Bad9 )");
            return sb.toString();
        }

        @Override
        public String getIndex3Sql()
        {
            String table = this.getTableName();
            StringBuilder sb = new StringBuilder();
            sb.append("CREATE INDEX [");
            sb.append(this.getIndex3Name());
            sb.append("] ON [").append(table).append("]");
            // Ordered as many then total, the same pair that the frequency filters and sorts below
            // use.
            sb.append(" ( many, total )");
            return sb.toString();
        }

        //------------------------------------------------------------------------------------------
        //  읽기

        @Override
        public Record fromCursor(Cursor cursor)
        {
            // Builds the entry from the cursor, then passes each getter's value back into its
            // setter. The getter reads the column with the cached field as fallback, and the
            // setter writes the value again through putInt or putString, so the field and the
            // column value end up equal.
            WordEntry entity = new WordEntry(cursor);

            entity.setId(entity.getId()); // 아이디
            entity.setRegTime(entity.getRegTime()); // 등록일시
            entity.setWord(entity.getWord()); // 단어
            entity.setSyllStart(entity.getSyllStart()); // 첫글자
            entity.setSyllEnd(entity.getSyllEnd()); // 끝글자
            entity.setLength(entity.getLength()); // 단어 글자수
            entity.setMany(entity.getMany());
            entity.setMean1(entity.getMean1()); // 사전 단어 설명 1
            entity.setMean2(entity.getMean2()); // 사전 단어 설명 2
            entity.setMean3(entity.getMean3()); // 사전 단어 설명 3
            entity.setUserBadFlag(entity.getUserBadFlag()); // 사전0 / 사용자1 / 금칙어9 구분
            entity.setTotal(entity.getTotal());
            entity.setSpellChos(entity.getSpellChos()); // 초성
            entity.setSpellMids(entity.getSpellMids()); // 중성
            entity.setSpellLasts(entity.getSpellLasts()); // 받침

            return entity;
        }

        //------------------------------------------------------------------------------------------

        public WordEntry asWordEntry(Record record)
        {
            // A plain cast with no check: a null record stays null, and a record of another class
            // throws ClassCastException.
            return (WordEntry) record;
        }

        public ArrayList<WordEntry> castEntries(ArrayList<Record> records)
        {
            // Keeps size and order. An empty input gives an empty list, a null input throws when
            // size is called, and any element that is not a WordEntry throws ClassCastException.
            ArrayList<WordEntry> entries = new ArrayList<WordEntry>();
            for (int i = 0; i < records.size(); i++)
            {
                Record record = records.get(i);
                entries.add((WordEntry) record);
            }
            return entries;
        }

        //------------------------------------------------------------------------------------------
        //  키 정보 접근

        public int getUserBadFlag()
        {
            // Reads the dic0User1Bad9 column with the current field as the fallback argument,
            // stores the result in the field, then returns it; every getter below follows this
            // pattern.
            return userBadFlag = getInt("dic0User1Bad9", this.userBadFlag);
        }

        public int getLength()
        {
            return length = getInt("length", this.length);
        }

        public int getMany()
        {
            return many = getInt("many", this.many);
        }

        public String getMean1()
        {
            return mean1 = getString("mean1", this.mean1);
        }

        public String getMean2()
        {
            return mean2 = getString("mean2", this.mean2);
        }

        public String getMean3()
        {
            return mean3 = getString("mean3", this.mean3);
        }

        public String getSpellChos()
        {
            return spellChos = getString("spellChos", this.spellChos);
        }

        public String getSpellLasts()
        {
            return spellLasts = getString("spellLasts", this.spellLasts);
        }

        public String getSpellMids()
        {
            return spellMids = getString("spellMids", this.spellMids);
        }

        public String getSyllEnd()
        {
            return syllEnd = getString("syllEnd", this.syllEnd);
        }

        public String getSyllStart()
        {
            return syllStart = getString("syllStart", this.syllStart);
        }

        public int getTotal()
        {
            return total = getInt("total", this.total);
        }

        public String getWord()
        {
            return word = getString("word", this.word);
        }

        //------------------------------------------------------------------------------------------
        //  수정

        public void setUserBadFlag(int userBadFlag)
        {
            this.userBadFlag = userBadFlag;
            // Writes both the field and the column value so the two stay equal; every setter below
            // does the same.
            putInt("dic0User1Bad9", userBadFlag);
        }

        public void setLength(int length)
        {
            this.length = length;
            putInt("length", length);
        }

        public void setMany(int many)
        {
            this.many = many;
            putInt("many", many);
        }

        public void setMean1(String mean1)
        {
            this.mean1 = mean1;
            putString("mean1", mean1);
        }

        public void setMean2(String mean2)
        {
            this.mean2 = mean2;
            putString("mean2", mean2);
        }

        public void setMean3(String mean3)
        {
            this.mean3 = mean3;
            putString("mean3", mean3);
        }

        public void setSpellChos(String spellChos)
        {
            this.spellChos = spellChos;
            putString("spellChos", spellChos);
        }

        public void setSpellLasts(String spellLasts)
        {
            this.spellLasts = spellLasts;
            putString("spellLasts", spellLasts);
        }

        public void setSpellMids(String spellMids)
        {
            this.spellMids = spellMids;
            putString("spellMids", spellMids);
        }

        public void setSyllEnd(String syllEnd)
        {
            this.syllEnd = syllEnd;
            putString("syllEnd", syllEnd);
        }

        public void setSyllStart(String syllStart)
        {
            this.syllStart = syllStart;
            putString("syllStart", syllStart);
        }

        public void setTotal(int total)
        {
            this.total = total;
            putInt("total", total);
        }

        public void setWord(String text)
        {
            this.word = text;
            putString("word", text);
        }


    }
    //----------------------------------------------------------------------------------------------
    //  저장소 매니저 클래스들
    //----------------------------------------------------------------------------------------------
    /** 단어 테이블 DAO */
    public static class WordDictionaryDao extends DatabaseTable
    {

        /** 사전 테이블 정의 */
        public WordEntry entry;

        //------------------------------------------------------------------------------------------
        //  초기화

        private WordDictionaryDao(SQLiteOpenHelper openHelper, DatabaseSession session)
        {
            super(openHelper, session);
        }

        @Override
        public Record createTableDef()
        {
            // entry is assigned only here, so any DAO method that uses it needs createTableDef to
            // have run first. All methods share this one object, and its Java fields keep whatever
            // the previous call set.
            return entry = new WordEntry(session);
        }

        //------------------------------------------------------------------------------------------
        //  테이블 검사

        public boolean isTableEmpty()
        {
            return this.commitPending();
        }

        /** 단어의 음절, 철자, 뜻 정보를 저장한다. */
        public boolean insertWordWithSpells(String word, String means1, String means2, String means3, int total)
        {
            // 초성, 중성, 종성
            HangulText.Text hangText = HangulText.of(word);
            // HangulText derives the first and last characters, the character count and the three
            // spelling strings from the word, so callers pass only the word, the meanings and
            // total.
            entry.setSyllStart(hangText.getFirstChar()); // 단어 첫글자
            entry.setSyllEnd(hangText.getLastChar()); // 단어 끝글자
            entry.setLength(hangText.length()); // 글자수
            entry.setSpellChos(hangText.toInitials()); // 단어 초성
            entry.setSpellMids(hangText.toMedials()); // 단어 중성
            entry.setSpellLasts(hangText.toFinals()); // 단어 종성

            entry.setTotal(total);
            entry.setMean1(means1); // 단어뜻1
            entry.setMean2(means2); // 단어뜻2
            entry.setMean3(means3); // 단어뜻3
            // New rows start with many 0 and flag 0.
            entry.setMany(0);
            entry.setUserBadFlag(0);
            // now() is read twice, so regDate and regTime come from separate clock reads and can
            // differ across a day boundary.
            entry.setRegDate(DateHelper.now().truncateToDate());
            entry.setRegTime(DateHelper.now().getText());
            // Every value above is set before beginWhere and only the word after it, the same
            // split that updateWordEntry and updateWordMeaning use.
            entry.beginWhere();
            entry.setWord(word); // 단어
            return entry.update();
        }

        //------------------------------------------------------------------------------------------
        //  검색

        /** 단어 정보를 수정한다. */
        public boolean updateWordEntry(String word, int userBad)
        {
            entry.setRegDate(DateHelper.now().truncateToDate());
            entry.setRegTime(DateHelper.now().getText());
            entry.setUserBadFlag(userBad);
            // Only the flag and the registration time are set before beginWhere; the word comes
            // after it.
            entry.beginWhere();
            entry.setWord(word);
            return entry.update();
        }

        public boolean hasAnyWord()
        {
            // Clears both registration values and calls update with no beginWhere step, unlike the
            // word-keyed updates.
            entry.setRegDate(null);
            entry.setRegTime(null);
            return entry.update();
        }

        public boolean hasWord(String word)
        {
            // The word is parsed by DateHelper.parse and stored as regTime text; the result is
            // insert's boolean.
            entry.setRegTime(DateHelper.parse(word).getText());
            return entry.insert();
        }

        public boolean hasWordOfLength(String word, int length)
        {
            entry.setWord(word);
            entry.setLength(length);
            return entry.insert();
        }

        public boolean hasWordWithSyllEnd(int length, String syllEnd)
        {
            // syllEnd is written into regTime, and length is written as id after beginWhere; the
            // result is update's boolean.
            entry.setRegTime(syllEnd);
            entry.beginWhere();
            entry.setId(length);
            return entry.update();
        }

        public boolean hasSyllEndWithLength(String syllStart, int length)
        {
            // length is written through setState, and syllStart is set after beginWhere.
            entry.setState(length);
            entry.beginWhere();
            entry.setSyllStart(syllStart);
            return entry.update();
        }

        public boolean hasSyllStartWithLength(String syllStart, int length)
        {
            entry.setState(length);
            entry.beginWhere();
            // The syllStart parameter goes to setSyllEnd, so the value set after beginWhere lands
            // on the end-syllable column.
            entry.setSyllEnd(syllStart);
            return entry.update();
        }

        /** ContentValues 목록을 단어 목록으로 변환 */
        public ArrayList<WordEntry> toWordList(ArrayList<ContentValues> values)
        {
            ArrayList<WordEntry> words = new ArrayList<WordEntry>();

            // A null list gives an empty result instead of an exception; null items are passed to
            // toWord unchanged.
            if (values == null) return words;
            for (int i = 0; i < values.size(); i++)
            {
                ContentValues value = values.get(i);
                WordEntry word = this.toWord(value);
                words.add(word);
            }
            return words;
        }

        /** 지정 단어 목록 가져옴 */
        public ArrayList<WordEntry> getWordsLikeInLengthRange(String likeText, int length3, int length4)
        {
            String sql;
            // likeText is the whole LIKE pattern, so the caller supplies any % or _ wildcards,
            // because escapeSql doubles quotes only. Both bounds are inclusive: 2 and 4 keep
            // lengths 2, 3 and 4.
            sql = "select * from DWordDicEty where word like '" + escapeSql(likeText) + "' and length >= " + length3 + " and length <= " + length4;

            ArrayList<Record> list = entry.queryList(sql);
            return entry.castEntries(list);
        }

        /** 단어 가져옴 */
        public WordEntry getWordByText(String wordText)
        {
            entry.beginWhere();
            entry.setWord(wordText);
            // If selectOne returns null, so does this method.
            return entry.asWordEntry(entry.selectOne());
        }

        /** 지정 문장으로 최대 길이 이내에 시작하는 랜덤 단어 */
        public WordEntry getRandomShortWordStartingWith(int length, String startText)
        {
            // state <> 1 also drops rows whose state is NULL, because the comparison is not true
            // for NULL. length is a maximum here, and order by random() limit 1 gives at most one
            // row.
            String sql = "select * from DWordDicEty where state <> 1 and length <= " + length + " and syllStart = '" + escapeSql(startText) + "' order by random() limit 1";
            Record value = entry.queryOne(sql);
            return entry.asWordEntry(value);
        }

        /** 지정 문장으로 최소 길이 이상으로 시작하는 랜덤 단어 */
        public WordEntry getRandomWordStartingWith(int length, String startText)
        {
            // Same as the short variant except that length is a minimum.
            String sql = "select * from DWordDicEty where state <> 1 and length >= " + length + " and syllStart = '" + escapeSql(startText) + "' order by random() limit 1";
            Record value = entry.queryOne(sql);
            return entry.asWordEntry(value);
        }

        /** 지정 문장으로 최대 길이 이내의 끝나는 랜덤 단어 */
        public WordEntry getRandomWordEndingWith(int length, String endText)
        {
            // Matches on syllEnd with length as a maximum, under the same state filter and random
            // single pick.
            String sql = "select * from DWordDicEty where state <> 1 and length <= " + length + " and syllEnd = '" + escapeSql(endText) + "' order by random() limit 1";
            Record value = entry.queryOne(sql);
            return entry.asWordEntry(value);
        }

        /** 랜덤 단어 가져옴 */
        public WordEntry getRandomLength3Word()
        {
            // Fixed criteria: three characters, with many and total both above 10. No state filter
            // applies here.
            String sql = "select * from DWordDicEty where length = 3 and many > 10 and total > 10 order by random() limit 1";
            Record value = entry.queryOne(sql);
            return entry.asWordEntry(value);
        }

        /** 지정 단어에 지정 단어 포함 목록 가져옴 */
        public ArrayList<WordEntry> getWordsContainingBoth(String syllStart, String syllEnd, int length)
        {
            // The first pattern keeps words where syllStart occurs before syllEnd, and the second
            // drops words where the two sit side by side. With 가 and 나, 가다나 is kept and 가나다 is
            // dropped. Only word and length are selected, and length is a strict lower bound.
            String sql = "select word, length from DWordDicEty where word like '%" + escapeSql(syllStart) + "%" + escapeSql(syllEnd) + "%' " + //
                    " and " + " word not like '%" + escapeSql(syllStart) + escapeSql(syllEnd) + "%'" + " and length > " + length + //
                    " order by length, many desc, total desc";

            ArrayList<Record> list = entry.queryList(sql);
            return entry.castEntries(list);
        }

        /** 지정 단어 포함 목록 가져옴 */
        public ArrayList<WordEntry> getWordsContainingOrdered(String word, int length)
        {
            // Only word and length are selected. Results run shortest first, then by many and
            // total, highest first.
            String sql = "select word, length from DWordDicEty where word like '%" + escapeSql(word) + "%' and length > " + length + " order by length, many desc, total desc";
            ArrayList<Record> list = entry.queryList(sql);
            return entry.castEntries(list);
        }

        /** 지정 단어 목록 가져옴 */
        public ArrayList<WordEntry> getWordsLikeWithLength(String likeText, int length)
        {
            String sql;
            // Same LIKE pattern rule as getWordsLikeInLengthRange, but with an exact length.
            sql = "select * from DWordDicEty where word like '" + escapeSql(likeText) + "' and length = " + length;

            ArrayList<Record> list = entry.queryList(sql);
            return entry.castEntries(list);
        }

        /** 지정 단어 목록 가져옴 */
        public ArrayList<WordEntry> getWordsByBadFlag(int badFlag, int limit)
        {
            String sql;
            // badFlag and limit are written into the text as numbers; in SQLite a negative limit
            // means no upper bound.
            sql = "select * from DWordDicEty " + "where dic0User1Bad9 = " + badFlag + " limit " + limit;

            ArrayList<Record> list = entry.queryList(sql);
            return entry.castEntries(list);
        }

        public ArrayList<WordEntry> getWordsBySyllStart(String startText)
        {
            String sql;
            // Sorts on the sum: total 5 with many 3 (8) comes before total 7 with many 0 (7).
            sql = "select * from DWordDicEty where syllStart = '" + escapeSql(startText) + "' order by total + many desc";

            ArrayList<Record> list = entry.queryList(sql);
            return entry.castEntries(list);
        }

        public ArrayList<WordEntry> getCommonSyllStartCounts()
        {
            String sql;
            // Groups words by first syllable and keeps syllables used by more than 20 words, most
            // used first, since order by 2 is the count. The count returns under the alias type,
            // which is not a WordEntry column. getRareSyllStartCounts keeps the groups of 20 or
            // fewer, so the two together cover every syllable.
            sql = "select syllStart, count(*) as type from DWordDicEty" + " group by syllStart having count(*) > 20 order by 2 desc";

            ArrayList<Record> list = entry.queryList(sql);
            return entry.castEntries(list);
        }

        public ArrayList<WordEntry> getSyllStartCounts()
        {
            String sql;
            // No threshold and no alias. count(syllStart) skips NULLs, so the single NULL group
            // reports 0.
            sql = "select syllStart, count(syllStart) from DWordDicEty group by syllStart";

            ArrayList<Record> list = entry.queryList(sql);
            return entry.castEntries(list);
        }

        public ArrayList<WordEntry> getCommonSyllEndCounts()
        {
            String sql;
            // The same split for end syllables: more than 20 words here, 20 or fewer in
            // getRareSyllEndCounts.
            sql = "select syllEnd, count(*) as type from DWordDicEty" + " group by syllEnd having count(*) > 20 order by 2 desc";

            ArrayList<Record> list = entry.queryList(sql);
            return entry.castEntries(list);
        }

        public ArrayList<WordEntry> getRareSyllEndCounts()
        {
            String sql;
            sql = "select syllEnd, count(*) as type from DWordDicEty" + " group by syllEnd having count(*) <= 20 order by 2 desc";

            ArrayList<Record> list = entry.queryList(sql);
            return entry.castEntries(list);
        }

        /** 지정 단어 목록 가져옴 */
        public ArrayList<WordEntry> getWordsBySyllEnd(String endText)
        {
            entry.beginWhere();
            entry.setSyllEnd(endText);
            // syllEnd is set on entry after beginWhere, and the query text holds it as a ?
            // placeholder; at most the 20 highest-total rows are selected.
            String sql = "select id, word, syllEnd, total from DWordDicEty" + " where syllEnd = ? order by total desc limit 20";
            ArrayList<Record> list = entry.queryList(sql);
            return entry.castEntries(list);
        }

        public ArrayList<WordEntry> getRareSyllStartCounts()
        {
            String sql;
            sql = "select syllStart, count(*) as type from DWordDicEty" + " group by syllStart having count(*) <= 20 order by 2 desc";

            ArrayList<Record> list = entry.queryList(sql);
            return entry.castEntries(list);
        }

        /** 테이블 전체 단어 가져옴 */
        public ArrayList<WordEntry> getWordsFromTable()
        {
            String sql = " select * from " + entry.getTableName() + " ";
            ArrayList<Record> list = entry.queryList(sql);
            return entry.castEntries(list);
        }

        public boolean hasWordWithLength(int length)
        {
            entry.beginWhere();
            // length is set as id after beginWhere, and delete's result is returned.
            entry.setId(length);
            return entry.delete();
        }

        /** 지정 개수만큼 단어 가져옴 */
        public ArrayList<WordEntry> getWordsLimit(int limitCount)
        {
            String sql = "select * from DWordDicEty limit " + limitCount;
            ArrayList<Record> list = entry.queryList(sql);
            return entry.castEntries(list);
        }

        /** 랜덤 샘플 단어 가져옴 */
        public ArrayList<WordEntry> getMixedSample(String startText, String endText)
        {
            // Plain union removes duplicate rows, so the result has at most 30 rows. It takes up
            // to 20 random rows plus up to 10 whose first syllable is startText or last is
            // endText, and fewer when the two sets overlap.
            String sql = "select * from (\n" + "select * from DWordDicEty order by random() limit 20\n" + ")\n" + "union\n" + //
                    "select * from (\n" + "select * from DWordDicEty where syllStart = '" + escapeSql(startText) + "' or syllEnd = '" + escapeSql(endText) + "' order by random() limit 10\n" + ")";
            ArrayList<Record> list = entry.queryList(sql);
            return entry.castEntries(list);
        }

        /** 지정 글자수에 따른 전체 단어 수 구하기 */
        public int countWordsLike(String likeString, int length)
        {
            String sql;
            // Reads count(*) back as an int; the pattern and the exact length follow
            // getWordsLikeWithLength.
            sql = "select count(*) as countNumber from DWordDicEty where word like '" + escapeSql(likeString) + "' and length = " + length;
            return entry.queryInt(sql);
        }

        /** 일부 단어를 제외한 정렬된 단어 목록 가져옴 */
        public ArrayList<WordEntry> getCommonWords()
        {
            // Leaves out two fixed words and sorts by many, then total, highest first.
            String sql = "select * from DWordDicEty where word not in ('여자', '자위') order by many desc, total desc";
            ArrayList<Record> list = entry.queryList(sql);
            return entry.castEntries(list);
        }

        public int countWordsUnderState7()
        {
            // Counts rows with state 0 to 6, the values none of the mark methods below sets. NULL
            // state is not counted.
            String sql = "select count(*) as countNumber from DWordDicEty where state < 7";
            return entry.queryInt(sql);
        }

        public WordEntry getWordByState(int state)
        {
            entry.beginWhere();
            // The state argument is set as id after beginWhere, before selectOne.
            entry.setId(state);
            return entry.asWordEntry(entry.selectOne());
        }

        public ArrayList<WordEntry> getAllWords()
        {
            return entry.castEntries(entry.select());
        }

        /** 지정 글자수, many, total 조건으로 단어 가져옴 */
        public ArrayList<WordEntry> getWordsByLengthAndFrequency(int length, int frequency, int total)
        {
            entry.beginWhere();
            entry.setLength(length);
            entry.setMany(frequency);
            entry.setTotal(total);
            // length, frequency and total are set after beginWhere. The text has three ?
            // placeholders in that order: length =, many >, total >.
            String sql = "select * from DWordDicEty where length = ? and many > ? and total > ? order by many desc, total desc";
            ArrayList<Record> list = entry.queryList(sql);
            return entry.castEntries(list);
        }

        /** 제외 단어를 뺀 랜덤 단어 가져옴 */
        public ArrayList<WordEntry> getRandomWordsExcluding(int length, String likeString, ArrayList<String> excepts)
        {
            // Chooses the many threshold for the first subquery from the length: 3 needs above 50,
            // 4 above 10, 5 above 1, 6 above 0, and any other length above 100.
            int many;
            if (length == 3)
            {
                many = 50;
            }
            else if (length == 4)
            {
                many = 10;
            }
            else if (length == 5)
            {
                many = 1;
            }
            else if (length == 6)
            {
                many = 0;
            }
            else
            {
                many = 100;
            }

            // 제외 단어 조건
            String exceptText = "";
            // Each excluded text adds one not-like clause. A null or empty excepts list adds none,
            // and two texts give two clauses joined by and.
            if (excepts != null)
            {
                for (int i = 0; i < excepts.size(); i++)
                {
                    String text = excepts.get(i);
                    exceptText += " and word not like '%" + escapeSql(text) + "%' ";
                }
            }

            // Three subqueries each pick one random row, and union all keeps them all, so the
            // result has up to three rows: one above the threshold, one with many above 0 and one
            // with many 0. For length 6 the first two filters are the same and can return the same
            // row twice.
            StringBuilder sql = new StringBuilder();
            sql.append("select * from (");
            sql.append("select * from DWordDicEty where length = " + length);
            sql.append(exceptText);
            sql.append(" and word like '" + escapeSql(likeString) + "'");
            sql.append(" and many > " + many + " order by random() limit 1)");
            sql.append("\n").append(" union all").append("\n");
            sql.append("select * from (");
            sql.append("select * from DWordDicEty where length = " + length);
            sql.append(exceptText);
            sql.append(" and word like '" + escapeSql(likeString) + "'");
            sql.append(" and many > 0 order by random() limit 1)");
            sql.append("\n").append("union all").append("\n");
            sql.append("select * from (");
            sql.append("select * from DWordDicEty where length = " + length);
            sql.append(exceptText);
            sql.append(" and word like '" + escapeSql(likeString) + "'");
            sql.append(" and many = 0 order by random() limit 1)");

            ArrayList<Record> list = entry.queryList(sql.toString());
            return entry.castEntries(list);
        }

        /** 지정 글자수 단어를 첫 음절 순으로 가져옴 */
        public ArrayList<WordEntry> getSyllStartsByLength(int length)
        {
            entry.beginWhere();
            entry.setLength(length);
            // Skips empty first syllables, rows whose mean1 contains 북한어, and words present in
            // DWordBadEty. Sorts by syllable, then by total within it. length is set after
            // beginWhere for the ? placeholder.
            String sql =
                    "select syllStart, word, length, total from DWordDicEty where syllStart <> '' and length = ? " + " and mean1 not like '%북한어%' and word not in (select word from DWordBadEty) order by syllStart, total desc";
            ArrayList<Record> list = entry.queryList(sql);
            return entry.castEntries(list);
        }

        /** 지정글자수 단어 가져옴 */
        public ArrayList<WordEntry> getWordsByLengthWithMany(int length)
        {
            entry.beginWhere();
            entry.setLength(length);
            // length is set after beginWhere for the ? placeholder; only rows with many above 0
            // are selected.
            String sql = "select * from DWordDicEty where length = ? and many > 0";
            ArrayList<Record> list = entry.queryList(sql);
            return entry.castEntries(list);
        }

        /** state 값을 0으로 저장 */
        public boolean resetStateZero()
        {
            // Sets state 0 and calls update with no beginWhere step.
            entry.setState(0);
            return entry.update();
        }

        /** state 값을 0으로 저장 */
        public boolean clearStateZero()
        {
            // Does the same steps as resetStateZero.
            entry.setState(0);
            return entry.update();
        }

        /** 등록 시간이 없는 단어 수 */
        public double getUnregisteredCount()
        {
            String sql;
            // Counts rows with a NULL regTime, returned as a double by queryDouble.
            sql = "select count(*) as value from DWordDicEty where regTime is null";
            return entry.queryDouble(sql);
        }

        public boolean updateWordMeaning(String text)
        {
            // Writes the current registration date and time for the given word; no meaning column
            // is set.
            entry.setRegDate(DateHelper.now().truncateToDate());
            entry.setRegTime(DateHelper.now().getText());
            entry.beginWhere();
            entry.setWord(text);
            return entry.update();
        }

        public ArrayList<WordEntry> getUnfinishedWords()
        {
            // Uses the same state filter as countWordsUnderState7.
            String sql = "select * from DWordDicEty where state < 7";
            ArrayList<Record> list = entry.queryList(sql);
            return entry.castEntries(list);
        }

        public ArrayList<WordEntry> getUnregisteredNotBad(int limit)
        {
            StringBuilder sql = new StringBuilder();
            sql.append("select * from DWordDicEty");
            // Rows with a NULL flag also fail <> 9 and are skipped.
            sql.append(" where dic0User1Bad9 <> 9");
            // Unregistered means regTime is NULL, the same test getUnregisteredCount uses.
            sql.append(" and regTime is null");
            sql.append(" limit " + limit);
            String whereString = sql.toString();
            ArrayList<Record> list = entry.queryList(whereString);
            return entry.castEntries(list);
        }

        public ArrayList<WordEntry> getWordsRegisteredBefore(String dateTime, int limit)
        {
            StringBuilder sql = new StringBuilder();
            sql.append("select * from DWordDicEty");
            // regTime is compared as text, so "before" means earlier in the string order of the
            // stored format.
            sql.append(" where regTime < '" + escapeSql(dateTime) + "'");
            sql.append(" limit " + limit);
            String whereString = sql.toString();
            ArrayList<Record> list = entry.queryList(whereString);
            return entry.castEntries(list);
        }

        public ArrayList<WordEntry> getUnregisteredWords(int limitCount)
        {
            String sql = "select * from DWordDicEty where regTime is null limit " + limitCount;
            ArrayList<Record> list = entry.queryList(sql);
            return entry.castEntries(list);
        }

        public ArrayList<WordEntry> getEmptyMeaningWords()
        {
            // = '' does not match NULL, so a row qualifies only when all three meanings are empty
            // strings.
            String sql = "select * from DWordDicEty where mean1 = '' and mean2 = '' and mean3 = ''";
            ArrayList<Record> list = entry.queryList(sql);
            return entry.castEntries(list);
        }

        public WordEntry toWord(ContentValues value)
        {
            // Builds a record from the column values through entry and casts it to WordEntry.
            return entry.asWordEntry(entry.fromValues(value));
        }

        public boolean deleteWordText(String word)
        {
            // Clears regDate and regTime for the given word through update; the row itself
            // remains.
            entry.setRegDate(null);
            entry.setRegTime(null);
            entry.beginWhere();
            entry.setWord(word);
            return entry.update();
        }

        //------------------------------------------------------------------------------------------
        //  검색

        public boolean hasWordText(String word)
        {
            entry.beginWhere();
            entry.setWord(word);
            // Sets the word after beginWhere and returns delete's result.
            return entry.delete();
        }


        //------------------------------------------------------------------------------------------
        //  상태 작업

        public boolean hasWordLengthAndMany(int id, int length)
        {
            // length is set as a value and id after beginWhere; many is not written.
            entry.setLength(length);
            entry.beginWhere();
            entry.setId(id);
            return entry.update();
        }

        /** many가 0인 단어의 상태를 8로 지정한다. */
        public void markZeroManyAsState8()
        {
            // Matching by word gives state 8 to every row with that text, including a duplicate
            // whose own many is above 0.
            String execSql = "update DWordDicEty set state = 8 where word in (\n" + "select word from DWordDicEty where many = 0\n" + ")";
            this.execute(execSql);
        }

        /** many가 3 미만이고 상태가 8 미만인 단어의 상태를 7로 지정한다. */
        public void markRareAsState7()
        {

            // state < 8 leaves rows already at 8, 9, 10 or 11 unchanged, and the same
            // word-matching rule applies.
            String execSql = "update DWordDicEty set state = 7 where word in (\n" + "select word from DWordDicEty where many < 3 and state < 8\n" + ")";
            this.execute(execSql);
        }

        /** 끝 음절로 쓰이지 않는 시작 음절의 단어 상태를 9로 지정한다. */
        public void markSyllStartOrphans()
        {
            // Counts first and last syllables over rows with state below 10, left-joins starts to
            // ends, and keeps the starts with no matching end. Every row with such a first
            // syllable then gets state 9, including rows at 10 or 11, because the outer update has
            // no state filter. Running the dialect and 북한어 marks first takes those rows out of the
            // counts. The inner order by clauses do not change the result.
            String execSql =
                    "update DWordDicEty set state = 9 where syllStart in (\n" + "select syllStart from (\n" + "select syllStart, count(syllStart) as countStart from DWordDicEty where state < 10 group by syllStart order by 2\n" + ") a left join (\n" + "select syllEnd, count(syllEnd) as countEnd from DWordDicEty where state < 10 group by syllEnd order by 2\n" + ") b on a.syllStart = b.syllEnd where syllEnd is null\n" + ")";
            this.execute(execSql);
        }

        /** 시작 음절로 쓰이지 않는 끝 음절의 단어 상태를 9로 지정한다. */
        public void markSyllEndOrphans()
        {
            // The mirror of markSyllStartOrphans: end syllables that never appear as a start among
            // rows below state 10 mark their rows 9.
            String execSql =
                    "update DWordDicEty set state = 9 where syllEnd in (\n" + "select syllEnd from (\n" + "select syllEnd, count(syllEnd) as countEnd from DWordDicEty where state < 10  group by syllEnd order by 2\n" + ") c left join (\n" + "select syllStart, count(syllStart) as countStart from DWordDicEty where state < 10  group by syllStart order by 2\n" + ") d on c.syllEnd = d.syllStart where syllStart is null\n" + ")";
            this.execute(execSql);
        }

        /** 시작 음절이 없는 단어의 상태를 9로 지정한다. */
        public void markEmptySyllStart()
        {
            // Matches an empty first syllable only; a NULL syllStart does not satisfy = ''.
            String execSql = "update DWordDicEty set state = 9 where word in (\n" + "select word from DWordDicEty where syllStart = ''\n" + ")";
            this.execute(execSql);
        }

        /** 뜻에 방언이 포함된 단어의 상태를 10으로 지정한다. */
        public void markDialectWords()
        {
            String execSql =
                    "update DWordDicEty set state = 10 where word in (\n" + "select word from DWordDicEty where mean1 like '%방언%' or mean2 like '%방언%' or mean3 like '%방언%'\n" + ")";
            // A match in any one of the three meanings is enough; a NULL meaning simply does not
            // match.
            this.execute(execSql);
        }

        /** state 컬럼을 추가한다. */
        public void addStateColumn(Context context)
        {
            // Must run before any query or update that names state, since the create statement has
            // no such column. Existing rows get 0 from the default. SQLite rejects a second ADD
            // COLUMN with the same name, so a repeat call throws from execSQL.
            String sql = "ALTER TABLE " + entry.getTableName() + " ADD COLUMN state INTEGER DEFAULT 0 ";
            session.getDatabase().execSQL(sql);
        }

        /** 뜻에 북한어가 포함된 단어의 상태를 11로 지정한다. */
        public void markNorthKoreanWords()
        {
            String sql = "update DWordDicEty set state = 11 where word in (\n" + "select word from DWordDicEty where mean1 like '%북한어%' or mean2 like '%북한어%' or mean3 like '%북한어%'\n" + ")";
            // Uses the same any-of-three test as markDialectWords. Because 11 is not below 10,
            // these rows are also left out of the orphan counts.
            this.execute(sql);
        }

        //------------------------------------------------------------------------------------------
        //  유틸

        /** SQL 문자열 리터럴에 넣을 값의 작은따옴표를 이스케이프한다. */
        private static String escapeSql(String text)
        {
            // Doubles each single quote, so it's becomes it''s. % and _ pass through, so they
            // still act as LIKE wildcards. A null stays null, and string concatenation then writes
            // it as the text null.
            return text == null ? null : text.replace("'", "''");
        }
    }

    //----------------------------------------------------------------------------------------------
    //  작업
    //----------------------------------------------------------------------------------------------

    private WordDbFactory()
    {
    }

    private WordDictionaryDao createCache(SQLiteOpenHelper openHelper, DatabaseSession database)
    {
        // Creates a new DAO on each call, bound to the given helper and session.
        return new WordDictionaryDao(openHelper, database);
    }

    /** 인스턴스 생성 */
    public static WordDictionaryDao getInstance(SQLiteOpenHelper openHelper, DatabaseSession database)
    {
        if (instance == null)
        {
            // The factory object is created once; later calls reuse it.
            instance = new WordDbFactory();

        }
        return instance.createCache(openHelper, database);
    }
}
