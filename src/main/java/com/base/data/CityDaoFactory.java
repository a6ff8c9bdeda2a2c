/*
 * Defines a SQLite-backed table of cities with their provinces plus mission, quiz, food and
 * registration-time text, and the data-access object that reads and writes it. CityEntity
 * describes the table (name, create and index SQL, column order, cursor mapping) and holds one
 * row's values. CityDao keeps a single CityEntity as shared working state: each query or update
 * first sets fields on it and then asks it to run, so calls on one CityDao must not interleave.
 * Callers obtain a CityDao through the static getInstance.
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

public class CityDaoFactory {

	/**
	 * Lazily created shared factory; it holds no state of its own, so only the CityDao objects it
	 * builds carry data.
	 */
	private static CityDaoFactory instance = null;

	private CityDaoFactory() {
	}

	private CityDao createDao(SQLiteOpenHelper databaseHelper,
			DatabaseSession session) {
		return new CityDao(databaseHelper, session);
	}

	/**
	 * The factory object is created once, but every call returns a new CityDao bound to the given
	 * helper and session.
	 */
	public static CityDao getInstance(SQLiteOpenHelper databaseHelper,
			DatabaseSession session) {
		if (instance == null) {
			instance = new CityDaoFactory();
		}
		return instance.createDao(databaseHelper, session);
	}

	/**
	 * Every method below dereferences entity, which is assigned only in createTableDef, so that
	 * method must have run before any of them is used.
	 */
	public static class CityDao extends DatabaseTable {

		/**
		 * Working record reused by every call; values left on it by one call are still present
		 * when the next call begins.
		 */
		public CityEntity entity;

		private CityDao(SQLiteOpenHelper databaseHelper, DatabaseSession session) {
			super(databaseHelper, session);
		}

		/**
		 * Sets regTime before beginWhere() and id after it, the same order existsById and findById
		 * use to pick a row by id; swapping the two steps changes which value is placed on each
		 * side of beginWhere().
		 */
		public boolean updateCityById(int id, String regTime) {
			entity.setRegTime(regTime);
			entity.beginWhere();
			entity.setId(id);
			return entity.update();
		}

		/**
		 * Returns the result of exists() for a row whose id matches; nothing else is set on entity
		 * here, so any values still on it come from earlier calls.
		 */
		public boolean existsById(int id) {
			entity.beginWhere();
			entity.setId(id);
			return entity.exists();
		}

		/**
		 * Creates the shared working record and also returns it as the table definition, so the
		 * table schema and the query state are the same object.
		 */
		@Override
		public Record createTableDef() {
			entity = new CityEntity(session);
			return entity;
		}

		/**
		 * Builds a record from the ContentValues and casts it; a record that is not a CityEntity
		 * raises ClassCastException here.
		 */
		public CityEntity insert(ContentValues values) {
			return entity.asCityEntity(entity.fromValues(values));
		}

		/**
		 * The incoming time text is passed through DateHelper.parse(...).getText() before storing,
		 * so the stored form is whatever getText() produces, not the raw argument.
		 */
		public boolean insertCity(String regTime) {
			entity.setRegTime(DateHelper.parse(regTime).getText());
			return entity.insert();
		}

		/**
		 * Adds an INTEGER column named state with default 0; existing rows read 0. SQLite rejects
		 * a second ALTER adding the same column, so this must run at most once per database. The
		 * context argument is not read.
		 */
		public void addStateColumn(Context context) {
			session.getDatabase().execSQL(
					"ALTER TABLE " + entity.getTableName()
							+ " ADD COLUMN state INTEGER DEFAULT 0 ");
		}

		/**
		 * Selects a single row by id and casts it to CityEntity.
		 */
		public CityEntity findById(int id) {
			entity.beginWhere();
			entity.setId(id);
			return entity.asCityEntity(entity.selectOne());
		}

		/**
		 * Returns every row through the record framework's select(); queryAll does the same
		 * through raw SQL.
		 */
		public ArrayList<CityEntity> findAll() {
			return entity.toCityList(entity.select());
		}

		/**
		 * A null list gives an empty result rather than an exception; otherwise the result has one
		 * entry per input, in input order.
		 */
		public ArrayList<CityEntity> insertAll4(ArrayList<ContentValues> list) {
			ArrayList<CityEntity> retList = new ArrayList<CityEntity>();
			if (list == null)
				return retList;
			for (int i = 0; i < list.size(); i++) {
				ContentValues values = list.get(i);
				retList.add(insert(values));
			}
			return retList;
		}

		/**
		 * Builds the raw statement " select * from DCityEty " and maps every returned record to a
		 * CityEntity.
		 */
		public ArrayList<CityEntity> queryAll() {
			StringBuilder b = new StringBuilder();
			b.append(" select * from ");
			b.append(entity.getTableName());
			b.append(" ");
			return entity.toCityList(entity.queryList(b.toString()));
		}

		/**
		 * Queues 159 insert statements that set only city and province, then commits them together
		 * and returns commitPending's result. The city column is not unique: two names appear
		 * under two different provinces each, so a row is identified by the city and province
		 * pair, or by id.
		 */
		public boolean populateCities() {
			// 특별시·광역시 8
			queueInsert(" (city, province) values ('서울', '서울' )");
			queueInsert(" (city, province) values ('부산', '부산' )");
			queueInsert(" (city, province) values ('대구', '대구' )");
			queueInsert(" (city, province) values ('인천', '인천' )");
			queueInsert(" (city, province) values ('광주', '광주' )");
			queueInsert(" (city, province) values ('대전', '대전' )");
			queueInsert(" (city, province) values ('울산', '울산' )");
			queueInsert(" (city, province) values ('세종', '세종' )");

			// 경기 31
			queueInsert(" (city, province) values ('수원', '경기' )");
			queueInsert(" (city, province) values ('성남', '경기' )");
			queueInsert(" (city, province) values ('안양', '경기' )");
			queueInsert(" (city, province) values ('안산', '경기' )");
			queueInsert(" (city, province) values ('용인', '경기' )");
			queueInsert(" (city, province) values ('부천', '경기' )");
			queueInsert(" (city, province) values ('광명', '경기' )");
			queueInsert(" (city, province) values ('평택', '경기' )");
			queueInsert(" (city, province) values ('과천', '경기' )");
			queueInsert(" (city, province) values ('오산', '경기' )");
			queueInsert(" (city, province) values ('시흥', '경기' )");
			queueInsert(" (city, province) values ('군포', '경기' )");
			queueInsert(" (city, province) values ('의왕', '경기' )");
			queueInsert(" (city, province) values ('하남', '경기' )");
			queueInsert(" (city, province) values ('이천', '경기' )");
			queueInsert(" (city, province) values ('안성', '경기' )");
			queueInsert(" (city, province) values ('김포', '경기' )");
			queueInsert(" (city, province) values ('화성', '경기' )");
			queueInsert(" (city, province) values ('광주', '경기' )");
			queueInsert(" (city, province) values ('여주', '경기' )");
			queueInsert(" (city, province) values ('양평', '경기' )");
			queueInsert(" (city, province) values ('고양', '경기' )");
			queueInsert(" (city, province) values ('의정부', '경기' )");
			queueInsert(" (city, province) values ('동두천', '경기' )");
			queueInsert(" (city, province) values ('구리', '경기' )");
			queueInsert(" (city, province) values ('남양주', '경기' )");
			queueInsert(" (city, province) values ('파주', '경기' )");
			queueInsert(" (city, province) values ('양주', '경기' )");
			queueInsert(" (city, province) values ('포천', '경기' )");
			queueInsert(" (city, province) values ('연천', '경기' )");
			queueInsert(" (city, province) values ('가평', '경기' )");

			// 강원 18
			queueInsert(" (city, province) values ('춘천', '강원' )");
			queueInsert(" (city, province) values ('원주', '강원' )");
			queueInsert(" (city, province) values ('강릉', '강원' )");
			queueInsert(" (city, province) values ('동해', '강원' )");
			queueInsert(" (city, province) values ('태백', '강원' )");
			queueInsert(" (city, province) values ('속초', '강원' )");
			queueInsert(" (city, province) values ('삼척', '강원' )");
			queueInsert(" (city, province) values ('홍천', '강원' )");
			queueInsert(" (city, province) values ('횡성', '강원' )");
			queueInsert(" (city, province) values ('영월', '강원' )");
			queueInsert(" (city, province) values ('평창', '강원' )");
			queueInsert(" (city, province) values ('정선', '강원' )");
			queueInsert(" (city, province) values ('철원', '강원' )");
			queueInsert(" (city, province) values ('화천', '강원' )");
			queueInsert(" (city, province) values ('양구', '강원' )");
			queueInsert(" (city, province) values ('인제', '강원' )");
			queueInsert(" (city, province) values ('고성', '강원' )");
			queueInsert(" (city, province) values ('양양', '강원' )");

			// 충북 11
			queueInsert(" (city, province) values ('청주', '충북' )");
			queueInsert(" (city, province) values ('충주', '충북' )");
			queueInsert(" (city, province) values ('제천', '충북' )");
			queueInsert(" (city, province) values ('보은', '충북' )");
			queueInsert(" (city, province) values ('옥천', '충북' )");
			queueInsert(" (city, province) values ('영동', '충북' )");
			queueInsert(" (city, province) values ('증평', '충북' )");
			queueInsert(" (city, province) values ('진천', '충북' )");
			queueInsert(" (city, province) values ('괴산', '충북' )");
			queueInsert(" (city, province) values ('음성', '충북' )");
			queueInsert(" (city, province) values ('단양', '충북' )");

			// 충남 15
			queueInsert(" (city, province) values ('천안', '충남' )");
			queueInsert(" (city, province) values ('공주', '충남' )");
			queueInsert(" (city, province) values ('보령', '충남' )");
			queueInsert(" (city, province) values ('아산', '충남' )");
			queueInsert(" (city, province) values ('서산', '충남' )");
			queueInsert(" (city, province) values ('논산', '충남' )");
			queueInsert(" (city, province) values ('계룡', '충남' )");
			queueInsert(" (city, province) values ('당진', '충남' )");
			queueInsert(" (city, province) values ('금산', '충남' )");
			queueInsert(" (city, province) values ('부여', '충남' )");
			queueInsert(" (city, province) values ('서천', '충남' )");
			queueInsert(" (city, province) values ('청양', '충남' )");
			queueInsert(" (city, province) values ('홍성', '충남' )");
			queueInsert(" (city, province) values ('예산', '충남' )");
			queueInsert(" (city, province) values ('태안', '충남' )");

			// 전북 14
			queueInsert(" (city, province) values ('전주', '전북' )");
			queueInsert(" (city, province) values ('군산', '전북' )");
			queueInsert(" (city, province) values ('익산', '전북' )");
			queueInsert(" (city, province) values ('정읍', '전북' )");
			queueInsert(" (city, province) values ('남원', '전북' )");
			queueInsert(" (city, province) values ('김제', '전북' )");
			queueInsert(" (city, province) values ('완주', '전북' )");
			queueInsert(" (city, province) values ('진안', '전북' )");
			queueInsert(" (city, province) values ('무주', '전북' )");
			queueInsert(" (city, province) values ('장수', '전북' )");
			queueInsert(" (city, province) values ('임실', '전북' )");
			queueInsert(" (city, province) values ('순창', '전북' )");
			queueInsert(" (city, province) values ('고창', '전북' )");
			queueInsert(" (city, province) values ('부안', '전북' )");

			// 전남 22
			queueInsert(" (city, province) values ('목포', '전남' )");
			queueInsert(" (city, province) values ('여수', '전남' )");
			queueInsert(" (city, province) values ('순천', '전남' )");
			queueInsert(" (city, province) values ('나주', '전남' )");
			queueInsert(" (city, province) values ('광양', '전남' )");
			queueInsert(" (city, province) values ('담양', '전남' )");
			queueInsert(" (city, province) values ('곡성', '전남' )");
			queueInsert(" (city, province) values ('구례', '전남' )");
			queueInsert(" (city, province) values ('고흥', '전남' )");
			queueInsert(" (city, province) values ('보성', '전남' )");
			queueInsert(" (city, province) values ('화순', '전남' )");
			queueInsert(" (city, province) values ('장흥', '전남' )");
			queueInsert(" (city, province) values ('강진', '전남' )");
			queueInsert(" (city, province) values ('해남', '전남' )");
			queueInsert(" (city, province) values ('영암', '전남' )");
			queueInsert(" (city, province) values ('무안', '전남' )");
			queueInsert(" (city, province) values ('함평', '전남' )");
			queueInsert(" (city, province) values ('영광', '전남' )");
			queueInsert(" (city, province) values ('장성', '전남' )");
			queueInsert(" (city, province) values ('완도', '전남' )");
			queueInsert(" (city, province) values ('진도', '전남' )");
			queueInsert(" (city, province) values ('신안', '전남' )");

			// 경북 22
			queueInsert(" (city, province) values ('포항', '경북' )");
			queueInsert(" (city, province) values ('경주', '경북' )");
			queueInsert(" (city, province) values ('김천', '경북' )");
			queueInsert(" (city, province) values ('안동', '경북' )");
			queueInsert(" (city, province) values ('구미', '경북' )");
			queueInsert(" (city, province) values ('영주', '경북' )");
			queueInsert(" (city, province) values ('영천', '경북' )");
			queueInsert(" (city, province) values ('상주', '경북' )");
			queueInsert(" (city, province) values ('문경', '경북' )");
			queueInsert(" (city, province) values ('경산', '경북' )");
			queueInsert(" (city, province) values ('군위', '경북' )");
			queueInsert(" (city, province) values ('의성', '경북' )");
			queueInsert(" (city, province) values ('청송', '경북' )");
			queueInsert(" (city, province) values ('영양', '경북' )");
			queueInsert(" (city, province) values ('영덕', '경북' )");
			queueInsert(" (city, province) values ('청도', '경북' )");
			queueInsert(" (city, province) values ('고령', '경북' )");
			queueInsert(" (city, province) values ('성주', '경북' )");
			queueInsert(" (city, province) values ('칠곡', '경북' )");
			queueInsert(" (city, province) values ('예천', '경북' )");
			queueInsert(" (city, province) values ('봉화', '경북' )");
			queueInsert(" (city, province) values ('울진', '경북' )");

			// 경남 18
			queueInsert(" (city, province) values ('창원', '경남' )");
			queueInsert(" (city, province) values ('진주', '경남' )");
			queueInsert(" (city, province) values ('통영', '경남' )");
			queueInsert(" (city, province) values ('사천', '경남' )");
			queueInsert(" (city, province) values ('김해', '경남' )");
			queueInsert(" (city, province) values ('밀양', '경남' )");
			queueInsert(" (city, province) values ('거제', '경남' )");
			queueInsert(" (city, province) values ('양산', '경남' )");
			queueInsert(" (city, province) values ('의령', '경남' )");
			queueInsert(" (city, province) values ('함안', '경남' )");
			queueInsert(" (city, province) values ('창녕', '경남' )");
			queueInsert(" (city, province) values ('고성', '경남' )");
			queueInsert(" (city, province) values ('남해', '경남' )");
			queueInsert(" (city, province) values ('하동', '경남' )");
			queueInsert(" (city, province) values ('산청', '경남' )");
			queueInsert(" (city, province) values ('함양', '경남' )");
			queueInsert(" (city, province) values ('거창', '경남' )");
			queueInsert(" (city, province) values ('합천', '경남' )");
			// The result of the batched commit is returned as the method's result.
			return commitPending();
		}
	}

	/**
	 * One row of the table. Each column has a Java field that caches the value, and getters and
	 * setters keep that field in step with the record's own storage.
	 */
	public static class CityEntity extends DatabaseRecord {

		private static final long serialVersionUID = 1L;

		private String city;
		private String province;
		private String mission;
		private String quiz;
		private String food;

		public CityEntity() {
		}

		public CityEntity(boolean isWritable) {
			super(isWritable);
		}

		public CityEntity(Cursor cursor) {
			super(cursor);
		}

		public CityEntity(DatabaseSession session) {
			super(session);
		}

		@Override
		public String getTableName() {
			// Fixed table name used by every generated statement, the create, index and raw select
			// SQL alike.
			return "DCityEty";
		}

		@Override
		public String getCreateTableSql() {
			StringBuilder b = new StringBuilder();
			b.append(" [id] INTEGER PRIMARY KEY,");
			b.append(" [regTime] TEXT, ");
			b.append(" [city] TEXT,");
			b.append(" [province] TEXT,");
			b.append(" [mission] TEXT,");
			b.append(" [quiz] TEXT,");
			b.append(" [food] TEXT)");
			return "CREATE TABLE " + "[" + getTableName() + "]" + " ("
					+ b.toString();
		}

		@Override
		public String[] getColumnNames() {
			// Seven names in the same order as the create statement; a column added to the schema
			// must also be listed here.
			String[] columnNames = { "id", "regTime", "city", "province",
					"mission", "quiz", "food" };
			return columnNames;
		}

		@Override
		public Record fromCursor(Cursor cursor) {
			CityEntity entity = new CityEntity(cursor);
			entity.setId(entity.getId());
			entity.setRegTime(entity.getRegTime());
			entity.setCity(entity.getCity());
			entity.setProvince(entity.getProvince());
			entity.setMission(entity.getMission());
			entity.setQuiz(entity.getQuiz());
			entity.setFood(entity.getFood());
			return entity;
		}

		/**
		 * Casts each record in order; an empty input gives an empty list, and any record that is
		 * not a CityEntity raises ClassCastException.
		 */
		public ArrayList<CityEntity> toCityList(ArrayList<Record> records) {
			ArrayList<CityEntity> cities = new ArrayList<CityEntity>();
			for (int i = 0; i < records.size(); i++) {
				Record record = records.get(i);
				CityEntity layer = (CityEntity) record;
				cities.add(layer);
			}
			return cities;
		}

		/**
		 * Plain cast; a record of another type raises ClassCastException, and null is passed
		 * through as null.
		 */
		public CityEntity asCityEntity(Record record) {
			return (CityEntity) record;
		}

		public String getCity() {
			// Passes the cached field as the second argument to getString and keeps the returned
			// value as the new cached field; getFood, getMission, getProvince and getQuiz follow
			// the same pattern.
			city = getString("city", city);
			return city;
		}

		@Override
		public String getIndex1Sql() {
			StringBuilder b = new StringBuilder();
			b.append("CREATE INDEX");
			b.append(" [" + getIndex1Name() + "] ");
			b.append("ON");
			b.append(" [" + getTableName() + "]");
			b.append(" ( city )");
			return b.toString();
		}

		public String getFood() {
			food = getString("food", food);
			return food;
		}

		@Override
		public String getIndex2Sql() {
			StringBuilder b = new StringBuilder();
			b.append("CREATE INDEX");
			b.append(" [" + getIndex2Name() + "] ");
			b.append("ON");
			b.append(" [" + getTableName() + "]");
			b.append(" ( province )");
			return b.toString();
		}

		public String getMission() {
			mission = getString("mission", mission);
			return mission;
		}

		@Override
		public String getIndex3Sql() {
			StringBuilder b = new StringBuilder();
			b.append("CREATE INDEX");
			b.append(" [" + getIndex3Name() + "] ");
			b.append("ON");
			b.append(" [" + getTableName() + "]");
			b.append(" ( mission )");
			return b.toString();
		}

		public String getProvince() {
			province = getString("province", province);
			return province;
		}

		public String getQuiz() {
			quiz = getString("quiz", quiz);
			return quiz;
		}

		public void setCity(String city) {
			// Updates the cached field and the record storage together so a later getCity and the
			// persisted value agree; the other setters below do the same for their own columns.
			this.city = city;
			putString("city", city);
		}

		public void setFood(String food) {
			this.food = food;
			putString("food", food);
		}

		public void setMission(String mission) {
			this.mission = mission;
			putString("mission", mission);
		}

		public void setProvince(String province) {
			this.province = province;
			putString("province", province);
		}

		public void setQuiz(String quiz) {
			this.quiz = quiz;
			putString("quiz", quiz);
		}
	}
}
