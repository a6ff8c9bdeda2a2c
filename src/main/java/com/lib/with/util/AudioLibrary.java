package com.lib.with.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.MediaStore.Audio.AudioColumns;

import java.util.ArrayList;

/**
 * Entry point for MediaStore audio queries. All AudioQuery objects share one AudioLibrary
 * instance, and its state field gates the helper methods below. Until the first query is built,
 * those helpers return null.
 */
public class AudioLibrary {
	
	public static final int TYPE_MUSIC = 0;
	public static final int TYPE_RINGTONE = 1;
	public static final int TYPE_ALARM = 2;
	public static final int TYPE_NOTIFICATION = 3;
	public static final int TYPE_PODCAST = 4;

	private static AudioLibrary instance = null;
	
	private static int counter = 0;
	
	private String [] columns = {
		AudioColumns._ID, AudioColumns.DATA, AudioColumns.DISPLAY_NAME, AudioColumns.TITLE, AudioColumns.SIZE, AudioColumns.DATE_ADDED, AudioColumns.MIME_TYPE, 
		AudioColumns.ALBUM, AudioColumns.ARTIST, AudioColumns.YEAR, AudioColumns.DURATION, AudioColumns.IS_RINGTONE, AudioColumns.IS_MUSIC, AudioColumns.IS_ALARM, 
		AudioColumns.IS_NOTIFICATION, AudioColumns.IS_PODCAST, AudioColumns.COMPOSER, AudioColumns._ID, AUDIO_MEDIA_COLUMNS_LAST_PLAYED, AUDIO_MEDIA_COLUMNS_MOST_PLAYED
	};

	/**
	 * Starts at 0 and is set to STATE_READY by the first AudioQuery constructor. Because the
	 * instance is shared, it then stays ready for every later query.
	 */
	private int state;
	private static int STATE_READY = 1;
	
	/**
	 * All lookups, deletes and track URIs are based on external-storage audio media unless a
	 * caller passes its own URI.
	 */
	private Uri contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
	
	private AudioLibrary(){
	
	}

	private AudioQuery createQuery(Context context){
		return new AudioQuery(context);
	}

	public class AudioQuery {
		
		private Context context;
		
		private ContentResolver contentResolver;
		
		private AudioQuery(Context context){
			this.context = context;
			contentResolver = context.getContentResolver();
			// Must run before any helper is used, because getContentUri, idSelection and the
			// others return null while the state is not ready.
			setReady();
		}
		
		/** Delete an audio item by the given data */
		public long deleteByData(String data){
			AudioTrack track = getByData(data);
			if (track != null){
				contentResolver.delete(getContentUri(), idSelection(track.getId()), null);
				return track.getId();
			}
			return 0;
		}
		
		/**
		 * Display any records matching the parameters given.
		 * 
		 * @param limit
		 *            the maximum number of results to return (from the start of the list).
		 */
		public void limitTo(int limit){
			Cursor cursor = DatabaseUtil.query2(context, AudioLibrary.this.getContentUri(), AudioLibrary.this.getProjection(), null, null, null);
			DatabaseUtil.logCursorRows(cursor, limit);
			cursor.close();
		}
		
		/** Return the track with the given ID */
		public AudioTrack getById(long id){
			// Returns null when no row has this ID. readFirst closes the cursor.
			Cursor cursor = contentResolver.query(AudioLibrary.this.getContentUri(), AudioLibrary.this.getProjection(), AudioLibrary.this.idSelection(id), null, null);
			return AudioLibrary.this.readFirst(cursor);
		}

		/** Return the album art path for the given album ID */
		public String getAlbumArt(long album_id){
			String art = null;
			ContentResolver res = contentResolver;
			// The album ID is passed as a bound argument rather than concatenated. Returns null
			// when no album row matches.
			Cursor cursor = res.query( MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, new String[] { "_id", "album_art" }, "_id=?", new String[] { String.valueOf( album_id ) }, null);
			if(cursor.moveToFirst()) {
				art = cursor.getString(cursor.getColumnIndex("album_art"));
			}
			return art;
		}
		
