/*
 * Fetches a remote text list of promoted apps, stores each usable entry in preferences under
 * indexed keys, picks one entry and binds its images to caller-supplied views. A PromoBuilder load
 * call fetches the text through UrlLoader. On success it builds a PromoConfig, whose load
 * constructs a PromoPrefs; that constructor filters and stores the entries and records the chosen
 * index in ixNow. PromoConfig then reads that entry back, preloads its image URLs and is passed to
 * the listener. Callers then use preloadPromos or start to show the images; start can also run a
 * counting timer that switches between the campaign views.
 */
package com.lib.google.fire;

import android.content.Context;
import android.widget.ImageView;

import com.lib.base.cont.PrefStore;
import com.lib.with.util.AppInfoFactory;
import com.lib.with.util.DelayTimers;
import com.lib.with.util.LogConfig;
import com.lib.with.util.Logger;
import com.lib.with.util.NumberFormatter;
import com.lib.with.util.MatcherFactory;
import com.lib.with.util.RandomUtil;
import com.lib.with.util.StringUtil;
import com.lib.with.util.TextHelper;
import com.lib.with.util.UrlLoader;
import com.lib.with.vtil.ImageLoaderFacade;
import com.lib.with.vtil.ViewBuilders;

import java.util.ArrayList;

public class Promo {
    private Promo() {
    }

    /**
     * Each call returns a new builder with no listener and no config; the Context is kept for
     * preference access, package checks and image loading.
     */
    public static Promo.PromoBuilder builder(Context context) {
        return new Promo.PromoBuilder(context);
    }

    /**
     * Keeps one parsed entry list as "PromoPreferEty_<field><index>" keys plus the entry count and
     * the chosen index. When data is null or empty nothing is written, so the getters return what
     * an earlier parse stored; debugDump relies on this.
     */
    public static class PromoPrefs extends PrefStore {
        public static final boolean debug = false;

        public PromoPrefs(Context context, int requestedIndex, String data) {
            super(context);
            // Parsing runs inside the constructor, so the store is already updated when
            // PromoConfig.load reads ixNow right after construction.
            this.parseEntries(requestedIndex, data);
        }

