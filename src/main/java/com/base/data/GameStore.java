/*
 * Defines a SQLite table of game stages, each with a score, route endpoints and a theme resource,
 * plus a DAO that seeds and queries it. getDao returns a new GameDao on each call, and a GameStore
 * instance is created lazily. The DAO works through its one GameEntry, which supplies the table
 * and index SQL and collects values and where-conditions before update, select, count or insert.
 * insertDefaultStages queues six rows for game 1 and commits them in one call. Later calls find
 * stages by id or by game and stage and change their score.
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
import com.lib.with.util.DateHelper;

import java.util.ArrayList;

public class GameStore {

	/**
	 * Created on the first getDao call and kept; it only serves to reach createDao.
	 */
	private static GameStore instance;
	private GameStore(){}
	private GameDao createDao(SQLiteOpenHelper dbHelper, DatabaseSession session){
		return new GameDao(dbHelper, session);
	}
	public static GameDao getDao(SQLiteOpenHelper dbHelper, DatabaseSession session){
		if(instance==null)
			instance = new GameStore();
		return instance.createDao(dbHelper, session);
	}

	public static class GameDao extends DatabaseTable {
		/**
		 * Assigned only in createTableDef, which must have run before any method below
		 * dereferences it.
		 */
		public GameEntry entry;
		private GameDao(SQLiteOpenHelper dbHelper, DatabaseSession session){
			super(dbHelper, session);
		}
		@Override
		public Record createTableDef() {
			return entry = new GameEntry(session);
		}
		// seeds the stage rows of game 1
		public boolean insertDefaultStages(){
			// Each fragment holds the column list and VALUES clause without the table name; its
			// nine values line up with the nine columns listed, with score starting at 0 and stage
			// numbers 1 to 6.
			queueInsert(" (game, stage, score, cityFrom, cityTo, grixFrom, grixTo, theme, resTheme) values (1, 1, 0, '\uc758\uc815\ubd80', '\uc778\ucc9c', 718, 898, '\uc744\uc655\ub9ac \uc870\uac1c\uc7a1\uc774', 'game_stage_eloingli' )");
			queueInsert(" (game, stage, score, cityFrom, cityTo, grixFrom, grixTo, theme, resTheme) values (1, 2, 0, '\uc138\uc885', '\uc6d0\uc8fc', 1567, 1104, '\uad6c\ub8e1 \ucea0\ud551\uc7a5', 'game_stage_camp' )");
			queueInsert(" (game, stage, score, cityFrom, cityTo, grixFrom, grixTo, theme, resTheme) values (1, 3, 0, '\uccad\uc8fc', '\ud0dc\uc548', 1663, 1413, '\ud0dc\uc548 \ubc14\ub2e4\ub09a\uc2dc', 'game_stage_fish' )");
			queueInsert(" (game, stage, score, cityFrom, cityTo, grixFrom, grixTo, theme, resTheme) values (1, 4, 0, '\uad6c\ubbf8', '\uc6a9\uc778', 1814, 1145, '\uc6a9\uc778 \ub18d\ucd0c\uccb4\ud5d8', 'game_stage_farm' )");
			queueInsert(" (game, stage, score, cityFrom, cityTo, grixFrom, grixTo, theme, resTheme) values (1, 5, 0, '\uc9c4\uc8fc', '\uc815\uc74d', 2661, 2363, '\ub0b4\uc7a5\uc0b0 \ub2e8\ud48d\uad6c\uacbd', 'game_stage_hike' )");
			queueInsert(" (game, stage, score, cityFrom, cityTo, grixFrom, grixTo, theme, resTheme) values (1, 6, 0, '\uc624\uc0b0', '\ucd98\ucc9c', 1141, 725, '\ucd98\ucc9c \ucd94\uc11d\uc5ec\ud589', 'game_stage_chuseok' )");
			// The create-table SQL puts no unique constraint on game and stage, so running this
			// method twice queues a second set of six rows with the same pairs.
			return commitPending();
		}
		public boolean existsById(int id){
			// The id set after beginWhere is the match, so existsById(3) tests for a row whose id
			// is 3.
			entry.beginWhere();
			entry.setId(id);
			return entry.exists();
		}
		public boolean updateScore(int pk, int score){
			// score is the value written and pk the row matched; moving setScore below beginWhere
			// would turn it into a condition instead.
			entry.setScore(score);
			entry.beginWhere();
			entry.setId(pk);
			return entry.update();
		}
		public GameEntry findByGameStage(int game, int stage){
			// Both game and stage are conditions, so findByGameStage(1, 3) matches the seeded row
			// with stage 3 of game 1; a null from selectOne stays null.
			entry.beginWhere();
			entry.setGame(game);
			entry.setStage(stage);
			return entry.asEntry(entry.selectOne());
		}
		public boolean saveName(String dateString){
			DateHelper.DateTime dateHelper = DateHelper.parse(dateString);
			// regTime gets DateHelper's text form of the parsed input, not the raw string.
			entry.setRegTime(dateHelper.getText());
			return entry.insert();
		}
		public void addStateColumn(Context context) {
			// Adds a state column with default 0; SQLite rejects a second add of the same column,
			// so this runs at most once per database.
			String alterStatement = "ALTER TABLE "+entry.getTableName()+" ADD COLUMN state INTEGER DEFAULT 0 ";
			session.getDatabase().execSQL(alterStatement);
		}
			public boolean updateText(int id, String text){
				// regTime is the written value and id the match, by the same ordering as
				// updateScore.
				entry.setRegTime(text);
				entry.beginWhere();
				entry.setId(id);
				return entry.update();
			}
			public GameEntry getById(int id){
				entry.beginWhere();
				entry.setId(id);
				return entry.asEntry(entry.selectOne());
			}
			public GameEntry insert(ContentValues values){
				// Casts whatever fromValues returns; another Record subtype throws
				// ClassCastException.
				return entry.asEntry(entry.fromValues(values));
			}
			public ArrayList<GameEntry> getAll3(){
				return entry.toEntries(entry.select());
			}
			public ArrayList<GameEntry> insertAll6(ArrayList<ContentValues> listContentValues){
				ArrayList<GameEntry> listEntry = new ArrayList<GameEntry>();
				// A null list yields an empty list; otherwise one entry per input, in input order.
				if(listContentValues==null)
					return listEntry;
				for(int i=0;i<listContentValues.size();i++){
					ContentValues values = listContentValues.get(i);
					// This local entry shadows the DAO field; insert itself uses the field.
					GameEntry entry = insert(values);
					listEntry.add(entry);
				}
				return listEntry;
			}
			public ArrayList<GameEntry> selectAll() {
				// The raw SQL has no WHERE clause, so every row of the table comes back.
				return entry.toEntries(entry.queryList(" select * from "+entry.getTableName()+" "));
			}
			public ArrayList<GameEntry> selectByGame(int game) {
				// Only game is a condition, so selectByGame(1) returns every stage row of game 1,
				// including the six seeded ones.
				entry.beginWhere();
				entry.setGame(game);
				return entry.toEntries(entry.select());
			}
	}

		public static class GameEntry extends DatabaseRecord {
		@Override
		public String getIndex1Sql() {
			// Indexes game; the second and third indexes cover stage and score, the columns
			// findByGameStage and updateScore work with.
			return "CREATE INDEX [" + getIndex1Name() + "] ON [" + getTableName() + "] ( game )";
		}
		@Override
		public String getCreateTableSql() {
			// Only id is a key; the integer columns default to 0, which is why a seeded row's
			// score starts at 0 even without the explicit value.
			return "CREATE TABLE [" + getTableName() + "] ( [id] INTEGER PRIMARY KEY, [regTime] TEXT,  [game] INTEGER DEFAULT 0, [stage] INTEGER DEFAULT 0, [score] INTEGER DEFAULT 0, [cityFrom] TEXT, [cityTo] TEXT, [grixFrom] INTEGER DEFAULT 0, [grixTo] INTEGER DEFAULT 0, [theme] TEXT, [resTheme] TEXT" + ")";
		}
		@Override
		public String getTableName() {
			return "DGameEty";
		}
		@Override
		public String[] getColumnNames(){
			// These names must match the create-table columns and the string keys used by the
			// getters and setters below.
			return new String[]{"id", "regTime", "game", "stage", "score", "cityFrom", "cityTo", "grixFrom", "grixTo", "theme", "resTheme"};
		}
		@Override
		public String getIndex2Sql() {
			return "CREATE INDEX [" + getIndex2Name() + "] ON [" + getTableName() + "] ( stage )";
		}
		@Override
		public String getIndex3Sql() {
			return "CREATE INDEX [" + getIndex3Name() + "] ON [" + getTableName() + "] ( score )";
		}
		private int game;
			public int getGame() {
				// Reads the column through getInt, passing the cached field, and keeps the result
				// in the field; every column pair below follows this pattern.
				return game = getInt("game", game);
			}
			public void setGame(int game) {
				this.game = game;
				putInt("game", game);
			}
		private int stage;
			public int getStage() {
				return stage = getInt("stage", stage);
			}
			public void setStage(int stage) {
				this.stage = stage;
				putInt("stage", stage);
			}
		private int score;
			public int getScore() {
				return score = getInt("score", score);
			}
			public void setScore(int score) {
				// Updates the cached field and the stored score value together, so updateScore
				// writes through this stored value.
				this.score = score;
				putInt("score", score);
			}
		private String cityFrom;
			public String getCityFrom() {
				return cityFrom = getString("cityFrom", cityFrom);
			}
			public void setCityFrom(String cityFrom) {
				this.cityFrom = cityFrom;
				putString("cityFrom", cityFrom);
			}
		private String cityTo;
			public String getCityTo() {
				return cityTo = getString("cityTo", cityTo);
			}
			public void setCityTo(String cityTo) {
				this.cityTo = cityTo;
				putString("cityTo", cityTo);
			}
		private int grixFrom;
			public int getGrixFrom() {
				return grixFrom = getInt("grixFrom", grixFrom);
			}
			public void setGrixFrom(int grixFrom) {
				this.grixFrom = grixFrom;
				putInt("grixFrom", grixFrom);
			}
		private int grixTo;
			public int getGrixTo() {
				return grixTo = getInt("grixTo", grixTo);
			}
			public void setGrixTo(int grixTo) {
				this.grixTo = grixTo;
				putInt("grixTo", grixTo);
			}
		private String theme;
			public String getTheme() {
				return theme = getString("theme", theme);
			}
			public void setTheme(String theme) {
				this.theme = theme;
				putString("theme", theme);
			}
		private String resTheme;
			public String getResTheme() {
				return resTheme = getString("resTheme", resTheme);
			}
			public void setResTheme(String resTheme) {
				this.resTheme = resTheme;
				putString("resTheme", resTheme);
			}

		private static final long serialVersionUID = 1L;
		public GameEntry(){
			super();
		}
		public GameEntry(boolean isForDefinition){
			super(isForDefinition);
		}
		public GameEntry(DatabaseSession session){
			super(session);
		}
		public GameEntry(Cursor cursor){
			super(cursor);
		}
				public GameEntry asEntry(Record record){
					// A plain cast returning the same object.
					return (GameEntry) record;
				}
				@Override
				public Record fromCursor(Cursor cursor){
					// After building from the cursor, each getter is fed into its setter, so all
					// eleven columns sit in both the cached fields and the stored values.
					GameEntry entry = new GameEntry(cursor);
				entry.setId(entry.getId());
				entry.setRegTime(entry.getRegTime());
					entry.setGame(entry.getGame());
					entry.setStage(entry.getStage());
					entry.setScore(entry.getScore());
					entry.setCityFrom(entry.getCityFrom());
					entry.setCityTo(entry.getCityTo());
					entry.setGrixFrom(entry.getGrixFrom());
					entry.setGrixTo(entry.getGrixTo());
					entry.setTheme(entry.getTheme());
					entry.setResTheme(entry.getResTheme());
					return entry;
				}
				public ArrayList<GameEntry> toEntries(ArrayList<Record> list){
					ArrayList<GameEntry> listEntity = new ArrayList<GameEntry>();
					// The list must not be null, and each element must be a GameEntry or the cast
					// throws.
					for(int i=0;i<list.size();i++){
						GameEntry entity = (GameEntry) list.get(i);
						listEntity.add(entity);
					}
					return listEntity;
				}
	}
}