		/** Return the total number of tracks */
		public int count(){
			Cursor cursor = contentResolver.query(AudioLibrary.this.getContentUri(), AudioLibrary.this.getProjection(), null, null, null);
			// Returns -1 for a null cursor, so callers can tell it apart from an empty library,
			// which gives 0.
			if (cursor != null) try { return cursor.getCount(); } finally { cursor.close(); }
			else return -1;
		}
		
		/**
		 * Return the number of tracks added since the given cut-off date
		 * 
		 * @param epochOrDate
		 *            may be string representing database date in ms
		 */
		public int countAddedSince(String epochOrDate){
			Cursor cursor = contentResolver.query(AudioLibrary.this.getContentUri(), AudioLibrary.this.getProjection(), AudioLibrary.this.addedAfterSelection(epochOrDate), null, null);
			// Unlike count(), a null cursor gives 0 here.
			if (cursor != null) try { return cursor.getCount(); } finally { cursor.close(); }
			else return 0;
		}
		
		/** Return all tracks */
		public ArrayList<AudioTrack> getAll(){
			Cursor cursor = contentResolver.query(AudioLibrary.this.getContentUri(), AudioLibrary.this.getProjection(), null, null, null);
			return AudioLibrary.this.readAll(cursor);
		}
		
		/**
		 * Return all recently added tracks
		 * 
		 * @param limit
		 *            the number of tracks to return from the top of the list
		 */
		public ArrayList<AudioTrack> getRecent(int limit){
			// Newest first, by descending _ID. The limit travels inside the sort-order string as
			// "LIMIT n".
			Cursor cursor = contentResolver.query(AudioLibrary.this.getContentUri(), AudioLibrary.this.getProjection(), null, null, AudioLibrary.this.descendingLimit(limit));
			return AudioLibrary.this.readAll(cursor);
		}
		
		/** Return all mp3 tracks */
		public ArrayList<AudioTrack> getMp3s(){
			Cursor cursor = contentResolver.query(AudioLibrary.this.getContentUri(), AudioLibrary.this.getProjection(), AudioLibrary.this.mp3Selection(), null, null);
			return AudioLibrary.this.readAll(cursor);
		}
		
		/** Return the track with the given data field. It is stored along with each track as the full path to its file. */
		public AudioTrack getByData(String data){
			// At most one row is read. When several rows share a path, the one with the lowest _ID
			// is returned.
			Cursor cursor = contentResolver.query(AudioLibrary.this.getContentUri(), AudioLibrary.this.getProjection(), AudioLibrary.this.dataSelection(data), null, AudioLibrary.this.ascendingLimit(1));
			return AudioLibrary.this.readFirst(cursor);
		}
		
		/** Return a track based on its URI */
		public AudioTrack getByUri(String uri){
			Uri contentUri = Uri.parse(uri);
			// Queries the parsed URI directly, so it should address a single item. Only the first
			// row is used.
			Cursor cursor = contentResolver.query(contentUri, AudioLibrary.this.getProjection(), null, null, null);
			return AudioLibrary.this.readFirst(cursor);
		}
		
		/** Update the track's artist */
		public int setArtist(Uri uri, String artist, long id){
			ContentValues values = new ContentValues();
			values.put(AudioColumns.ARTIST, artist);
			// Only the row with this ID under the given URI is changed. Returns the number of rows
			// updated.
			return contentResolver.update(uri, values, AudioLibrary.this.idSelection(id), null);
		}
		
		/** Update the track's composer */
		public int setComposer(Uri uri, String composer, long id){
			ContentValues values = new ContentValues();
			values.put(AudioColumns.COMPOSER, composer);
			return contentResolver.update(uri, values, AudioLibrary.this.idSelection(id), null);
		}

