/*
 * Keeps a local vote store in step with a remote list. ListFetcher converts raw ContentValues rows
 * into VoteRecord objects and hands both forms to a callback that is dropped after the final
 * result. ListSyncer uses it to replace the store (syncAll), merge it by vote number (mergeAll),
 * probe for votes past the newest local code (fetchNextPage), and send a single update or insert.
 * Each of these stores the caller's SyncListener in one shared field that every callback reads
 * when it fires. Each reports a success flag with a count of 1 when rows were applied and 0
 * otherwise.
 */
package com.comm.fire;

import android.content.ContentValues;
import android.content.Context;

import com.base.cont.DatabaseManager;
import com.base.data.VoteDaoFactory.VoteRecord;
import com.lib.base.cont.PrefStore;
import com.lib.fram.database.DatabaseRecord;
import com.lib.google.fire.BaseFetcher;
import com.lib.with.util.DateHelper;
import com.lib.with.util.PaddedNumberFactory;
import com.lib.with.util.StringChecker;

import java.util.ArrayList;

public class ListSyncFactory {

    private ListSyncFactory() {
    }

    public static ListSyncer newSyncer(Context context) {
        return new ListSyncer(context);
    }

    public static ListFetcher newListFetcher(Context context, ListFetcher.OnFetchedListener onFetchedListener) {
        return new ListFetcher(context, onFetchedListener);
    }

    public static class ListSyncer extends PrefStore {

        /**
         * Width for every vote code. Local and remote codes are matched as strings, so both sides
         * must use the same width.
         */
        private static final int codeWidth = 4;

        private String codeFor(int number) {
            return PaddedNumberFactory.create(codeWidth, number).format();
        }

        /**
         * Parses the code's numeric value and formats value plus one at the same width. With no
         * local record, fetchNextPage starts from the code for 0 and so asks for the code for 1.
         */
        private String nextCode(String code) {
            return codeFor(PaddedNumberFactory.parse(code).getValue() + 1);
        }

        /**
         * Inserts each fetched vote whose number matches no local row. The local list is read once
         * before any insert, so two fetched votes with the same number are both inserted.
         */
        private void insertMissing(ArrayList<VoteRecord> voteList) {

            ArrayList<VoteRecord> localItems = DatabaseManager.getInstance(context).getPageStore().listAll();

            for (int i = 0; i < voteList.size(); i++) {

                boolean isExist = false;
                for (int j = 0; j < localItems.size(); j++) {
                    if (StringChecker.checkedOf(voteList.get(i).getVoteNo()).equalsNonEmpty(localItems.get(j).getVoteNo())) {
                        isExist = true;
                        break;
                    }
                }

                if (!isExist) {
                    DatabaseManager.getInstance(context).getPageStore().insertValues(voteList.get(i).toValues(true));
                }
            }
        }

        /**
         * Updates local rows that already carry a fetched vote number, copying every field passed
         * below. Votes not yet stored are skipped here and left to insertMissing.
         */
        private void updateExisting(ArrayList<VoteRecord> voteList) {
            for (int i = 0; i < voteList.size(); i++) {
                VoteRecord item = DatabaseManager.getInstance(context).getPageStore().findByVoteNo(voteList.get(i).getVoteNo());
                if (item != null) {
                    VoteRecord v = voteList.get(i);
                    DatabaseManager.getInstance(context).getPageStore().updateVote(
                            v.getVoteNo(),
                            v.getSubject(),
                            v.getVote1Name(),
                            v.getVote1Count(),
                            v.getVote2Name(),
                            v.getVote2Count(),
                            v.getDesc(),
                            v.getOpenClose(),
                            v.getVoteCount()
                    );
                }
            }
        }

        /**
         * Deletes, by local id, each stored row whose vote number matches no fetched vote, so the
         * local store ends up holding only numbers the remote list has.
         */
        private void deleteMissing(ArrayList<VoteRecord> voteList) {
            ArrayList<VoteRecord> localItems = DatabaseManager.getInstance(context).getPageStore().listAll();

            for (int i = 0; i < localItems.size(); i++) {

                boolean isExist = false;
                for (int j = 0; j < voteList.size(); j++) {
                    if (StringChecker.checkedOf(localItems.get(i).getVoteNo()).equalsNonEmpty(voteList.get(j).getVoteNo())) {
                        isExist = true;
                        break;
                    }
                }

                if (!isExist) {
                    DatabaseManager.getInstance(context).getPageStore().deleteById(localItems.get(i).getId());
                }
            }
        }

