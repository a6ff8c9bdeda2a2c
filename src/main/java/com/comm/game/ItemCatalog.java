/*
 * Describes the car items and stores how many of each the player holds, plus a background colour
 * index. Every CarItemStore from getStore builds a fresh list of six CarItems with ids 1 to 6
 * (ITEM_n + 1); each item's index field holds the stored count read at that moment. Counts live
 * under "item" plus id and are changed by useItem, addItem, addItems and setItemCount. The colour
 * helpers turn the stored index or a passed number into theme colours through ColorThemeHolder.
 */
package com.comm.game;

import android.content.Context;

import com.base.cont.ColorThemeHolder;
import com.lib.base.cont.PrefStore;
import com.lib.with.util.NumberFormatter;
import com.lib.with.util.RandomUtil;
import com.lib.with.vtil.ViewBuilders;
import com.mcu.game.trip.quiz.free.R;

import java.util.ArrayList;

public class ItemCatalog {

    public static final int ITEM_0 = 0;
    public static final int ITEM_1 = 1;
    public static final int ITEM_2 = 2;
    public static final int ITEM_3 = 3;
    public static final int ITEM_4 = 4;
    public static final int ITEM_5 = 5;
    public static final int ITEM_6 = 6;
    public static final double HIGH_RATE = 0.1;
    public static final double LOW_RATE = 0.05;
    private static ItemCatalog instance;

    private ItemCatalog() {
    }

    private CarItemStore create(Context context) {
        return new CarItemStore(context);
    }

    public static CarItemStore getStore(Context context) {
        if (instance == null) {
            instance = new ItemCatalog();
        }
        return instance.create(context);
    }

    public static class CarItem {
        /**
         * View builder attached through bindItem; null until bindItem is called.
         */
        private ViewBuilders.ViewBuilder boundItem;
        private int id;
        private int index;
        private String title;
        private int quantity;
        private int price;
        private int imageRes;

        public CarItem(int id, int index, String title, int quantity, int price, int imageRes) {
            this.id = id;
            this.index = index;
            this.title = title;
            this.quantity = quantity;
            this.price = price;
            this.imageRes = imageRes;
        }

        public String getLabel() {
            // A new random value on each call, one above nextInt's result, so the label can change
            // between redraws.
            return "" + (RandomUtil.get().nextInt(quantity) + 1);
        }

        public int getPrice() {
            return price;
        }

        public int getQuantity() {
            return quantity;
        }

        public String getPriceText() {
            return NumberFormatter.of(price).format();
        }

        public ViewBuilders.ViewBuilder getBoundItem() {
            return boundItem;
        }

        public int getId() {
            return id;
        }

        public int getIndex() {
            return index;
        }

        public String getTitle() {
            return title;
        }

        public String getTitleWithQuantity() {
            return title + " : " + quantity;
        }

        public String getTitleWithIndex() {
            // Shows the count captured when the store was built, not a fresh preference read.
            return title + " : " + index;
        }

        public int getImageRes() {
            return imageRes;
        }

        public CarItem bindItem(ViewBuilders.ViewBuilder boundItem) {
            this.boundItem = boundItem;
            return this;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setImageRes(int imageRes) {
            this.imageRes = imageRes;
        }
    }

    public class CarItemStore extends PrefStore {

        private static final int DEFAULT_QUANTITY = 1;
        ArrayList<CarItem> items;
        private CarItemStore(Context context) {
            super(context);
            items = new ArrayList<>();
            items.clear();
            // ITEM_ constants are zero-based while ids and keys are one-based: ITEM_2 becomes id 3
            // and key "item3". ITEM_6 gets no entry. Each item costs 100 and has quantity
            // DEFAULT_QUANTITY.
            items.add(new CarItem(ITEM_0 + 1, getItemCount(ITEM_0 + 1), "\ud78c\ud2b8", DEFAULT_QUANTITY, 100, R.drawable.car_hint_full));
            items.add(new CarItem(ITEM_1 + 1, getItemCount(ITEM_1 + 1), "\ub0b4\ube44\uac8c\uc774\uc158", DEFAULT_QUANTITY, 100, R.drawable.car_navi_full));
            items.add(new CarItem(ITEM_2 + 1, getItemCount(ITEM_2 + 1), "\uc5d0\ub108\uc9c0\uc74c\ub8cc", DEFAULT_QUANTITY, 100, R.drawable.car_energy_full));
            items.add(new CarItem(ITEM_3 + 1, getItemCount(ITEM_3 + 1), "\ucee4\ud53c", DEFAULT_QUANTITY, 100, R.drawable.car_coffee_full));
            items.add(new CarItem(ITEM_4 + 1, getItemCount(ITEM_4 + 1), "\uac04\uc2dd", DEFAULT_QUANTITY, 100, R.drawable.food_hodduck));
            items.add(new CarItem(ITEM_5 + 1, getItemCount(ITEM_5 + 1), "\ud558\uc774\ud328\uc2a4", DEFAULT_QUANTITY, 100, R.drawable.car_mirro_hipass_full));
        }

        private void setBackColor(int anInt) {
            putInt("backColor", anInt);
        }

        private void writeItemCount(int item, int count) {
            putInt("item" + (item), count);
        }

        private int getBackColor() {
            return getInt("backColor", 0);
        }

        public CarItem findItem(int item) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getId() == item) {
                    return items.get(i);
                }
            }
            return null;
        }

        public CarItem pickRandomItem() {
            // Draws an id through RandomUtil.between over ITEM_0 + 1 to ITEM_5 + 1; findItem
            // returns null for any id not in the list.
            return findItem(RandomUtil.get().between(ITEM_0 + 1, ITEM_5 + 1));
        }

        public boolean hasItem(int item) {
            return getItemCount(item) > 0;
        }

        public void setItemCount(int item, int count) {
            putInt("item" + (item), count);
        }

        public void useItem(int item) {
            int count = getItemCount(item) - 1;
            // Clamped at 0, so using an item with count 0 stores 0 again rather than -1.
            writeItemCount(item, count < 0 ? 0 : count);
        }

        public void addItem(int item) {
            int count = getItemCount(item) + 1;
            writeItemCount(item, count);
        }

        public void addItems(int item, int count) {
            // The count is added as given, so a negative count lowers the stored value without the
            // zero floor that useItem applies.
            writeItemCount(item, getItemCount(item) + count);
        }

        public void nextBackColor() {
            int i = getBackColor() + 1;
            // Cycles through 0 to 3: a stored 3 becomes 4, which wraps to 0.
            setBackColor(i >= 4 ? 0 : i);
        }

        public int getColorFor(int i) {
            // Absolute value modulo 10 gives a theme colour index from 0 to 9, e.g. -23 becomes 3.
            int id = Math.abs(i) % 10;
            if (id <= -2) {
                return -12579828;
            } else if (id <= -1) {
                return -12369342;
            } else {
                int anInt = id;
                return ColorThemeHolder.getThemeColors(context).getColor(anInt);
            }
        }

        public int getBackgroundColor() {
            int backColor = getBackColor();
            return ColorThemeHolder.getThemeColors(context).getBackgroundColor(backColor);
        }

        public int getItemCount(int item) {
            // An unset count reads as 1, so hasItem is true for every item on a fresh install.
            return getInt("item" + (item), 1);
        }

        public ArrayList<CarItem> getItems() {
            return items;
        }
    }
}