		/** Update the track's title */
		public int setTitle(Uri uri, String title, long id){
			ContentValues values = new ContentValues();
			values.put(AudioColumns.TITLE, title);
			return contentResolver.update(uri, values, AudioLibrary.this.idSelection(id), null);
		}
		
	}
	
	/**
	 * Returns null for a null cursor or an empty result, and closes the cursor in both cases.
	 */
	private AudioTrack readFirst(Cursor cursor){
		AudioTrack track = null;
		if (cursor != null){
			if (cursor.moveToNext()) track = AudioLibrary.this.readTrack(cursor);
			cursor.close();
		}
		return track;
	}

	/**
	 * Never returns null; a null or empty cursor gives an empty list.
	 */
	private ArrayList<AudioTrack> readAll(Cursor cursor){
		ArrayList<AudioTrack> tracks = new ArrayList<AudioLibrary.AudioTrack>();
		if (cursor != null){
			while (cursor.moveToNext()){
				tracks.add(readTrack(cursor));
			}
			cursor.close();
		}
		return tracks;
	}
	
	/**
	 * When the state is not ready, only the URI is set. If any required column fails, the track is
	 * returned partly filled, with the remaining fields left at their defaults.
	 */
	private AudioTrack readTrack(Cursor cursor){
		AudioTrack track = new AudioTrack(getContentUri());
		if (state == STATE_READY){
			try{
				track.setId(Long.parseLong(DatabaseUtil.getString(cursor, AudioColumns._ID)));
				track.setData(DatabaseUtil.getString(cursor, AudioColumns.DATA));
				track.setDisplayName(DatabaseUtil.getString(cursor, AudioColumns.DISPLAY_NAME));
				track.setTitle(DatabaseUtil.getString(cursor, AudioColumns.TITLE));
				track.setSize(DatabaseUtil.getInt(cursor, AudioColumns.SIZE));
				// DATE_ADDED is in seconds; setDateAdded multiplies by 1000 before formatting.
				track.setDateAdded(DatabaseUtil.getInt(cursor, AudioColumns.DATE_ADDED));
				track.setMimeType(DatabaseUtil.getString(cursor, AudioColumns.MIME_TYPE));
				track.setAlbum(DatabaseUtil.getString(cursor, AudioColumns.ALBUM));
				track.setArtist(DatabaseUtil.getString(cursor, AudioColumns.ARTIST));
				track.setComposer(DatabaseUtil.getString(cursor, AudioColumns.COMPOSER));
				track.setYear(DatabaseUtil.getString(cursor, AudioColumns.YEAR));
				track.setDuration(DatabaseUtil.getInt(cursor, AudioColumns.DURATION));
				
				// The flags are checked in a fixed order and the first one equal to 1 wins. For
				// example, a file flagged as both ringtone and alarm reports TYPE_RINGTONE. With
				// no flag set, the track stays TYPE_MUSIC; IS_MUSIC is not consulted.
				int trackType = TYPE_MUSIC;
				if (DatabaseUtil.getInt(cursor, AudioColumns.IS_RINGTONE) == 1) trackType = TYPE_RINGTONE;
				else if (DatabaseUtil.getInt(cursor, AudioColumns.IS_ALARM) == 1) trackType = TYPE_ALARM;
				else if (DatabaseUtil.getInt(cursor, AudioColumns.IS_NOTIFICATION) == 1) trackType = TYPE_NOTIFICATION;
				else if (DatabaseUtil.getInt(cursor, AudioColumns.IS_PODCAST) == 1) trackType = TYPE_PODCAST;
				track.setKind(trackType);
				
			} catch (Exception e){
				e.printStackTrace();
				return track;
			}

			/* Optional columns */ 
			try{
				track.setRecentlyPlayed(DatabaseUtil.getInt(cursor, AUDIO_MEDIA_COLUMNS_LAST_PLAYED));
			} catch (Exception e){
			}
			try{
				track.setPlayCount(DatabaseUtil.getInt(cursor, AUDIO_MEDIA_COLUMNS_MOST_PLAYED));
			} catch (Exception e){
			}
			try{
				track.setAlbumId(Long.parseLong(DatabaseUtil.getString(cursor, AudioColumns.ALBUM_ID)));
			} catch (Exception e){
			}
			
		}
		return track;
	}
	
