/*
 * Renders a row-by-col grid of cell indices as fixed-width text, often beside a second block of
 * values looked up by those indices, and either logs each line or builds one string. MatrixPrinter
 * itself holds no data: getGrid lazily makes one shared instance only so the inner Grid class has
 * an enclosing object, and returns a fresh Grid each time. Each print and to-String method walks
 * rows, then columns. For each cell it asks GridMath.of(col) for an index and uses it both as the
 * left label and as the position to read from the caller's list. Print methods send each line to
 * both Logger.error and DebugLog.print, except printRange, which logs only.
 */
package com.lib.with.ctil;

import com.lib.with.test.DebugLog;
import com.lib.with.util.Logger;
import com.lib.with.util.StringUtil;
import com.lib.with.util.TextBuilder;

import java.util.ArrayList;

public class MatrixPrinter{

    /**
     * Shared instance created on the first getGrid call; it carries no state and only serves as
     * the outer object each Grid needs.
     */
    private static MatrixPrinter _this;

    private MatrixPrinter(){

    }

    private Grid newGrid(int r, int c){
        return new Grid(r,c);
    }

    /**
     * Each call returns a new Grid, so grids of different sizes can coexist; only the enclosing
     * instance is reused.
     */
    public static Grid getGrid(int r, int c){
        if(_this == null){
            _this = new MatrixPrinter();
        }
        return _this.newGrid(r,c);
    }

    /**
     * Dimensions are fixed at construction and every method loops over row rows and col columns,
     * so any list passed in must hold an entry at each index GridMath yields for those cells, or
     * get() throws IndexOutOfBoundsException.
     */
    public class Grid{
        private int row = 0;
        private int col = 0;

        private Grid(int r, int c){
            row = r;
            col = c;
        }

        // "---" per column; a width of 2 repeats the line twice
        private String separator(int width){
            // For example, col 4 gives twelve dashes. The print methods pass col as width, so a
            // two-column grid gets '------  ------', while the to-String methods pass 2 and always
            // get the doubled form.
            String str = "";
            for(int i = 0; i < col; i++){
                str += "---";
            }
            if(width==2){
                str+="  "+str;
            }
            return str;
        }

        /**
         * Width picks the dash unit: 1, 10, 100 and 1000 give one to four dashes, and any other
         * width gives an empty unit and so an empty result; repeatUnit(3, 100) is nine dashes. A
         * zero or negative repeat also yields an empty string.
         */
        private String repeatUnit(int repeat, int width){
            String str = "";
            String unit = "";
            if(width == 1){
                unit = "-";
            }else if(width == 10){
                unit = "--";
            }else if(width == 100){
                unit = "---";
            }else if(width == 1000){
                unit = "----";
            }
            for(int i = 0; i < repeat; i++){
                str += unit;
            }
            return str;
        }

        /**
         * Blank filler for an empty cell in printRange, sized to match padNumber(width, x): width
         * 1 gives one space, 10 two, 100 three, 1000 four, so blanks line up with numbers. Widths
         * of 10000 or more give no filler.
         */
        private String padding(int width){
            if(width < 10){
                return " ";
            }
            if(width < 100){
                return "  ";
            }
            if(width < 1000){
                return "   ";
            }
            if(width < 10000){
                return "    ";
            }
            return "";
        }

        /**
         * Right-aligns to two characters: 7 becomes ' 7' and 42 stays '42'; values from 100 up are
         * wider and shift the rest of the row.
         */
        private String padNumber(int x){
            return (x<10?" ":"")+x;
        }

        /**
         * Right-aligns x to 2, 3 or 4 characters for width 10, 100 or 1000; with width 100, 7
         * becomes '  7' and 123 stays '123'. Any other width, including 1, returns the bare
         * number.
         */
        private String padNumber(int width, int x){
            if(width==10){
                return padNumber(x);
            }
            else if(width==100){
                if(x<10){
                    return "  "+x;
                }
                if(x<100){
                    return " "+x;
                }
                else{
                    return ""+x;
                }
            }
            else if(width==1000){
                if(x<10){
                    return "   "+x;
                }
                if(x<100){
                    return "  "+x;
                }
                if(x<1000){
                    return " "+x;
                }
                else{
                    return ""+x;
                }
            }
            else{
                return ""+x;
            }
        }

