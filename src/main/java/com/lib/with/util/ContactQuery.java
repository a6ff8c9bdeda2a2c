/*
 * Reads phone-number rows from the Android contacts provider and turns each row into a Contact. A
 * finder from getFinder or getNameFinder passes resolver.query a URI, projection, selection and
 * sort string built by the outer instance's helpers, then readOne or readAll walks and closes the
 * cursor. All finders share the one ContactQuery instance, so mode and state are shared: the mode
 * of the finder created last decides the projection and the fields read for every finder. Each
 * helper returns null until setMode sets state to ENABLED, which the finder constructor does.
 */
package com.lib.with.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;

import java.util.ArrayList;

public class ContactQuery {

    private static ContactQuery instance;
    private static final int MODE_FULL = 0;
    private static final int MODE_NAME_ONLY = 1;
    private static int pendingCount;
    private static int ENABLED = 1;
    private String[] dataColumns;
    private String[] nameColumns;
    private Uri contentUri;
    public static String MIME_NAME = CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE;
    public static String MIME_PHONE = CommonDataKinds.Phone.CONTENT_ITEM_TYPE;
    public static String MIME_EMAIL = CommonDataKinds.Email.CONTENT_ITEM_TYPE;
    public static String MIME_POSTAL_ADDRESS = CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE;
    public static String MIME_IM = CommonDataKinds.Im.CONTENT_ITEM_TYPE;
    public static String MIME_NICKNAME = CommonDataKinds.Nickname.CONTENT_ITEM_TYPE;
    public static String MIME_ORGANIZATION = CommonDataKinds.Organization.CONTENT_ITEM_TYPE;
    public static String MIME_GROUP_MEMBERSHIP = CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE;
    public static String MIME_PHOTO = CommonDataKinds.Photo.CONTENT_ITEM_TYPE;
    public static String MIME_NOTE = CommonDataKinds.Note.CONTENT_ITEM_TYPE;
    public static String MIME_WEBSITE = CommonDataKinds.Website.CONTENT_ITEM_TYPE;
    public static String MIME_EVENT = CommonDataKinds.Event.CONTENT_ITEM_TYPE;
    public static String MIME_MISC = "vnd.com.google.cursor.item/contact_misc";
    private int mode;
    /**
     * Starts at 0 and becomes ENABLED (1) in setMode; every query helper below returns null while
     * it holds any other value.
     */
    private int state;

    private ContactQuery() {
        dataColumns = new String[]{CommonDataKinds.Phone.CONTACT_ID,
                CommonDataKinds.Phone.NUMBER,
                CommonDataKinds.Phone.DISPLAY_NAME,
                CommonDataKinds.Phone.PHOTO_URI};
        nameColumns = new String[]{CommonDataKinds.Phone.DISPLAY_NAME};
        contentUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
    }

    /**
     * Returns the contact in the first row, or null when the cursor is null or empty; a non-null
     * cursor is closed either way.
     */
    private Contact readOne(Cursor cursor) {
        Contact contact = null;
        if (cursor != null) {
            if (cursor.moveToNext()) {
                contact = readContact(cursor);
            }
            cursor.close();
        }
        return contact;
    }

    private ContactFinder createFinder(Context context) {
        return new ContactFinder(context, MODE_FULL);
    }

    private ContactFinder createFinderWithMode(Context context, int mode) {
        return new ContactFinder(context, mode);
    }

