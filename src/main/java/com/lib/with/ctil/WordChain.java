/*
 * Enforces word-chain rules over Hangul words: a new word must start with the previous word's last
 * character or its normalized form, and it may not repeat an earlier word. getDictionary returns a
 * WordDictionary. It analyses words into WordInfo (first character, last character, normalized
 * last character), picks random starting words and validates input, showing a toast when it
 * rejects one. WordInfo can also group a list of used words into WordEntry counts keyed by first
 * character, and each entry in turn looks words up through a fresh dictionary.
 */
package com.lib.with.ctil;

import android.content.Context;

import com.lib.with.util.ComparableFactory;
import com.lib.with.util.RandomUtil;
import com.lib.with.util.StringChecker;
import com.lib.with.util.StringUtil;
import com.lib.with.vtil.ToastBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class WordChain {

    public class WordInfo {
        private String word = "";
        private String memo = "";
        private String head = "";
        private String reading = "";
        private String normalized = "";
        private String display = "";
        private ArrayList<String> usedWords;
        private ArrayList<WordEntry> entries;
        /**
         * For an empty word every string field keeps its initial value, and usedWords stays null;
         * entries stays null until setUsedWords runs.
         */
        public WordInfo(String word){
            this.word = word;
            if(StringUtil.isNotEmpty(word)) {
                usedWords = new ArrayList<>();
                head = HangulText.of(word).getFirstChar();
                reading = HangulText.of(word).getLastChar();
                normalized = Hangul.of(reading).normalize();
                display = formatReading(reading);
            }
        }
        /**
         * Example: if normalize turns reading X into Y, the display is X(Y); a reading that
         * normalize leaves unchanged is shown alone.
         */
        private String formatReading(String reading) {
            String normalized = Hangul.of(reading).normalize();
            if (normalized.equals(reading)) {
                return reading;
            }
            return reading + "(" + normalized + ")";
        }
        /**
         * Groups words by first character. Each word is offered to the existing entries in order;
         * the first entry with the same head counts it, and otherwise a new entry with count 1 is
         * added. Example: heads A, B, A give entry A with 2 and entry B with 1, which are then
         * ordered by count. Every lookup builds a new WordInfo through getDictionary.
         */
        private void buildEntries(ArrayList<String> usedList){
            entries = new ArrayList<>();
            for(int i=0; i<usedList.size(); i++){
                boolean exists = false;
                for(int j=0; j<entries.size(); j++){
                    if(entries.get(j).matchesAndCount(usedList.get(i))){
                        exists = true;
                        break;
                    }
                }
                if(!exists){
                    entries.add(new WordEntry(usedList.get(i)));
                }
            }
            Collections.sort(entries, new Comparator<WordEntry>(){
                public int compare(WordEntry a, WordEntry b){
                    return ComparableFactory.ofInts(a.getCount(), b.getCount()).compareAscending();
                }
            });
        }
        public String getReading(){
            return reading;
        }
        public String getNormalized(){
            return normalized;
        }
        public String getDisplay(){
            return display;
        }
        public String getHead(){
            return head;
        }
        public ArrayList<WordEntry> getEntries(){
            return entries;
        }
        public String getWord(){
            return word;
        }
        public String getMemo(){
            return memo;
        }
        public ArrayList<String> getUsedWords(){
            return usedWords;
        }
        public boolean isDifferent(){
            return !StringChecker.checkedOf(reading).equalsNonEmpty(normalized);
        }
        /**
         * A null on either side counts as overlap, so a WordInfo from an empty word never passes
         * as distinct. Otherwise one pair matched by equalsNonEmpty is enough.
         */
        public boolean overlapsUsed(ArrayList<String> list){
            if(this.usedWords == null || list == null){
                return true;
            }
            for(int i=0; i<this.usedWords.size(); i++){
                for(int j=0; j<list.size(); j++){
                    if(StringChecker.checkedOf(this.usedWords.get(i)).equalsNonEmpty(list.get(j))){
                        return true;
                    }
                }
            }
            return false;
        }
        public void setMemo(String memo){
            this.memo = memo;
        }
        /**
         * The list is kept by reference and must be non-null, since buildEntries iterates it at
         * once and rebuilds entries from scratch.
         */
        public void setUsedWords(ArrayList<String> usedWords){
            this.usedWords = usedWords;
            buildEntries(usedWords);
        }
    }
    /**
     * Counts used words that share a first character. Its reading field holds that first
     * character, taken from WordInfo.getHead, not the last one.
     */
    public static class WordEntry {
        private String word = "";
        private String reading = "";
        private int count = 0;
        public WordEntry(String word){
            this.word = word;
            WordInfo info = WordChain.getDictionary().infoOf(word);
            this.reading = info.getHead();
            this.count = 1;
        }
        public int getCount(){
            return count;
        }
        public String getReading(){
            return reading;
        }
        public String getWord(){
            return word;
        }
        /**
         * The count goes up only on a match, so a true return both claims the word for this entry
         * and counts it.
         */
        public boolean matchesAndCount(String word){
            WordInfo info = WordChain.getDictionary().infoOf(word);
            if(StringChecker.equalsNonEmpty(info.getHead(), reading)){
                count++;
                return true;
            }
            return false;
        }
        public void setCount(int count){
            this.count = count;
        }
        public void setReading(String reading){
            this.reading = reading;
        }
    }
    /**
     * Every getDictionary call builds a new instance with its own copies of these arrays.
     */
    public class WordDictionary {
        private String[] w1 = {"수박", "장난", "손목", "호박", "대박", "세모", "주먹", "얼굴", "이모", "장갑", "계단", "부모", "네모", "표범", "가방", "자전거", "수영복", "고모", "손수건", "수건", "태권", "면장갑", "꿀벌", "말벌", "중국집", "어린이집"};
        private String[] w2 = {"빵집", "여성", "남성", "메모", "지방", "새집", "지갑", "전복", "어묵", "털신", "우박", "동굴", "양궁", "애호박", "꽃집", "책가방", "양복", "떡집", "행복", "교복", "학부모", "합창단", "유머", "아이돌", "모범", "물수건", "맛집", "체육복", "도토리묵", "해변", "찜질방", "소행성", "원어민", "다락방", "건널목", "하르방"};
        private String[] w3 = {"음성", "지각", "물집", "조각", "새벽", "국민", "화성", "물건", "두뇌", "비만", "나방", "금성", "경복궁", "절벽", "정답", "계곡", "물장난", "면봉", "잇몸", "노래방", "한복", "돌집", "구기종목", "암벽", "소가죽", "동갑", "인간성", "발장난", "물범", "위생장갑", "외모", "유민", "식사권", "저지방", "먹자골목", "발레단"};
        private String[] w4 = {"변신", "기억", "위성", "가죽", "털가죽", "트집", "덕수궁", "총각", "장수말벌", "소설", "맥박", "청각", "감수성", "돌하르방", "문지방", "음소거", "민박", "군복", "원두막", "고인돌", "농민", "도복", "횡단", "시집", "문제집", "광합성", "백숙", "현수막", "용모", "고무신", "금은방", "침낭", "질의응답", "조부모", "인공위성", "벽돌집"};
        private String[] w5 = {"기준", "통신", "시설", "표준", "증권", "주민", "선거", "건설", "전설", "하숙", "벽돌", "시민", "국방", "충성", "체지방", "수도권", "후각", "효모", "만리장성", "복불복", "방방곡곡", "찬성", "역세권", "도루묵", "본좌", "프로그래머", "저작권", "토목", "임기응변", "농담", "부싯돌", "대기권", "단군왕검", "기갑", "민주시민", "폭설"};
        private WordDictionary(){}
        public String readingOf(String word){
            WordInfo info = new WordInfo(word);
            return info.getReading();
        }
        public String displayOf(String word){
            WordInfo info = new WordInfo(word);
            return info.getDisplay();
        }
        public String headOf(String word){
            WordInfo info = new WordInfo(word);
            return info.getHead();
        }
        public WordInfo infoOf(String word){
            return new WordInfo(word);
        }
        /**
         * Length 1 or below uses w1, lengths 2 to 4 use w2 to w4, and anything above 4 uses w5.
         * RandomUtil picks an index within the chosen array's bounds.
         */
        public WordInfo randomWordOfLength(int length){
            String word = "";
            if(length <= 1)word = w1[RandomUtil.getInstance().nextInt(w1.length)];
            else if(length == 2)word = w2[RandomUtil.getInstance().nextInt(w2.length)];
            else if(length == 3)word = w3[RandomUtil.getInstance().nextInt(w3.length)];
            else if(length == 4)word = w4[RandomUtil.getInstance().nextInt(w4.length)];
            else word = w5[RandomUtil.getInstance().nextInt(w5.length)];
            return new WordInfo(word);
        }
        /**
         * A null or empty chain accepts any word. Otherwise the head must match the previous
         * word's last character or its normalized form. Only then is the word compared with every
         * earlier entry using exact String.equals. Either failure shows a toast and returns false.
         */
        public boolean checkChain(Context context, String word, ArrayList<String> wordChain){
            String errorMessage = "";
            if(wordChain == null || wordChain.size() == 0){
                return true;
            }else{
                WordInfo currentWord = new WordInfo(word);
                WordInfo lastWord = new WordInfo(wordChain.get(wordChain.size() - 1));
                // The new word must start with the last word's final character (or its normalized form)
                if(StringChecker.checkedOf(currentWord.getHead()).equalsNonEmpty(lastWord.getReading()) ||
                        StringChecker.checkedOf(currentWord.getHead()).equalsNonEmpty(lastWord.getNormalized())){
                    for(int i=0; i<wordChain.size(); i++){
                        if(currentWord.getWord().equals(wordChain.get(i))){
                            errorMessage = "이미 사용한 단어는 다시 사용할 수 없어요";
                            break;
                        }
                    }
                }else{
                    errorMessage = "제시된 단어로 시작해야 해요";
                }
            }
            if(errorMessage.length() > 0){
                ToastBuilder.of(context, errorMessage).show();
                return false;
            }else{
                return true;
            }
        }
        /**
         * Returns true only when every check passes. An empty word, a word of length 1 or any
         * incomplete character sets a message, shows it and returns false. length() counts UTF-16
         * units.
         */
        public boolean checkWord(Context context, String word){
            String errorMessage = "";
            if(!StringUtil.isNotEmpty(word)){
                errorMessage = "단어를 입력하세요";
            }else if(word.length() <= 1){
                errorMessage = "단어는 2글자 이상 이어야 해요";
            }else{
                // Every character has to be a complete syllable
                boolean allHangul = true;
                for (int i = 0; i < word.length(); i++) {
                    // Once one character fails, the && skips isComplete for the rest and the flag
                    // stays false.
                    if (allHangul && Hangul.of(word.substring(i, i + 1)).isComplete()) {
                        allHangul = true;
                    } else {
                        allHangul = false;
                    }
                }
                if(allHangul){
                    return true;
                }else{
                    errorMessage = "완전한 단어가 입력되어야 해요";
                }
            }
            if(errorMessage.length() > 0){
                ToastBuilder.of(context, errorMessage).show();
            }
            return false;
        }
    }
    private static WordChain instance;
    private WordChain(){
    }
    private WordDictionary createDictionary() {
        return new WordDictionary();
    }
    /**
     * WordDictionary is an inner class, so the shared WordChain instance acts as its enclosing
     * object; a new dictionary is still returned on each call.
     */
    public static WordDictionary getDictionary() {
        if (WordChain.instance == null) {
            WordChain.instance = new WordChain();
        }
        return WordChain.instance.createDictionary();
    }
}