        // Entries are separated by "##". Field 0 is the package name, fields 1-3 the promotion
        // images, field 4 "repeat/divide/gap/timer..." and the remaining fields the campaign images.
        private void parseEntries(int requestedIndex, String data) {
            // Null or empty data leaves every stored value untouched, including size and ixNow.
            if (StringUtil.isNotEmpty(data)) {
                try {
                    ArrayList<String> entries = TextHelper.wrap(data).split("##");

                    ArrayList<String> fields;
                    // The loop runs backwards so that remove(i) does not skip the element that
                    // shifts into slot i. Entries with fewer than five comma fields are dropped.
                    // With requestedIndex -2, entries whose package is installed or has an empty
                    // name are dropped too. Example: "a,p1,p2,p3,1/4/0.5/0" has five fields and is
                    // kept, while "a,p1" is dropped.
                    for (int i = entries.size() - 1; i >= 0; --i) {
                        fields = TextHelper.wrap(entries.get(i)).split(",");
                        if (fields.size() < 5 || requestedIndex == -2 && this.isInstalled(fields.get(0))) {
                            entries.remove(i);
                        }
                    }

                    // Kept entries are renumbered from 0, so an entry's stored index can be lower
                    // than its position in the raw text when earlier entries were dropped.
                    for (int index = 0; index < entries.size(); ++index) {
                        fields = TextHelper.wrap(entries.get(index)).split(",");
                        this.setPackageName(index, fields.get(0));
                        ArrayList<String> promotions = new ArrayList<>();
                        promotions.add(fields.get(1));
                        promotions.add(fields.get(2));
                        promotions.add(fields.get(3));
                        this.setPromotion(index, promotions);

                        // The inner try only affects the timer field, so a malformed timer value
                        // does not stop the entry's campaign list from being stored.
                        try {
                            ArrayList<String> timerFields = TextHelper.wrap(fields.get(4)).split("/");
                            // Four or more slash parts are read as repeat, divide, gap and then
                            // one or more timer values. Example: "10/4/0.5/0/2" stores repeat 10,
                            // divide 4, gap 0.5 and timers [0, 2]. With three parts or fewer, all
                            // three numbers are stored as zero and no timer list is written for
                            // this index.
                            if (timerFields.size() > 3) {
                                this.setTimerRepeat(index, Integer.parseInt(timerFields.get(0)));
                                this.setTimerDivide(index, Integer.parseInt(timerFields.get(1)));
                                this.setTimerGap(index, Double.parseDouble(timerFields.get(2)));
                                // Removing position 0 three times strips repeat, divide and gap,
                                // so only the timer values reach setTimer.
                                timerFields.remove(0);
                                timerFields.remove(0);
                                timerFields.remove(0);
                                this.setTimer(index, timerFields);
                            } else {
                                this.setTimerGap(index, 0.0D);
                                this.setTimerRepeat(index, 0);
                                this.setTimerDivide(index, 0);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        ArrayList<String> campaigns = new ArrayList<>();

                        // Fields from position 5 on are campaign image URLs; an entry with exactly
                        // five fields stores an empty campaign list.
                        for (int i = 5; i < fields.size(); ++i) {
                            campaigns.add(fields.get(i));
                        }

                        this.setCampaign(index, campaigns);
                    }

                    this.setSize(entries.size());
                    // An ixNow of -1 is the signal PromoConfig.load checks for "no entry
                    // available".
                    if (entries.size() == 0) {
                        this.setIxNow(-1);
                    } else {
                        // A requested index of -2 or -1 draws a weighted random index with weight
                        // 2, the same call that checkDistribution samples. Any other value is
                        // stored unchanged, with no check against the entry count.
                        this.setIxNow(MatcherFactory.intMatcher(requestedIndex).matchesAny(-2, -1) ? RandomUtil.getInstance().nextWeightedInt(0, this.getSize(), 2) : requestedIndex);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        public int getSize() {
            // With nothing stored, the size is 0, so dump logs no entries.
            return this.getInt("PromoPreferEty_size", 0);
        }

        public int getTimerDivide(int index) {
            return this.getInt("PromoPreferEty_timerDivide" + index, 0);
        }

        public double getTimerGap(int index) {
            return this.getDouble("PromoPreferEty_timerGap" + index, 0.0D);
        }

        public ArrayList<Integer> getTimers(int index) {
            return this.getIntList("PromoPreferEty_timer" + index);
        }

        public int getTimerRepeat(int index) {
            return this.getInt("PromoPreferEty_timerRepeat" + index, 0);
        }

        /**
         * An empty package name counts as installed, so the -2 filtering in parseEntries also
         * drops entries with a blank first field. Any other name is checked through the package
         * helper.
         */
        public boolean isInstalled(String packageName) {
            return !StringUtil.isNotEmpty(packageName) || com.lib.with.util.AppInfoFactory.getPackageHelper(this.context, packageName).isInstalled();
        }

        public void setCampaign(int index, ArrayList<String> campaigns) {
            this.putStringList("PromoPreferEty_campaign" + index, campaigns);
        }

        public void setIxNow(int index) {
            this.putInt("PromoPreferEty_ixNow", index);
        }

        public void setPackageName(int index, String packageName) {
            this.putString("PromoPreferEty_packageName" + index, packageName);
        }

        public void setPromotion(int index, ArrayList<String> promotions) {
            this.putStringList("PromoPreferEty_promotion" + index, promotions);
        }

        public void setSize(int size) {
            this.putInt("PromoPreferEty_size", size);
        }

        public void setTimerDivide(int index, int divide) {
            this.putInt("PromoPreferEty_timerDivide" + index, divide);
        }

        public void setTimerGap(int index, double gap) {
            this.putDouble("PromoPreferEty_timerGap" + index, gap);
        }

        /**
         * Values that are not integers are skipped, so the stored list can be shorter than the
         * input. For example, ["0","x","2"] stores [0, 2]. Because start pairs timer position i
         * with campaign view i, a skipped value moves later timers onto earlier campaigns. A null
         * list writes nothing.
         */
        public void setTimer(int index, ArrayList<String> timers) {
            if (timers != null) {
                ArrayList<Integer> values = new ArrayList<>();

                for (int i = 0; i < timers.size(); ++i) {
                    try {
                        values.add(Integer.parseInt(timers.get(i)));
                    } catch (NumberFormatException e) {
                    }
                }

                this.putIntList("PromoPreferEty_timer" + index, values);
            }

        }

        public void setTimerRepeat(int index, int repeat) {
            this.putInt("PromoPreferEty_timerRepeat" + index, repeat);
        }

        /**
         * Logs the count, ixNow and every stored field per index at error level, with a 0.05
         * second LogConfig pause before each campaign and timer line.
         */
        public void dump() {
            int size = this.getSize();
            Logger.error("Size: " + this.getSize(), "ixNow: " + this.getIxNow());

            for (int index = 0; index < size; ++index) {
                Logger.error(this.getPackageName(index));
                ArrayList<String> promotions = this.getPromotion(index);
                Logger.error("Promotion:", promotions.size());

                for (int i = 0; i < promotions.size(); ++i) {
                    Logger.error(promotions.get(i));
                }

                ArrayList<String> campaigns = this.getCampaign(index);
                Logger.error("Campaign:", campaigns.size());

                for (int i = 0; i < campaigns.size(); ++i) {
                    com.lib.with.util.LogConfig.getInstance().pause(0.05D);
                    Logger.error(campaigns.get(i));
                }

                Logger.error("getTimerRepeat: " + this.getTimerRepeat(index), "getTimerDivide: " + this.getTimerDivide(index), "getTimerGap: " + this.getTimerGap(index));
                ArrayList<Integer> timers = this.getTimers(index);

                for (int i = 0; i < timers.size(); ++i) {
                    com.lib.with.util.LogConfig.getInstance().pause(0.05D);
                    Logger.error(timers.get(i));
                }
            }

        }

        // Logs how often each value of the weighted random pick comes up.
        public void checkDistribution() {
            // 31 slots hold the counts for results 0 through 30 across 30000 draws with weight 2.
            int[] counts = new int[31];

            for (int i = 0; i < 30000; ++i) {
                counts[RandomUtil.getInstance().nextWeightedInt(0, 30, 2)]++;
            }

            for (int i = 0; i < 31; ++i) {
                Logger.error("weight: " + 2, "int: " + i, "count: " + NumberFormatter.of(counts[i]).format(), NumberFormatter.of(counts[i] / 100.0).formatDecimals(2) + "%");
            }

        }

        public ArrayList<String> getCampaign(int index) {
            return this.getStringList("PromoPreferEty_campaign" + index);
        }

        public int getIxNow() {
            // Defaults to 0 when nothing has been stored, not to the -1 that parseEntries writes
            // for an empty list.
            return this.getInt("PromoPreferEty_ixNow", 0);
        }

        public String getPackageName(int index) {
            return this.getString("PromoPreferEty_packageName" + index, "");
        }

        public ArrayList<String> getPromotion(int index) {
            return this.getStringList("PromoPreferEty_promotion" + index);
        }
    }

    /**
     * Holds the single chosen entry: package name, promotion and campaign URLs, the view builders
     * that display them, and the timer settings. URL position i is shown in item i, so the item
     * lists must be set before preloadPromos or start is called and must be at least as long as
     * the URL lists; otherwise the extra images are skipped by the caught exception.
     */
    public static class PromoConfig {
        public static final String META_URL = "https://firebasestorage.googleapis.com/v0/b/YOUR_BUCKET.appspot.com/o/a_meta.txt?alt=media&token=YOUR_TOKEN";
        private Context context;
        private String packageName;
        ArrayList<String> promotions = new ArrayList<>();
        ArrayList<String> campaigns = new ArrayList<>();
        ArrayList<ViewBuilders.ViewBuilder> promoItems = new ArrayList<>();
        ArrayList<ViewBuilders.ViewBuilder> campaignItems = new ArrayList<>();
        /**
         * Tick count passed to countFractionalSeconds; zero means start runs no timer.
         */
        int repeat = 0;
        /**
         * Modulus applied to each tick count before it is compared with the timer values.
         */
        int divide = 0;
        /**
         * Interval argument given to countFractionalSeconds.
         */
        double gap = 0.0D;
        /**
         * Remainder value per campaign position; campaign i is shown on ticks where count % divide
         * equals timers[i].
         */
        ArrayList<Integer> timers = new ArrayList<>();

        public PromoConfig(Context context) {
            this.context = context;
        }

        /**
         * Shows only the view at position selected and hides all the others; a position outside
         * the list hides every view.
         */
        private void selectCampaign(int selected) {
            for (int i = 0; i < this.campaignItems.size(); ++i) {
                ViewBuilders.ViewBuilder item = this.campaignItems.get(i);
                if (i == selected) {
                    item.showViews();
                } else {
                    item.hideViews();
                }
            }

        }

        /**
         * Shows every campaign view and displays its image, ignoring per-item failures. The timer
         * runs only when repeat is nonzero. parseEntries stores repeat and divide as zero together
         * for a short timer field, so that case never uses divide as a modulus.
         */
        public void start() {
            for (int i = 0; i < this.campaigns.size(); ++i) {
                try {
                    ImageLoaderFacade.loadUrl(this.campaigns.get(i), this.context).display(this.campaignItems.get(i).showViews().getImageView());
                } catch (Exception e) {
                }
            }

            if (this.getRepeat() != 0) {
                DelayTimers.countFractionalSeconds(this.getGap(), this.getRepeat()).start(new DelayTimers.CountingTimer.CountListener() {
                    @Override
                    public void onFinished() {
                    }

                    @Override
                    public void onTick(int count) {
                        // Example with divide 4 and timers [0, 2]: tick 0 shows campaign 0, tick 2
                        // shows campaign 1, and tick 4 shows campaign 0 again. Ticks whose
                        // remainder matches no timer leave the views as they are.
                        for (int i = 0; i < PromoConfig.this.timers.size(); ++i) {
                            if (count % PromoConfig.this.getDivide() == PromoConfig.this.timers.get(i).intValue()) {
                                PromoConfig.this.selectCampaign(i);
                            }
                        }

                    }
                });
            }

        }

        /**
         * Works like the first loop of start, but for promotion images. parseEntries always stores
         * exactly three promotion URLs, which matches the three views built by loadPromos.
         */
        public void preloadPromos() {
            for (int i = 0; i < this.promotions.size(); ++i) {
                try {
                    ImageLoaderFacade.loadUrl(this.promotions.get(i), this.context).display(this.promoItems.get(i).showViews().getImageView());
                } catch (Exception e) {
                }
            }

        }

        public String getPackageName() {
            return this.packageName;
        }

        public int getDivide() {
            return this.divide;
        }

        public double getGap() {
            return this.gap;
        }

        public int getRepeat() {
            return this.repeat;
        }

        public boolean hasPackageName() {
            // Returns false after a load that found no entry, because load sets the name to "".
            if (StringUtil.isNotEmpty(this.packageName)) {
                return true;
            }
            return false;
        }

        /**
         * Preloading starts as soon as the list is set, before any view is bound; a failure on one
         * URL does not stop the rest.
         */
        public void setCampaigns(ArrayList<String> campaigns) {
            this.campaigns = campaigns;

            for (int i = 0; i < campaigns.size(); ++i) {
                try {
                    ImageLoaderFacade.loadUrl(campaigns.get(i), this.context).preload();
                } catch (Exception e) {
                }
            }

        }

        public PromoConfig setCampaignItems(ArrayList<ViewBuilders.ViewBuilder> campaignItems) {
            this.campaignItems = campaignItems;
            return this;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        /**
         * Returns null after clearing the package name when PromoPrefs ends with a negative ixNow,
         * so the listener then receives null. Otherwise it copies the entry at ixNow. An explicit
         * index at or above the entry count is read as is and gets whatever is stored under it,
         * possibly from an earlier parse.
         */
        public PromoConfig load(int requestedIndex, String data) {
            Promo.PromoPrefs prefs = new Promo.PromoPrefs(this.context, requestedIndex, data);
            int index = prefs.getIxNow();
            if (index < 0) {
                this.setPackageName("");
                return null;
            } else {
                this.setPackageName(prefs.getPackageName(index));
                this.setPromotions(prefs.getPromotion(index));
                this.setCampaigns(prefs.getCampaign(index));
                this.repeat = prefs.getTimerRepeat(index);
                this.divide = prefs.getTimerDivide(index);
                this.gap = prefs.getTimerGap(index);
                this.timers = prefs.getTimers(index);
                return this;
            }
        }

        /**
         * Like setCampaigns, this preloads each promotion URL right away and ignores per-URL
         * failures.
         */
        public void setPromotions(ArrayList<String> promotions) {
            this.promotions = promotions;

            for (int i = 0; i < promotions.size(); ++i) {
                try {
                    ImageLoaderFacade.loadUrl(promotions.get(i), this.context).preload();
                } catch (Exception e) {
                }
            }

        }

        public PromoConfig setPromoItems(ArrayList<ViewBuilders.ViewBuilder> promoItems) {
            this.promoItems = promoItems;
            return this;
        }
    }

    /**
     * Fetches the remote text, builds a PromoConfig from it and reports the result. A successful
     * fetch replaces config, with null when no entry matched. A failed fetch reports the previous
     * config instead, which is null if none has loaded yet.
     */
    public static class PromoBuilder {
        private Context context;
        private PromoBuilder self() {return this;}
        private PromoBuilder.PromoListener listener;

        private PromoBuilder(Context context) {
            this.context = context;
        }

        /**
         * Without a listener, the result is only kept for getConfig.
         */
        private void notifyListener(Promo.PromoConfig config) {
            if (this.listener != null) {
                this.listener.onLoaded(config);
            }

        }

        public Promo.PromoBuilder intoView(ImageView view) {

            return self();
        }

        public Promo.PromoBuilder intoViews(ImageView view, ImageView view2, ImageView view3) {

            return self();
        }

        /**
         * Set the listener before the fetch completes; a result that arrives earlier is stored but
         * not reported.
         */
        public Promo.PromoBuilder setListener(PromoBuilder.PromoListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Uses -2, so entries whose app is already installed are filtered out before the random
         * pick.
         */
        public void loadCampaigns(final ArrayList<ViewBuilders.ViewBuilder> items) {
            this.loadCampaignsAt(-2, items);
        }

        public void loadCampaignsAt(final int index, final ArrayList<ViewBuilders.ViewBuilder> items) {
            // The campaign view list goes into the new config before load, so start can bind
            // images by position.
            UrlLoader.from("https://firebasestorage.googleapis.com/v0/b/YOUR_BUCKET.appspot.com/o/a_meta.txt?alt=media&token=YOUR_TOKEN").fetch(new UrlLoader.Request.Callback() {
                @Override
                public void onLoaded(String data) {
                    PromoBuilder.this.config = (new Promo.PromoConfig(PromoBuilder.this.context)).setCampaignItems(items).load(index, data);
                    PromoBuilder.this.notifyListener(PromoBuilder.this.config);
                }

                @Override
                public void onError(int code) {
                    PromoBuilder.this.notifyListener(PromoBuilder.this.config);
                }
            });
        }

        /**
         * The three views are kept in argument order, matching promotion fields 1, 2 and 3 of the
         * chosen entry.
         */
        public void loadPromos(ViewBuilders.ViewBuilder first, ViewBuilders.ViewBuilder second, ViewBuilders.ViewBuilder third) {
            ArrayList<ViewBuilders.ViewBuilder> items = new ArrayList<>();
            items.add(first);
            items.add(second);
            items.add(third);
            this.loadPromoList(-2, items);
        }

        public void loadPromoList(final int index, final ArrayList<ViewBuilders.ViewBuilder> items) {
            UrlLoader.from("https://firebasestorage.googleapis.com/v0/b/YOUR_BUCKET.appspot.com/o/a_meta.txt?alt=media&token=YOUR_TOKEN").fetch(new UrlLoader.Request.Callback() {
                @Override
                public void onLoaded(String data) {
                    PromoBuilder.this.config = (new Promo.PromoConfig(PromoBuilder.this.context)).setPromoItems(items).load(index, data);
                    PromoBuilder.this.notifyListener(PromoBuilder.this.config);
                }

                @Override
                public void onError(int code) {
                    PromoBuilder.this.notifyListener(PromoBuilder.this.config);
                }
            });
        }

        /**
         * Only -2 triggers the installed-app filter: -1 picks at random from all entries, and any
         * other value selects that index directly.
         */
        public void loadPromosAt(int index, ViewBuilders.ViewBuilder first, ViewBuilders.ViewBuilder second, ViewBuilders.ViewBuilder third) {
            ArrayList<ViewBuilders.ViewBuilder> items = new ArrayList<>();
            items.add(first);
            items.add(second);
            items.add(third);
            this.loadPromoList(index, items);
        }

        /**
         * Null data skips parsing, so this logs the values stored by the last parse, and index has
         * no effect.
         */
        public void debugDump(int index) {
            (new Promo.PromoPrefs(this.context, index, (String) null)).dump();
        }

        /**
         * Returns null until a fetch has produced an entry.
         */
        public Promo.PromoConfig getConfig() {
            return this.config;
        }

        private Promo.PromoConfig config;

        public interface PromoListener {
            void onLoaded(Promo.PromoConfig config);
        }
    }
}