	/**
	 * Return sort order clause ordering by ascending "_ID" with a limit, eg. LIMIT 10
	 * 
	 * @param  limit    The number of results to display
	 * @return String   The clause
	 */
	private String ascendingLimit(int limit){
		if (state == STATE_READY){
			// With limit 1 this gives "_id LIMIT 1". The provider places the string after ORDER
			// BY.
			return AudioColumns._ID+" LIMIT "+limit;
		}
		return null;
	}

	/**
	 * Return sort order clause ordering by descending "_ID" with a limit
	 * 
	 * @param  limit    The number of results to display
	 * @return String   The clause
	 */
	private String descendingLimit(int limit){
		if (state == STATE_READY){
			return AudioColumns._ID+" DESC LIMIT "+limit;
		}
		return null;
	}

	/**
	 * Return the query projection
	 * 
	 * @return String[]  null, so that all columns are returned
	 */
	private String [] getProjection(){
		return null;
	}

	/**
	 * Return the audio content URI
	 * 
	 * @return Uri      The URI
	 */
	private Uri getContentUri(){
		if (state == STATE_READY){
			return contentUri;
		}
		return null;
	}

	/**
	 * Return selection clause targeting the given ID
	 * 
	 * @param  id      The id number to select
	 * @return String  The selection clause
	 */
	private String idSelection(long id){
		if (state == STATE_READY){
			// Because id is a long, nothing but digits can reach the clause. For example, 42 gives
			// _id = '42'.
			return AudioColumns._ID+" = '"+id+"'";
		}
		return null;
	}

	/**
	 * Return selection clause targeting the given data/path to file
	 * 
	 * @param  data    The data/path of the selected track
	 * @return String  The selection clause
	 */
	private String dataSelection(String data){
		if (state == STATE_READY){
			// The path is quoted and escaped. String.valueOf turns a null path into the literal
			// text "null".
			return AudioColumns.DATA+" = "+DatabaseUtils.sqlEscapeString(String.valueOf(data));
		}
		return null;
	}

	/**
	 * Return selection clause targeting only mp3 tracks
	 * 
	 * @return String  The selection clause
	 */
	private String mp3Selection(){
		// Not gated by state, so this clause is available even before a query is built.
		return AudioColumns.MIME_TYPE+" = 'audio/mpeg'";
	}
	
	/**
	 * Return selection clause matching all tracks that have been added since the given cut-off date
	 * 
	 * @param epochOrDate the cut-off date
	 */
	private String addedAfterSelection(String epochOrDate){
		if (state == STATE_READY){
			// DATE_ADDED holds seconds, so milliseconds are divided and truncated; for example,
			// 1500 ms gives "> 1". The comparison is strict, so a track added in that exact second
			// is excluded.
			return AudioColumns.DATE_ADDED+" > "+(long) (DateHelper.parse(epochOrDate).toMillis() / 1000d);
		}
		return null;
	}

	/**
	 * Class containing all track details
	 * 
	 */
	public static class AudioTrack {

		/**
		 * Plain holder for one row. dateAdded and recentlyPlayed hold formatted date strings, not
		 * epoch numbers.
		 */
		private Uri uri;
		private long id; 
		private String data;
		private String displayName;
		private String title;
		private int size;
		private String dateAdded;
		private String mimeType;
		private String album;
		private String artist;
		private String year;
		private int duration;
		private int kind;
		private String composer;
		private long albumId;
		private String recentlyPlayed;
		private int playCount;