        private ListSyncer(Context context) {
            super(context);
        }

        public interface SyncListener {
            void onSyncResult(boolean success, int itemCount);
        }

        private SyncListener listener;

        private void notifyListener(boolean success, int totalCount) {
            if (listener != null)
                listener.onSyncResult(success, totalCount);
        }

        /**
         * Replaces the whole local store with the fetched rows: clear, then insertAll. A failed or
         * empty fetch leaves the store as it was and still reports true with count 0.
         */
        public void syncAll(SyncListener syncListener) {
            this.listener = syncListener;

            ListSyncFactory.newListFetcher(context, new ListFetcher.OnFetchedListener() {
                @Override
                public boolean onFetched(boolean success, VoteRecord item, ArrayList<VoteRecord> list, ArrayList<ContentValues> rows) {
                    if (success && rows != null && rows.size() > 0) {
                        DatabaseManager.getInstance(context).getPageStore().clear();
                        DatabaseManager.getInstance(context).getPageStore().insertAll(rows);

                        notifyListener(true, 1);
                    } else {
                        notifyListener(true, 0);
                    }
                    return false;
                }
            }).fetchAll();
        }

        /**
         * Merges instead of replacing, so rows that survive keep their local ids. Update runs
         * first so that only rows already stored are rewritten. Delete then prunes, and the insert
         * scan reads the pruned store.
         */
        public void mergeAll(SyncListener syncListener) {
            this.listener = syncListener;

            ListSyncFactory.newListFetcher(context, new ListFetcher.OnFetchedListener() {
                @Override
                public boolean onFetched(boolean success, VoteRecord item, ArrayList<VoteRecord> list, ArrayList<ContentValues> rows) {
                    if (success && rows != null && rows.size() > 0) {
                        // Converts the raw rows through the page store, the same mapping
                        // ListFetcher already applied to list.
                        ArrayList<VoteRecord> voteList = DatabaseManager.getInstance(context).getPageStore().findAllByValues(rows);
                        updateExisting(voteList);
                        deleteMissing(voteList);
                        insertMissing(voteList);

                        notifyListener(true, 1);
                    } else {
                        notifyListener(true, 0);
                    }
                    return false;
                }
            }).fetchAll();
        }

        /**
         * Checks for votes past the newest local one. It takes the latest stored record, or a
         * fresh one carrying the code for 0 if the store is empty, advances its vote number by one
         * code and asks for a page of up to 100 from there. The new number is set only on the
         * in-memory object; nothing here writes it back.
         */
        public void fetchNextPage(SyncListener syncListener) {
            this.listener = syncListener;

            VoteRecord record = DatabaseManager.getInstance(context).getPageStore().findLatest();
            if (record == null) {
                record = new VoteRecord(true);
                record.setVoteNo(codeFor(0));
            }

            record.setVoteNo(nextCode(record.getVoteNo()));

            ListSyncFactory.newListFetcher(context, new ListFetcher.OnFetchedListener() {
                @Override
                public boolean onFetched(boolean success, VoteRecord item, ArrayList<VoteRecord> list, ArrayList<ContentValues> rows) {
                    if (success && rows != null && rows.size() > 0) {

                        // Any hit in the page means newer entries exist, so the whole list is
                        // fetched and replaces the local store. If this second fetch returns
                        // nothing, the listener gets its success flag with count 0.
                        newListFetcher(context, new ListFetcher.OnFetchedListener() {
                            @Override
                            public boolean onFetched(boolean success, VoteRecord item, ArrayList<VoteRecord> list, ArrayList<ContentValues> rows) {
                                if (success && rows != null && rows.size() > 0) {
                                    DatabaseManager.getInstance(context).getPageStore().clear();
                                    DatabaseManager.getInstance(context).getPageStore().insertAll(rows);

                                    notifyListener(true, 1);
                                } else {
                                    // Unlike the outer miss, a failed second fetch passes its
                                    // false flag through.
                                    notifyListener(success, 0);
                                }

                                return false;
                            }
                        }).fetchAll();

                    } else {
                        // No newer entries and a failed page fetch both report true with count 0.
                        notifyListener(true, 0);
                    }
                    return false;
                }
            }).fetchPage(record.getVoteNo(), 100);
        }