        /**
         * Appends spaces until the word is numSize long; longer words are returned unchanged, so
         * they push later cells to the right.
         */
        private String padWord(int numSize, String str){
            String word2 = str;
            while(word2.length()<numSize) {
                word2=word2+" ";
            }
            return word2;
        }

        /**
         * Logs each row as the cell indices, three spaces, then the integer stored at each index
         * in originals, both padded to two characters. The 14-dash frame lines are fixed and do
         * not grow with col.
         */
        public void printIndexed(ArrayList<Integer> originals){
            // 2 차원 배열 => 1 차원 숫자(출발)
            Logger.error("--------------   --------------");
            DebugLog.print("--------------   --------------");
            for(int i = 0; i < row; i++) {
                String str = "";
                for(int j = 0; j < col; j++) {
                    int base = GridMath.of(col).indexOf(i, j);
                    // The first cell gets no leading space so each row starts flush left; later
                    // cells are joined with one space.
                    if(j==0){
                        str+=padNumber(base);
                    }else{
                        str+=" "+padNumber(base);
                    }
                }
                str+="   ";
                for(int j = 0; j < col; j++) {
                    int base = GridMath.of(col).indexOf(i, j);
                    if(j==0){
                        str+=""+padNumber(originals.get(base));
                    }else{
                        str+=" "+padNumber(originals.get(base));
                    }
                }

                Logger.error(str);
                DebugLog.print(str);
            }
            Logger.error("--------------   --------------");
            DebugLog.print("--------------   --------------");
        }

        /**
         * Logs only the index grid, preceded by a '=' rule and with no closing rule.
         */
        public void printMatrix(){
            // 2 차원 배열 => 1 차원 숫자(출발)
            Logger.error("==============");
            DebugLog.print("==============");
            for(int i = 0; i < row; i++) {
                String str = "";
                for(int j = 0; j < col; j++) {
                    int base = GridMath.of(col).indexOf(i, j);
                    if(j==0){
                        // Assigning rather than appending is harmless because str is still empty
                        // at the first column.
                        str = padNumber(base);
                    }else{
                        str +=" "+ padNumber(base);
                    }
                }

                Logger.error(str);
                DebugLog.print(str);
            }

        }

        /**
         * The right block shows a cell's index only when that index appears among the values in
         * originals. Other cells print three spaces, the same width as a space plus a
         * two-character number, so the columns stay aligned.
         */
        public void printMasked(ArrayList<Integer> originals){
            // 2 차원 배열 => 1 차원 숫자(출발)
            String str0 = separator(col)+"   "+separator(col);
            DebugLog.print(str0);
            Logger.error(str0);
            for(int i = 0; i < row; i++) {
                String str = "";
                for(int j = 0; j < col; j++) {
                    int base = GridMath.of(col).indexOf(i, j);
                    if(j==0){
                        str = padNumber(base);
                    }else{
                        str+=" "+padNumber(base);
                    }
                }

                str+="   ";
                for(int j = 0; j < col; j++) {
                    int base = GridMath.of(col).indexOf(i, j);
                    String word = "";
                    // The linear scan stops at the first match, so duplicates in originals show
                    // once. Example: with originals [3, 8], the cell whose index is 3 prints ' 3'
                    // and a cell with index 4 prints blanks.
                    for(int k = 0; k < originals.size(); k++) {
                        if(base==originals.get(k)){
                            word = word+""+padNumber(originals.get(k));
                            break;
                        }
                    }

                    if(StringUtil.hasText(word)){
                        str+=" "+word;
                    }else{
                        str+="   ";
                    }
                }

                Logger.error(str);
                DebugLog.print(str);
            }

            str0 = separator(col)+"   "+separator(col);
            Logger.error(str0);
            DebugLog.print(str0);
        }

        /**
         * Splits text into tokens with TokenListFactory and prints them as printStrings does, so
         * the text must yield at least one token per cell.
         */
        public void printText(String text){
            ArrayList<String> originals = TokenListFactory.fromString(text).getTokens();
            printStrings(originals);
        }