    /**
     * Reads every remaining row in order; a null cursor yields an empty list, never null.
     */
    private ArrayList<Contact> readAll(Cursor cursor) {
        ArrayList<Contact> list = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                list.add(readContact(cursor));
            }
            cursor.close();
        }
        return list;
    }

    /**
     * Name-only mode fills just the display name; full mode fills id, account name and type,
     * number, name and photo URI. Any exception, such as parseLong failing on the id, is printed
     * and stops the remaining reads, so the returned contact may be partly filled. While state is
     * not ENABLED an empty Contact comes back.
     */
    private Contact readContact(Cursor cursor) {
        Contact contact = new Contact();
        if (this.state == ENABLED) {
            try {
                if (this.mode == MODE_NAME_ONLY) {
                    contact.setDisplayName(DatabaseUtil.getString(cursor, CommonDataKinds.Phone.DISPLAY_NAME));
                } else {
                    contact.setContactId(Long.parseLong(DatabaseUtil.getString(cursor, CommonDataKinds.Phone.CONTACT_ID)));
                    contact.setAccountName(DatabaseUtil.getString(cursor, "account_name"));
                    contact.setAccountType(DatabaseUtil.getString(cursor, "account_type"));
                    contact.setNumber(DatabaseUtil.getString(cursor, CommonDataKinds.Phone.NUMBER));
                    contact.setDisplayName(DatabaseUtil.getString(cursor, CommonDataKinds.Phone.DISPLAY_NAME));
                    contact.setPhotoUri(DatabaseUtil.getString(cursor, CommonDataKinds.Phone.PHOTO_URI));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return contact;
    }

    /**
     * The result is passed as the sortOrder argument, so for limit 1 the provider's ORDER BY
     * clause becomes "contact_id LIMIT 1", which caps the result to one row.
     */
    private String limitSelection(int limit) {
        if (this.state == ENABLED) {
            return CommonDataKinds.Phone.CONTACT_ID + " LIMIT " + limit;
        }
        return null;
    }

    private String limitSortedSelection(int limit) {
        if (this.state == ENABLED) {
            return CommonDataKinds.Phone.CONTACT_ID + " DESC LIMIT " + limit;
        }
        return null;
    }

    private String sortOrder() {
        if (this.state == ENABLED) {
            return CommonDataKinds.Phone.DISPLAY_NAME;
        }
        return null;
    }

    private String[] projection() {
        if (this.state == ENABLED) {
            return this.mode == MODE_NAME_ONLY
                    ? this.nameColumns
                    : this.dataColumns;
        }
        return null;
    }

    private Uri contentUri() {
        if (this.state == ENABLED) {
            return this.contentUri;
        }
        return null;
    }

    /**
     * Restricts data rows to the phone MIME type; listAll and count use it so only phone entries
     * are read.
     */
    public String mimeSelection() {
        if (this.state == ENABLED) {
            return android.provider.ContactsContract.Data.MIMETYPE + " = '" + MIME_PHONE + "'";
        }
        return null;
    }

    /**
     * Builds an exact match on the number column and doubles single quotes so the value stays one
     * SQL literal: a'b is written as 'a''b'. String.valueOf turns a null value into the text null.
     */
    public String dataSelection(String data) {
        if (this.state == ENABLED) {
            return CommonDataKinds.Phone.NUMBER + " = '" + String.valueOf(data).replace("'", "''") + "'";
        }
        return null;
    }

    /**
     * The numeric id is written inside quotes, so id 42 gives the condition contact_id = '42'.
     */
    private String idSelection(long phoneId) {
        if (this.state == ENABLED) {
            return CommonDataKinds.Phone.CONTACT_ID + " = '" + phoneId + "'";
        }
        return null;
    }

    /**
     * Substring match on the display name: kim becomes like '%kim%', with quotes doubled as in
     * dataSelection. Percent and underscore in the name still act as wildcards.
     */
    private String nameSelection(String name) {
        if (this.state == ENABLED) {
            return CommonDataKinds.Phone.DISPLAY_NAME + " like '%" + String.valueOf(name).replace("'", "''") + "%'";
        }
        return null;
    }

    /**
     * Called from each ContactFinder constructor, it overwrites the mode of the shared instance.
     */
    private void setMode(int mode) {
        this.mode = mode;
        this.state = ENABLED;
    }

    /**
     * Lazily creates the shared outer instance, which ContactFinder needs as an inner class, and
     * returns a full-mode finder.
     */
    public static ContactFinder getFinder(Context context) {
        if (instance == null) {
            instance = new ContactQuery();
        }
        return instance.createFinder(context);
    }

    /**
     * Same as getFinder, but switches the shared instance to name-only mode.
     */
    public static ContactFinder getNameFinder(Context context) {
        if (instance == null) {
            instance = new ContactQuery();
        }
        return instance.createFinderWithMode(context, MODE_NAME_ONLY);
    }

    public class ContactFinder {

        private Context context;
        private ContentResolver resolver;

        private ContactFinder(Context context, int mode) {
            this.context = context;
            this.resolver = context.getContentResolver();
            setMode(mode);
        }

        /**
         * Runs an unfiltered query on the phone URI and hands the cursor and count to
         * DatabaseUtil.logCursorRows before closing it.
         */
        public void trim(int count) {
            Cursor cursor = DatabaseUtil.query2(context,
                    ContactQuery.this.contentUri(), null, null, null, null);
            DatabaseUtil.logCursorRows(cursor, count);
            cursor.close();
        }

        /**
         * Looks up the first phone row for a contact id; returns null when nothing matches or the
         * query returns no cursor.
         */
        public Contact findById(long id) {
            Cursor cursor = this.resolver.query(ContactQuery.this.contentUri(), ContactQuery.this.projection(), ContactQuery.this.idSelection(id), null, ContactQuery.this.limitSelection(1));
            return ContactQuery.this.readOne(cursor);
        }

        /**
         * Same single-row lookup, matching the phone number exactly.
         */
        public Contact findByData(String value) {
            Cursor cursor = this.resolver.query(ContactQuery.this.contentUri(), ContactQuery.this.projection(), ContactQuery.this.dataSelection(value), null, ContactQuery.this.limitSelection(1));
            return ContactQuery.this.readOne(cursor);
        }

        /**
         * Counts phone-type rows; -1 means the resolver returned no cursor, which is distinct from
         * 0 matching rows.
         */
        public int count() {
            Cursor cursor = this.resolver.query(ContactQuery.this.contentUri(), ContactQuery.this.projection(), ContactQuery.this.mimeSelection(), null, null);
            if (cursor != null) {
                try {
                    return cursor.getCount();
                } finally {
                    cursor.close();
                }
            }
            return -1;
        }

        /**
         * Returns all phone-type rows, ordered by display name.
         */
        public ArrayList<Contact> listAll() {
            Cursor cursor = this.resolver.query(ContactQuery.this.contentUri(), ContactQuery.this.projection(), ContactQuery.this.mimeSelection(), null, ContactQuery.this.sortOrder());
            return ContactQuery.this.readAll(cursor);
        }

        /**
         * Returns rows whose display name contains the given text, ordered by display name; no
         * MIME filter is added here.
         */
        public ArrayList<Contact> listByName(String name) {
            Cursor cursor = this.resolver.query(ContactQuery.this.contentUri(), ContactQuery.this.projection(), ContactQuery.this.nameSelection(name), null, ContactQuery.this.sortOrder());
            return ContactQuery.this.readAll(cursor);
        }
    }

    /**
     * Plain value holder filled by readContact; which fields get set depends on the mode at read
     * time.
     */
    public static class Contact {
        private String accountName;
        private String accountType;
        private long contactId;
        private long rawId;
        private String displayName;
        private String number;
        private String photoUri;
        private long timestamp;

        public String getAccountName() {
            return this.accountName;
        }

        public String getAccountType() {
            return this.accountType;
        }

        public long getContactId() {
            return this.contactId;
        }

        public long getRawId() {
            return this.rawId;
        }

        public String getDisplayName() {
            return this.displayName;
        }

        public String getNumber() {
            return this.number;
        }

        public String getPhotoUri() {
            return this.photoUri;
        }

        public long getTimestamp() {
            return this.timestamp;
        }

        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }

        public void setAccountType(String accountType) {
            this.accountType = accountType;
        }

        public void setContactId(long contactId) {
            this.contactId = contactId;
        }

        public void setRawId(long rawId) {
            this.rawId = rawId;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setPhotoUri(String photoUri) {
            this.photoUri = photoUri;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }
    }
}