        /**
         * Replaces the listener that any still-pending callback will report to, because every
         * callback reads this field when it fires.
         */
        public void setListener(SyncListener syncListener) {
            this.listener = syncListener;
        }

        /**
         * Sends only the vote number, both counts and today's date, keyed by that vote number; the
         * local store is not touched here.
         */
        public void updateItem(String voteNo, int vote1Count, int vote2Count, SyncListener syncListener) {
            this.listener = syncListener;

            VoteRecord record = new VoteRecord(true);
            record.setVoteNo(voteNo);
            record.setVote1Count(vote1Count);
            record.setVote2Count(vote2Count);
            record.setRegDate(DateHelper.now().truncateToDate());

            newListFetcher(context, new ListFetcher.OnFetchedListener() {
                @Override
                public boolean onFetched(boolean success, VoteRecord item, ArrayList<VoteRecord> list, ArrayList<ContentValues> rows) {
                    // Like addItem, this passes the fetch's success flag through to the
                    // listener.
                    if (success) {
                        notifyListener(true, 0);
                    } else {
                        notifyListener(false, 0);
                    }
                    return false;
                }
            }).sendUpdate(record, record.getVoteNo());
        }

        /**
         * The integer code is formatted by codeFor, so 12 becomes the code for 12 at width four.
         * Unlike updateItem, no registration date is set before sendInsert.
         */
        public void addItem(int voteNoCode, String subject, String vote1Name, int vote1Count, String vote2Name, int vote2Count, String desc, int openClose, SyncListener syncListener) {
            this.listener = syncListener;

            VoteRecord record = new VoteRecord(true);
            record.setVoteNo(codeFor(voteNoCode));
            record.setSubject(subject);
            record.setVote1Name(vote1Name);
            record.setVote1Count(vote1Count);
            record.setVote2Name(vote2Name);
            record.setVote2Count(vote2Count);
            record.setDesc(desc);
            record.setOpenClose(openClose);

            newListFetcher(context, new ListFetcher.OnFetchedListener() {
                @Override
                public boolean onFetched(boolean success, VoteRecord item, ArrayList<VoteRecord> list, ArrayList<ContentValues> rows) {
                    // Reports the insert result with count 0.
                    notifyListener(success, 0);
                    return false;
                }
            }).sendInsert(record, record.getVoteNo());
        }
    }

    /**
     * Wraps BaseFetcher for VoteRecord data. handleResult converts raw rows through the page store
     * and hands both forms to a callback that is dropped after the final result.
     */
    public static class ListFetcher extends BaseFetcher {

        private OnFetchedListener callback;

        public interface OnFetchedListener {
            boolean onFetched(boolean success, VoteRecord item, ArrayList<VoteRecord> list, ArrayList<ContentValues> rows);
        }

        private ListFetcher(Context context, OnFetchedListener callback) {
            super(context);
            this.callback = callback;
        }

        /**
         * A null row list becomes an empty list, so callbacks never get a null list.
         */
        private ArrayList<VoteRecord> toList(ArrayList<ContentValues> data) {
            return data != null ? DatabaseManager.getInstance(context).getPageStore().findAllByValues(data) : new ArrayList<VoteRecord>();
        }

        /**
         * A null row yields a null item; otherwise the page store maps it to a VoteRecord.
         */
        private VoteRecord toItem(ContentValues data) {
            return data == null ? null : DatabaseManager.getInstance(context).getPageStore().findByValues(data);
        }

        @Override
        public DatabaseRecord createRecord() {
            return new VoteRecord();
        }

        /**
         * Returns the callback's value. After the callback is cleared, any later result returns
         * true without conversion.
         */
        @Override
        public boolean handleResult(boolean success, ContentValues data, ArrayList<ContentValues> list, boolean isListener) {
            if (callback != null) {
                boolean result = callback.onFetched(success, toItem(data), toList(list), list);
                // drop the callback once the final result has been delivered
                if (isListener)
                    callback = null;
                return result;
            } else {
                return true;
            }
        }
    }
}