        /**
         * Same layout as printMasked, but the right block prints originals.get(index) as-is with
         * no padding, so words of unequal length break column alignment.
         */
        public void printStrings(ArrayList<String> originals){
            // 2 차원 배열 => 1 차원 숫자(출발)
            String str0 = separator(col)+"   "+separator(col);
            DebugLog.print(str0);
            Logger.error(str0);
            for(int i = 0; i < row; i++) {
                String str = "";
                for(int j = 0; j < col; j++) {
                    int base = GridMath.of(col).indexOf(i, j);
                    if(j==0){
                        str = padNumber(base);
                    }else{
                        str+=" "+padNumber(base);
                    }
                }

                str+="   ";
                for(int j = 0; j < col; j++) {
                    int base = GridMath.of(col).indexOf(i, j);
                    String word = originals.get(base);
                    str+=" "+word;
                }

                Logger.error(str);
                DebugLog.print(str);
            }

            str0 = separator(col)+"   "+separator(col);
            Logger.error(str0);
            DebugLog.print(str0);
        }

        /**
         * Prints three blocks per row: the indices, then original1 and original2 looked up by the
         * same index, so two lists can be compared cell by cell. Both lists need an entry for
         * every index.
         */
        public void printColumns(ArrayList<String> original1, ArrayList<String> original2){
            // 2 차원 배열 => 1 차원 숫자(출발)
            String str0 = separator(col)+"   "+separator(col)+"   "+separator(col);
            DebugLog.print(str0);
            Logger.error(str0);
            for(int i = 0; i < row; i++) {
                String str = "";
                for(int j = 0; j < col; j++) {
                    int base = GridMath.of(col).indexOf(i, j);
                    if(j==0){
                        str = padNumber(base);
                    }else{
                        str+=" "+padNumber(base);
                    }
                }

                str+="   ";
                for(int j = 0; j < col; j++) {
                    int base = GridMath.of(col).indexOf(i, j);
                    String word = original1.get(base);
                    str+=" "+word;
                }

                str+="   ";
                for(int j = 0; j < col; j++) {
                    int base = GridMath.of(col).indexOf(i, j);
                    String word = original2.get(base);
                    str+=" "+word;
                }

                Logger.error(str);
                DebugLog.print(str);
            }

            str0 = separator(col)+"   "+separator(col)+"   "+separator(col);
            Logger.error(str0);
            DebugLog.print(str0);
        }

        // prints only the bounding box of the given cells; other cells are blank
        public void printRange(ArrayList<Integer> tokenList, int width){
            // 2 차원 배열 => 1 차원 숫자(출발)
            int x_min = 10000;
            int x_max = 0;
            int y_min = 10000;
            int y_max = 0;
            // This first pass finds the bounding box: rowOf and columnOf split each index into y
            // and x. The min/max start at 10000 and 0 so any real cell replaces them. An empty
            // list leaves min above max, so no rows print and both rules come out empty.
            for(int k = 0; k < tokenList.size(); k++) {
                int y = GridMath.of(col).rowOf(tokenList.get(k));
                int x = GridMath.of(col).columnOf(tokenList.get(k));
                if(y_min>y){
                    y_min = y;
                }
                if(y_max<y){
                    y_max = y;
                }
                if(x_min>x){
                    x_min = x;
                }
                if(x_max<x){
                    x_max = x;
                }
            }

            // The rule is repeatUnit of the box width minus one, written twice; for columns 3 to 5
            // with width 10 that is '----' twice, eight dashes.
            String tmp = repeatUnit(x_max-x_min, width)+repeatUnit(x_max-x_min,width);
            Logger.error(tmp);
            for(int i = y_min; i <= y_max; i++) {
                String str = "";
                for(int j = x_min; j <= x_max; j++) {
                    int base = GridMath.of(col).indexOf(i, j);
                    boolean chk = false;
                    // A listed cell prints ' ' plus its index padded for width. Otherwise it
                    // prints ' ' plus padding(width), which has the same length, so the box stays
                    // aligned.
                    for(int k = 0; k < tokenList.size(); k++) {
                        if(tokenList.get(k) ==base){
                            str+=" "+padNumber(width, base);
                            chk = true;
                            break;
                        }

                    }
                    if(!chk){
                        str+=" "+padding(width);
                    }
                }
                // Unlike the other print methods, printRange writes only to Logger.error.
                Logger.error(str);
            }

            tmp = repeatUnit(x_max-x_min, width)+repeatUnit(x_max-x_min,width);
            Logger.error(tmp);
        }