		public AudioTrack(Uri uri){
			this.uri = uri;
		}
		
		public void setMimeType(String mimeType){
			this.mimeType = mimeType;
		}
		
		public void setDisplayName(String displayName){
			this.displayName = displayName;
		}
		
		public void setTitle(String title){
			this.title = title;
		}
		
		public void setData(String data){
			this.data = data;
		}
		
		/**
		 * The parameter is a long, so the multiplication by 1000 is done in long arithmetic and
		 * does not overflow int.
		 */
		public void setRecentlyPlayed(long epochInSeconds){
			DateHelper.DateTime last = DateHelper.fromMillis(epochInSeconds * 1000);
			this.recentlyPlayed = last.truncateToDate();
		}

		public void setDateAdded(long epoch){
			DateHelper.DateTime dateAdded = DateHelper.fromMillis(epoch * 1000);
			this.dateAdded = dateAdded.truncateToDate();
		}
		
		/**
		 * Stores the text as given, without the seconds-to-date formatting that setDateAdded
		 * applies.
		 */
		public void setDateAddedText(String epochInSeconds){
			this.dateAdded = epochInSeconds;
		}

		public void setSize(int size){
			this.size = size;
		}

		public void setKind(int kind){
			this.kind = kind;
		}
		
		public void setYear(String year){
			this.year = year;
		}
		

		public String getAlbum(){
			return album;
		}
		
		public long getAlbumId(){
			return albumId;
		}

		public String getArtist(){
			return artist;
		}
		
		public Uri getContentUri(){
			return uri;
		}

		public String getComposer(){
			return composer;
		}

		public int getPlayCount(){
			return playCount;
		}

		public int getDuration(){
			return duration;
		}
		
		public long getId(){
			return id;
		}
		
		public String getMimeType(){
			return mimeType;
		}
		
		public String getDisplayName(){
			return displayName;
		}
		
		public String getTitle(){
			return title;
		}
		
		public String getData(){
			return data;
		}
		
		public String getRecentlyPlayed(){
			return recentlyPlayed;
		}
		
		public String getDateAdded(){
			return dateAdded;
		}
		
	
		public int getSize(){
			return size;
		}
	
		public int getKind(){
			return kind;
		}
		
		public Uri getContentUriWithId(){
			// For example, a base URI ending in /audio/media with id 42 gives /audio/media/42.
			// Returns null when no base URI is set.
			if (uri != null) return ContentUris.withAppendedId(uri, id);
			else return null;
		}
		
		public String getYear(){
			return year;
		}

		public void setAlbum(String album){
			this.album = album;
		}
		
		public void setAlbumId(long id){
			this.albumId = id;
		}
		
		public void setArtist(String artist){
			this.artist = artist;
		}
		
		public void setContentUri(Uri uri){
			this.uri = uri; 
		}
	
		public void setComposer(String composer){
			this.composer = composer;
		}
		
		public void setPlayCount(int playCount){
			this.playCount = playCount;
		}

		
		public void setDuration(int duration){
			this.duration = duration;
		}
		
		public void setId(long id){
			this.id = id;
		}
	}
	

	/**
	 * Return a new query bound to the shared library instance
	 * 
	 * @param  context The calling activity
	 * @return AudioQuery 
	 */
	public static AudioQuery getQuery(Context context){
		// Creates the shared instance lazily, without synchronization. Every call returns a new
		// query bound to the given context.
		if (instance == null) instance	= new AudioLibrary();
		return instance.createQuery(context);
	}

	private void setReady(){
		state = STATE_READY;
	}

	/**
	 * These names are not MediaStore columns and may be absent, which is why readTrack reads them
	 * as optional.
	 */
	private static final String AUDIO_MEDIA_COLUMNS_LAST_PLAYED = "recently_played";
	private static final String AUDIO_MEDIA_COLUMNS_MOST_PLAYED = "most_played";
	
	
}