        /**
         * Builds the index grid and a label grid as one newline-separated string. A cell shows its
         * originals entry when StringUtil.hasText accepts it and falls back to its padded index
         * otherwise, so blank entries still read as positions.
         */
        public String toLabeledString(ArrayList<String> originals){
            String s = "";
            s+=separator(2)+"\n";
            for(int i = 0; i < row; i++) {
                String str = "";
                for(int j = 0; j < col; j++) {
                    int base = GridMath.of(col).indexOf(i, j);
                    if(j==0){
                        str+=padNumber(base);
                    }else{
                        str+=" "+padNumber(base);
                    }
                }

                str+="   ";
                for(int j = 0; j < col; j++) {
                    int base = GridMath.of(col).indexOf(i, j);
                    boolean isNumStr = StringUtil.hasText(originals.get(base));
                    if(j==0){
                        if(!isNumStr)
                            str = str+padNumber(base);
                        else
                            str = str+originals.get(base);

                    }else{
                        if(!isNumStr)
                            str+=" "+padNumber(base);
                        else
                            str+=" "+originals.get(base);
                    }

                }

                s+=str+"\n";
            }
            s+=separator(2)+"\n";
            return s;
        }

        public String toGridString(){
            // 2 차원 배열
            String s = "";
            // Header rule only; unlike the other to-String methods there is no closing rule.
            s+="==============\n";
            for(int i = 0; i < row; i++) {
                String str = "";
                for(int j = 0; j < col; j++) {
                    int base = GridMath.of(col).indexOf(i, j);
                    if(j==0){
                        str = padNumber(base);
                    }else{
                        str+=" "+padNumber(base);
                    }
                }
                s+=str+"\n";
            }

            return  s;
        }

        /**
         * String form of printIndexed, framed with separator(2) instead of the fixed 14-dash
         * lines, with each row ending in a newline.
         */
        public String toIndexedString(ArrayList<Integer> originals){
            // 2 차원 배열 => 1 차원 숫자(출발)
            String s = "";
            s+=separator(2)+"\n";
            for(int i = 0; i < row; i++) {
                String str = "";
                for(int j = 0; j < col; j++) {
                    int base = GridMath.of(col).indexOf(i, j);
                    if(j==0){
                        str+=padNumber(base);
                    }else{
                        str+=" "+padNumber(base);
                    }
                }
                str+="   ";

                for(int j = 0; j < col; j++) {
                    int base = GridMath.of(col).indexOf(i, j);
                    if(j==0){
                        str+=""+padNumber(originals.get(base));
                    }else{
                        str+=" "+padNumber(originals.get(base));
                    }
                }

                s+=str+"\n";
            }

            s+=separator(2)+"\n";
            return  s;
        }


        /**
         * The right block pads each word to numSize with padWord, so words up to that length
         * align. There is no frame, and the text is passed through TextBuilder before it is
         * returned.
         */
        public String toPaddedString(int numSize, ArrayList<String> originals){
            // 2 차원 배열 => 1 차원 문자(목표)
            String s = "";
            for(int i = 0; i < row; i++) {
                String str = "";
                for(int j = 0; j < col; j++) {
                    int base = GridMath.of(col).indexOf(i, j);
                    if(j==0){
                        str = str+padNumber(base);
                    }else{
                        str+=" "+padNumber(base);
                    }
                }

                str+="   ";
                for(int j = 0; j < col; j++) {
                    int base = GridMath.of(col).indexOf(i, j);
                    String word2 = padWord(numSize, originals.get(base));
                    if(j==0){
                        str+=""+word2;
                    }else{
                        str+=" "+word2;
                    }
                }

                s+=str+"\n";
            }

            return  TextBuilder.from(s).build();
        }


    }

}
