/*
 * Stores a grid of map rows in the SQLite table DCityMapEty and reads and updates them through the
 * framework's record and table classes. CityMapEntity defines the table's columns and the SQL that
 * creates the table and its indexes, and it keeps each column in a Java field. CityMapDao holds
 * one shared CityMapEntity, which createTableDef assigns. Its keyed lookups and saveRow reset that
 * entity's where clause and set its id before they act. initTable seeds 71 rows, numbered 0 to 70,
 * and each holds one comma-separated colCom string. Callers get a DAO only through getDao, which
 * builds a new CityMapDao on each call.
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

/**
 * 城数据
 * 객체 데이터 Data Access Object 오브젝트
 * 
 */
public class CityMapDaoFactory {

	/**
	 * Created by the first getDao call and kept after that. It holds no state of its own, so it is
	 * only a way to reach createDao.
	 */
	private static CityMapDaoFactory instance;

	/**
	 * Private, so getDao is the only way to create the factory.
	 */
	private CityMapDaoFactory() {
		
	}

	/**
	 * Each call builds a new DAO, and nothing is cached here.
	 */
	private CityMapDao createDao(SQLiteOpenHelper helper, DatabaseSession session) {
		return new CityMapDao(helper, session);
	}
	
	/**
	 * Each call returns a new CityMapDao around the given helper and session, so two callers never
	 * share a DAO or its entity; only the factory object is reused.
	 */
	public static CityMapDao getDao(SQLiteOpenHelper helper, DatabaseSession session) {
		if (instance == null) {instance = new CityMapDaoFactory();}
		return instance.createDao(helper, session);
	}

	/**
	 * One row of DCityMapEty. The inherited record carries id and regTime, while row, colCom and
	 * size are held both in Java fields and in the record's named values, and the getters and
	 * setters keep the two copies in step.
	 */
	public static class CityMapEntity extends DatabaseRecord {
		
		/**
		 * Needed because the inherited record is serializable; it only changes if the serialized
		 * form must stop matching old data.
		 */
		private static final long serialVersionUID = 1L;
		
		private int row;
		private String colCom;
		private int size;

		public CityMapEntity () {
			super();
		}
		
		public CityMapEntity (Cursor cursor) {
			super(cursor);
		}

		
		public CityMapEntity (boolean created) {
			super(created);
		}
		
		public CityMapEntity (DatabaseSession session) {
			super(session);
		}
		
		/**
		 * A plain cast, so a Record of another class throws ClassCastException, and a null record
		 * passes through as null.
		 */
		public CityMapEntity toEntity(Record rec) {
			return ((CityMapEntity) rec);
		}
		
		@Override
		public Record fromCursor(Cursor cursor) {
			// Builds the entity from the cursor, then passes each column through its getter and
			// setter. The getter reads the record's stored value, falling back to the field, and
			// the setter writes the result to both the field and the record, so after this both
			// copies agree.
			CityMapEntity entity = new CityMapEntity(cursor);
			
			entity.setId(entity.getId());
			entity.setRegTime(entity.getRegTime());		
			
			entity.setRow(entity.getRow());
			entity.setColCom(entity.getColCom());
			entity.setSize(entity.getSize());
			

			return entity;
		}
		
		/**
		 * Casts element by element into a new list. An empty input gives an empty list, any
		 * element that is not a CityMapEntity throws ClassCastException, and recList must not be
		 * null.
		 */
		public ArrayList<CityMapEntity> castList(ArrayList<Record> recList) {
			ArrayList<CityMapEntity> list = new ArrayList<CityMapEntity>();
			for (int i = 0; i < recList.size(); i++) {
				list.add((CityMapEntity) recList.get(i));
			}
			return list;
		}
		
		
		/**
		 * row
		 */
		public int getRow() {
			// The stored "row" value wins, and the field is only the fallback when none is stored.
			// The field is then overwritten with whatever is returned.
			return row = getInt("row", row);
		}
		
		/**
		 * Sets the field and the record value together, so getRow returns the new value whichever
		 * copy it reads.
		 */
		public void setRow(int row) {
			this.row = row;
			this.putInt("row", row);
		}

		/**
		 * 좌표 저장값
		 */
		public String getColCom() {
			// Same pattern as getRow: the stored "colCom" string wins over the field and then
			// replaces it.
			return colCom = getString("colCom", colCom);
		}
		
		public void setColCom(String colCom) {
			// A null colCom is written to both the field and the record as is.
			this.colCom = colCom;
			this.putString("colCom", colCom);
		}
		
		/**
		 * column size
		 */
		public int getSize() {
			// Same pattern as getRow for the "size" column; a freshly seeded row reads 0 here from
			// the column default.
			return size = getInt("size", size);
		}
		
		public void setSize(int size) {
			this.size = size;
			this.putInt("size", size);
		}
		
		//----------------------------------------------------------------
		
		@Override
		public String getTableName() {
			return "DCityMapEty";
		}
		
		@Override
		public String getCreateTableSql() {
			// row and size default to 0. initTable supplies only row and colCom, so its rows read
			// back size 0, and regTime stays null until a save sets it.
			return "CREATE TABLE ["	+ getTableName() + "] ( [id] INTEGER PRIMARY KEY" 
					+ ", [regTime] TEXT, " 
					+ " [row] INTEGER DEFAULT 0" 
					+ ", [colCom] TEXT" 
					+ ", [size] INTEGER DEFAULT 0" 
					+ ")";
		}
		
		@Override
		public String[] getColumnNames() {
			// Lists the same five columns that getCreateTableSql declares, so both places must
			// change together when a column is added.
			return new String[] { "id", "regTime", "row", "colCom", "size" };
		}
		
		@Override
		public String getIndex1Sql() {
			// Each of the three index statements covers one column (row, colCom or size); the
			// index names come from the inherited getIndexNName methods.
			return "CREATE INDEX ["	+ getIndex1Name() + "] ON ["	+ getTableName() + "] ( row )";
		}
		
		@Override
		public String getIndex2Sql() {
			return "CREATE INDEX ["	+ getIndex2Name() + "] ON ["	+ getTableName() + "] ( colCom )";
		}
		
		@Override
		public String getIndex3Sql() {
			return "CREATE INDEX ["	+ getIndex3Name() + "] ON [" + getTableName() + "] ( size )";
		}
		

	}
	
	/**
	 * Table access for DCityMapEty. Every method works through the single public entity, so a
	 * where clause or id set by one call is still on that entity for the next call.
	 */
	public static class CityMapDao extends DatabaseTable {
		
		/**
		 * Null until createTableDef assigns it. Every method below dereferences it, so
		 * createTableDef must have run before any of them.
		 */
		public CityMapEntity entity;
		
		private CityMapDao(SQLiteOpenHelper helper, DatabaseSession session) {
			super(helper, session);
		}
		
		/**
		 * 등록일 갱신 후 업데이트
		 */
		public boolean updateColCom(String colCom) {
			
			// Updates the shared entity as it stands. No where clause is reset and no id is set
			// here, so the target is whatever the last beginWhere and setId left; after hasRow(5),
			// for example, the id is 5.
			entity.setRegTime(DateHelper.now().getText());
			entity.setColCom(colCom);
			return entity.update();
		}
		
		/**
		 * 기본 데이터 배치
		 */
		public boolean initTable() {
			
			// The inserts leave id out, so SQLite assigns it as the INTEGER PRIMARY KEY, and size
			// is omitted too, so it takes its default of 0. Each colCom value is a comma-separated
			// list of cells, with 0 in cells that carry no name.
			queueInsert(" (row, colCom) values (0, '0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,' )");
			queueInsert(" (row, colCom) values (1, '0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,고성,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,' )");
			queueInsert(" (row, colCom) values (2, '0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,고성,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,' )");
			queueInsert(" (row, colCom) values (3, '0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,고성,고성,고성,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,' )");
			queueInsert(" (row, colCom) values (4, '0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,인제,고성,고성,고성,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,' )");
			queueInsert(" (row, colCom) values (5, '0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,철원,철원,철원,철원,0,철원,철원,철원,0,양구,양구,양구,양구,인제,고성,고성,고성,고성,0,0,0,0,0,0,0,0,0,0,0,0,0,0,' )");
			queueInsert(" (row, colCom) values (6, '0,0,0,0,0,0,0,0,0,0,0,0,0,0,연천,철원,철원,철원,철원,철원,화천,화천,화천,화천,양구,양구,양구,양구,인제,인제,고성,고성,고성,0,0,0,0,0,0,0,0,0,0,0,0,0,0,' )");
			queueInsert(" (row, colCom) values (7, '0,0,0,0,0,0,0,0,0,0,0,0,0,연천,연천,철원,철원,철원,철원,화천,화천,화천,화천,화천,양구,양구,양구,인제,인제,인제,인제,속초,속초,속초,0,0,0,0,0,0,0,0,0,0,0,0,0,' )");
			queueInsert(" (row, colCom) values (8, '0,0,0,0,0,0,0,0,0,0,0,0,연천,연천,연천,포천,포천,철원,철원,화천,화천,화천,화천,화천,양구,양구,양구,인제,인제,인제,인제,속초,양양,양양,0,0,0,0,0,0,0,0,0,0,0,0,0,' )");
			queueInsert(" (row, colCom) values (9, '0,0,0,0,0,0,0,0,0,0,0,연천,연천,연천,연천,포천,포천,포천,화천,화천,화천,화천,화천,화천,양구,양구,양구,인제,인제,인제,인제,양양,양양,양양,양양,0,0,0,0,0,0,0,0,0,0,0,0,' )");
			queueInsert(" (row, colCom) values (10, '0,0,0,0,0,0,0,0,0,0,0,연천,연천,연천,연천,포천,포천,포천,가평,화천,춘천,춘천,춘천,춘천,춘천,춘천,인제,인제,인제,인제,인제,인제,양양,양양,양양,양양,0,0,0,0,0,0,0,0,0,0,0,' )");
			queueInsert(" (row, colCom) values (11, '0,0,0,0,0,0,0,0,0,파주,파주,파주,동두천,동두천,포천,포천,포천,가평,가평,가평,가평,춘천,춘천,춘천,춘천,춘천,인제,인제,인제,인제,인제,인제,양양,양양,양양,양양,0,0,0,0,0,0,0,0,0,0,0,' )");
			queueInsert(" (row, colCom) values (12, '0,0,0,0,0,0,0,0,0,파주,파주,파주,양주,동두천,동두천,포천,포천,가평,가평,가평,가평,춘천,춘천,춘천,춘천,홍천,홍천,홍천,인제,인제,인제,인제,양양,양양,강릉,강릉,강릉,0,0,0,0,0,0,0,0,0,0,' )");
			queueInsert(" (row, colCom) values (13, '0,0,0,0,0,인천,0,0,0,파주,파주,파주,양주,양주,포천,포천,가평,가평,가평,가평,춘천,춘천,춘천,홍천,홍천,홍천,홍천,홍천,홍천,홍천,홍천,홍천,홍천,강릉,강릉,강릉,강릉,강릉,0,0,0,0,0,0,0,0,0,' )");
			queueInsert(" (row, colCom) values (14, '0,0,0,0,인천,인천,인천,김포,김포,파주,파주,파주,양주,의정부,남양주,남양주,남양주,가평,가평,가평,춘천,춘천,춘천,춘천,홍천,홍천,홍천,홍천,홍천,홍천,홍천,홍천,홍천,평창,평창,강릉,강릉,강릉,강릉,0,0,0,0,0,0,0,0,' )");
			queueInsert(" (row, colCom) values (15, '0,0,0,0,0,인천,인천,김포,김포,고양,고양,고양,양주,의정부,남양주,남양주,남양주,가평,가평,가평,춘천,춘천,홍천,홍천,홍천,홍천,홍천,홍천,홍천,홍천,홍천,홍천,평창,평창,평창,강릉,강릉,강릉,강릉,강릉,0,0,0,0,0,0,0,' )");
			queueInsert(" (row, colCom) values (16, '0,0,0,0,0,인천,인천,김포,김포,김포,고양,고양,서울,서울,남양주,남양주,남양주,남양주,양평,가평,홍천,홍천,홍천,홍천,홍천,홍천,홍천,횡성,횡성,평창,평창,평창,평창,평창,평창,강릉,강릉,강릉,강릉,강릉,0,0,0,0,0,0,0,' )");
			queueInsert(" (row, colCom) values (17, '0,0,0,0,0,0,0,인천,인천,인천,서울,서울,서울,서울,구리,남양주,남양주,양평,양평,양평,양평,양평,양평,홍천,횡성,횡성,횡성,횡성,횡성,횡성,평창,평창,평창,평창,평창,강릉,강릉,강릉,강릉,동해,0,0,0,0,0,0,0,' )");
			queueInsert(" (row, colCom) values (18, '0,0,0,0,0,0,인천,인천,인천,부천,서울,서울,서울,서울,서울,하남,하남,광주,양평,양평,양평,양평,양평,횡성,횡성,횡성,횡성,횡성,횡성,횡성,평창,평창,평창,정선,정선,정선,정선,정선,동해,동해,동해,0,0,0,0,0,0,' )");
			queueInsert(" (row, colCom) values (19, '0,0,0,0,0,인천,인천,0,인천,인천,광명,서울,과천,서울,성남,광주,광주,광주,양평,양평,양평,양평,양평,횡성,원주,횡성,횡성,횡성,횡성,평창,평창,평창,평창,정선,정선,정선,정선,정선,동해,동해,동해,0,0,0,0,0,0,' )");
			queueInsert(" (row, colCom) values (20, '0,0,0,0,0,0,0,0,인천,시흥,시흥,안양,의왕,성남,성남,광주,광주,광주,여주,여주,여주,여주,여주,원주,원주,원주,원주,횡성,횡성,평창,평창,평창,평창,정선,정선,정선,정선,삼척,삼척,삼척,삼척,삼척,0,0,0,0,0,' )");
			queueInsert(" (row, colCom) values (21, '0,0,0,0,0,0,0,0,0,안산,안산,군포,수원,수원,용인,용인,광주,광주,이천,여주,여주,여주,여주,원주,원주,원주,원주,횡성,영월,영월,평창,평창,평창,정선,정선,정선,정선,삼척,삼척,삼척,삼척,삼척,삼척,0,0,0,0,' )");
			queueInsert(" (row, colCom) values (22, '0,0,0,0,0,0,0,화성,화성,화성,화성,화성,수원,수원,용인,용인,이천,이천,이천,이천,여주,여주,여주,원주,원주,원주,원주,원주,영월,영월,영월,영월,영월,정선,정선,정선,정선,삼척,태백,삼척,삼척,삼척,삼척,0,0,0,0,' )");
			queueInsert(" (row, colCom) values (23, '0,0,0,0,0,0,0,0,화성,화성,화성,화성,화성,오산,오산,용인,용인,이천,이천,이천,여주,여주,여주,원주,원주,제천,원주,제천,제천,제천,영월,영월,영월,영월,정선,정선,정선,태백,태백,삼척,삼척,삼척,삼척,삼척,0,0,0,' )");
			queueInsert(" (row, colCom) values (24, '0,0,0,0,0,0,0,0,0,화성,화성,화성,화성,오산,용인,용인,용인,용인,이천,이천,이천,여주,충주,충주,충주,제천,제천,제천,제천,제천,단양,영월,영월,영월,영월,영월,영월,태백,태백,태백,삼척,삼척,삼척,삼척,0,0,0,' )");
			queueInsert(" (row, colCom) values (25, '0,0,0,0,0,0,0,0,0,0,화성,화성,화성,평택,안성,안성,안성,안성,안성,이천,이천,음성,충주,충주,충주,충주,충주,제천,제천,단양,단양,단양,단양,단양,영월,영월,영월,태백,태백,태백,봉화,삼척,울진,울진,0,0,0,' )");
			queueInsert(" (row, colCom) values (26, '0,0,0,0,0,0,당진,0,0,0,화성,평택,평택,평택,평택,안성,안성,안성,안성,음성,음성,충주,충주,충주,충주,충주,충주,제천,제천,단양,단양,단양,단양,영주,영주,봉화,봉화,봉화,봉화,봉화,울진,울진,울진,울진,0,0,0,' )");
			queueInsert(" (row, colCom) values (27, '0,0,0,0,서산,서산,당진,당진,당진,당진,0,평택,평택,평택,평택,안성,안성,안성,진천,음성,음성,음성,충주,충주,충주,충주,충주,제천,제천,단양,단양,단양,영주,영주,영주,봉화,봉화,봉화,봉화,봉화,울진,울진,울진,울진,0,0,0,' )");
			queueInsert(" (row, colCom) values (28, '0,0,태안,태안,0,서산,당진,당진,당진,당진,당진,아산,아산,아산,천안,천안,천안,진천,진천,진천,음성,음성,음성,괴산,충주,충주,충주,제천,제천,단양,단양,단양,영주,영주,봉화,봉화,봉화,봉화,봉화,봉화,봉화,울진,울진,울진,울진,0,0,' )");
			queueInsert(" (row, colCom) values (29, '0,0,태안,0,서산,서산,당진,당진,당진,당진,당진,아산,아산,아산,천안,천안,천안,진천,진천,진천,증평,괴산,괴산,괴산,괴산,충주,충주,제천,제천,문경,단양,단양,영주,영주,영주,봉화,봉화,봉화,봉화,봉화,영양,영양,영양,울진,울진,0,0,' )");
			queueInsert(" (row, colCom) values (30, '0,태안,태안,태안,서산,서산,서산,서산,예산,당진,아산,아산,아산,아산,천안,천안,천안,천안,진천,진천,증평,괴산,괴산,괴산,괴산,괴산,괴산,문경,문경,문경,예천,예천,영주,영주,영주,안동,안동,안동,안동,영양,영양,영양,영양,울진,울진,0,0,' )");
			queueInsert(" (row, colCom) values (31, '0,0,태안,태안,서산,서산,서산,서산,예산,예산,예산,아산,아산,아산,천안,천안,천안,청주,청주,청주,증평,괴산,괴산,괴산,괴산,괴산,문경,문경,문경,문경,예천,예천,예천,예천,영주,영주,안동,안동,안동,영양,영양,영양,영양,울진,울진,0,0,' )");
			queueInsert(" (row, colCom) values (32, '0,0,0,태안,서산,서산,서산,예산,예산,예산,예산,예산,아산,천안,천안,세종,청주,청주,청주,청주,청주,청주,괴산,괴산,괴산,문경,문경,문경,문경,문경,예천,예천,예천,안동,안동,안동,안동,안동,안동,영양,영양,영양,영덕,영덕,영덕,0,0,' )");
			queueInsert(" (row, colCom) values (33, '0,0,0,태안,0,홍성,홍성,홍성,홍성,홍성,예산,예산,공주,공주,공주,세종,세종,청주,청주,청주,청주,청주,청주,상주,상주,문경,문경,상주,문경,문경,예천,예천,안동,안동,안동,안동,안동,안동,안동,영양,영양,영양,영덕,영덕,0,0,0,' )");
			queueInsert(" (row, colCom) values (34, '0,0,0,0,0,0,홍성,홍성,홍성,홍성,청양,공주,공주,공주,공주,세종,세종,세종,청주,청주,보은,보은,보은,보은,상주,상주,상주,상주,상주,문경,예천,예천,안동,안동,안동,안동,안동,안동,안동,청송,청송,영양,영덕,영덕,영덕,0,0,' )");
			queueInsert(" (row, colCom) values (35, '0,0,0,0,0,0,태안,홍성,홍성,청양,청양,공주,공주,공주,공주,세종,세종,대전,청주,청주,보은,보은,보은,보은,상주,상주,상주,상주,상주,상주,의성,의성,의성,안동,안동,안동,안동,안동,안동,청송,청송,영덕,영덕,영덕,영덕,0,0,' )");
			queueInsert(" (row, colCom) values (36, '0,0,0,0,0,0,보령,보령,보령,청양,청양,청양,청양,공주,공주,공주,대전,대전,대전,대전,보은,보은,보은,보은,상주,상주,상주,상주,상주,상주,의성,의성,의성,의성,의성,의성,의성,안동,안동,청송,청송,청송,영덕,영덕,영덕,0,0,' )");
			queueInsert(" (row, colCom) values (37, '0,0,0,0,0,0,0,보령,보령,부여,청양,청양,청양,공주,공주,계룡,대전,대전,대전,대전,옥천,옥천,옥천,옥천,상주,상주,상주,상주,상주,상주,의성,의성,의성,의성,의성,의성,의성,안동,안동,청송,청송,청송,청송,영덕,0,0,0,' )");
			queueInsert(" (row, colCom) values (38, '0,0,0,0,0,0,보령,보령,보령,부여,부여,부여,부여,논산,논산,계룡,대전,대전,대전,옥천,옥천,옥천,옥천,옥천,상주,상주,상주,상주,구미,구미,구미,군위,군위,의성,의성,의성,의성,청송,청송,청송,청송,청송,포항,영덕,0,0,0,' )");
			queueInsert(" (row, colCom) values (39, '0,0,0,0,0,0,보령,보령,보령,부여,부여,부여,부여,논산,논산,논산,대전,대전,대전,금산,옥천,옥천,영동,영동,영동,영동,김천,김천,김천,구미,구미,구미,군위,군위,의성,의성,의성,청송,청송,청송,포항,포항,포항,포항,0,0,0,' )");
			queueInsert(" (row, colCom) values (40, '0,0,0,0,0,0,서천,서천,서천,서천,부여,부여,부여,논산,논산,논산,논산,금산,금산,금산,금산,영동,영동,영동,영동,영동,김천,김천,김천,김천,구미,구미,구미,군위,군위,군위,군위,군위,영천,영천,포항,포항,포항,포항,0,0,0,' )");
			queueInsert(" (row, colCom) values (41, '0,0,0,0,0,0,0,서천,서천,서천,서천,익산,익산,논산,논산,논산,완주,금산,금산,금산,금산,영동,영동,영동,영동,영동,김천,김천,김천,김천,구미,구미,칠곡,군위,군위,군위,군위,영천,영천,영천,포항,포항,포항,포항,포항,0,0,' )");
			queueInsert(" (row, colCom) values (42, '0,0,0,0,0,0,0,0,서천,서천,군산,익산,익산,익산,완주,완주,완주,금산,금산,금산,금산,영동,영동,영동,영동,김천,김천,김천,김천,성주,칠곡,칠곡,칠곡,칠곡,군위,영천,영천,영천,영천,영천,영천,경주,경주,포항,0,0,포항' )");
			// Rows 42 and 43 end on a name with no trailing comma, while the other rows end with a
			// comma.
			queueInsert(" (row, colCom) values (43, '0,0,0,0,0,0,군산,군산,군산,군산,군산,익산,익산,익산,완주,완주,완주,진안,진안,진안,무주,무주,무주,무주,김천,김천,김천,김천,성주,성주,칠곡,칠곡,칠곡,칠곡,대구,대구,영천,영천,영천,영천,영천,경주,경주,포항,포항,포항,포항' )");
			queueInsert(" (row, colCom) values (44, '0,0,0,0,0,0,0,0,군산,군산,군산,익산,익산,완주,완주,완주,완주,진안,진안,진안,무주,무주,무주,무주,김천,김천,김천,성주,성주,성주,성주,대구,칠곡,대구,대구,대구,경산,영천,영천,영천,경주,경주,경주,경주,포항,포항,0,' )");
			queueInsert(" (row, colCom) values (45, '0,0,0,0,0,0,0,0,0,김제,김제,김제,전주,전주,전주,완주,완주,진안,진안,진안,진안,무주,무주,무주,거창,김천,김천,성주,성주,성주,성주,대구,대구,대구,대구,대구,경산,영천,영천,영천,경주,경주,경주,경주,경주,경주,0,' )");
			queueInsert(" (row, colCom) values (46, '0,0,0,0,0,0,0,0,부안,부안,김제,김제,김제,전주,전주,완주,진안,진안,진안,진안,진안,무주,거창,거창,거창,거창,거창,합천,고령,고령,고령,대구,대구,대구,대구,경산,경산,경산,경산,경주,경주,경주,경주,경주,경주,경주,0,' )");
			queueInsert(" (row, colCom) values (47, '0,0,0,0,0,0,0,부안,부안,부안,김제,김제,김제,김제,완주,완주,무주,무주,무주,장수,장수,장수,거창,거창,거창,거창,거창,합천,고령,고령,고령,대구,대구,대구,대구,경산,청도,청도,청도,경주,경주,경주,경주,경주,경주,0,0,' )");
			queueInsert(" (row, colCom) values (48, '0,0,0,0,0,0,부안,부안,부안,부안,정읍,정읍,김제,김제,완주,임실,임실,무주,무주,장수,장수,함양,함양,거창,거창,거창,거창,합천,고령,고령,고령,대구,대구,청도,청도,청도,청도,청도,청도,청도,울산,울산,울산,경주,울산,0,0,' )");
			queueInsert(" (row, colCom) values (49, '0,0,0,0,0,0,부안,부안,부안,정읍,정읍,정읍,정읍,정읍,임실,임실,임실,임실,장수,장수,장수,함양,함양,함양,거창,거창,합천,합천,합천,합천,합천,창녕,창녕,청도,청도,청도,청도,청도,밀양,울산,울산,울산,울산,울산,울산,0,0,' )");
			queueInsert(" (row, colCom) values (50, '0,0,0,0,0,0,0,고창,고창,정읍,정읍,정읍,정읍,정읍,임실,임실,임실,임실,장수,장수,장수,함양,함양,함양,거창,거창,합천,합천,합천,합천,합천,창녕,창녕,창녕,밀양,밀양,밀양,밀양,밀양,울산,울산,울산,울산,울산,울산,0,0,' )");
			queueInsert(" (row, colCom) values (51, '0,0,0,0,0,고창,고창,고창,고창,정읍,정읍,정읍,순창,순창,임실,임실,임실,남원,남원,장수,남원,함양,함양,산청,산청,산청,합천,합천,합천,합천,의령,창녕,창녕,창녕,밀양,밀양,밀양,밀양,밀양,양산,양산,울산,울산,울산,0,0,0,' )");
			queueInsert(" (row, colCom) values (52, '0,0,0,0,0,고창,고창,고창,고창,장성,장성,순창,담양,순창,순창,순창,남원,남원,남원,남원,남원,함양,함양,산청,산청,산청,합천,합천,의령,의령,의령,창녕,창녕,창녕,밀양,밀양,밀양,밀양,양산,양산,양산,양산,울산,울산,0,0,0,' )");
			queueInsert(" (row, colCom) values (53, '0,0,0,0,영광,영광,고창,고창,고창,장성,장성,담양,담양,순창,순창,남원,남원,남원,남원,남원,남원,함양,함양,산청,산청,산청,산청,의령,의령,의령,의령,의령,함안,함안,창원,밀양,밀양,김해,양산,양산,양산,양산,부산,울산,0,0,0,' )");
			queueInsert(" (row, colCom) values (54, '0,0,0,0,영광,영광,영광,장성,장성,장성,장성,담양,담양,담양,곡성,곡성,곡성,곡성,구례,구례,구례,하동,산청,산청,산청,산청,산청,진주,의령,의령,함안,함안,함안,함안,창원,창원,김해,김해,김해,양산,양산,부산,부산,0,0,0,0,' )");
			queueInsert(" (row, colCom) values (55, '0,0,0,영광,영광,영광,영광,장성,장성,장성,장성,담양,담양,담양,곡성,곡성,곡성,곡성,구례,구례,구례,하동,산청,산청,산청,진주,진주,진주,진주,진주,함안,함안,창원,창원,창원,창원,김해,김해,김해,부산,부산,부산,부산,0,0,0,0,' )");
			queueInsert(" (row, colCom) values (56, '0,0,0,0,영광,영광,함평,함평,광주,광주,광주,광주,광주,담양,화순,곡성,곡성,곡성,구례,구례,구례,하동,하동,하동,하동,진주,진주,진주,진주,진주,진주,창원,창원,창원,창원,창원,김해,부산,부산,부산,부산,부산,0,0,0,0,0,' )");
			queueInsert(" (row, colCom) values (57, '0,0,0,0,0,함평,함평,함평,광주,광주,광주,광주,광주,담양,화순,화순,곡성,곡성,순천,구례,구례,광양,하동,하동,하동,사천,진주,진주,진주,고성,고성,창원,창원,창원,창원,창원,창원,부산,부산,부산,부산,0,0,0,0,0,0,' )");
			queueInsert(" (row, colCom) values (58, '0,0,0,0,0,함평,함평,나주,나주,광주,광주,화순,화순,화순,화순,순천,순천,순천,순천,순천,광양,광양,광양,하동,하동,사천,사천,사천,고성,고성,고성,고성,0,창원,0,0,0,부산,0,부산,0,0,0,0,0,0,0,' )");
			queueInsert(" (row, colCom) values (59, '0,0,0,무안,무안,무안,함평,나주,나주,나주,나주,화순,화순,화순,화순,순천,순천,순천,순천,순천,광양,광양,광양,하동,하동,사천,사천,사천,고성,고성,고성,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,' )");
			queueInsert(" (row, colCom) values (60, '0,0,0,무안,무안,무안,나주,나주,나주,나주,나주,화순,화순,화순,보성,보성,순천,순천,순천,순천,광양,광양,광양,0,남해,0,0,사천,고성,0,통영,통영,0,0,거제,0,0,0,0,0,0,0,0,0,0,0,0,' )");
			queueInsert(" (row, colCom) values (61, '0,0,신안,신안,무안,무안,영암,영암,영암,영암,나주,화순,화순,화순,보성,보성,보성,순천,순천,순천,여수,0,0,0,남해,0,0,0,0,0,0,통영,거제,거제,거제,거제,0,0,0,0,0,0,0,0,0,0,0,' )");
			queueInsert(" (row, colCom) values (62, '0,0,0,신안,목포,무안,영암,영암,영암,영암,장흥,장흥,장흥,보성,보성,보성,보성,보성,0,0,여수,여수,여수,0,남해,0,0,0,0,0,0,통영,0,0,거제,0,0,0,0,0,0,0,0,0,0,0,0,' )");
			queueInsert(" (row, colCom) values (63, '0,0,0,0,영암,영암,영암,영암,영암,강진,장흥,장흥,장흥,보성,보성,보성,고흥,고흥,0,0,여수,여수,여수,0,남해,남해,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,' )");
			queueInsert(" (row, colCom) values (64, '0,0,0,해남,해남,해남,영암,영암,강진,강진,강진,장흥,보성,보성,보성,0,0,고흥,0,0,여수,0,여수,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,' )");
			queueInsert(" (row, colCom) values (65, '0,0,0,해남,해남,해남,해남,해남,강진,강진,강진,장흥,장흥,0,0,고흥,고흥,고흥,고흥,0,0,0,여수,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,' )");
			queueInsert(" (row, colCom) values (66, '0,0,0,진도,해남,해남,해남,해남,강진,0,강진,장흥,장흥,0,고흥,고흥,고흥,고흥,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,' )");
			queueInsert(" (row, colCom) values (67, '0,진도,진도,진도,0,해남,해남,해남,강진,0,강진,장흥,0,0,0,0,고흥,고흥,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,' )");
			queueInsert(" (row, colCom) values (68, '진도,진도,진도,진도,0,해남,해남,해남,0,0,0,장흥,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,' )");
			queueInsert(" (row, colCom) values (69, '진도,진도,0,0,0,0,해남,완도,완도,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,' )");
			// The last seeded row, 70, holds 0 in every cell.
			queueInsert(" (row, colCom) values (70, '0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,' )");
			
			// The queued inserts are committed here, and the commit's result is the method's
			// result.
			return commitPending();
		}
		
		
		/**
		 * Uses row as the id key: the shared entity gets the new regTime and colCom, its where
		 * clause is reset, and its id is set to row before update. The row column itself is not
		 * written.
		 */
		public boolean saveRow(int row, String colCom) {
			
			// 등록일
			entity.setRegTime(DateHelper.now().getText());
			entity.setColCom(colCom);
			
			// 리셋
			entity.beginWhere();
			// 키값
			entity.setId(row);
			
			return entity.update();
		}
		
		@Override
		public Record createTableDef() {
			// Creates the entity on this DAO's session, stores it in entity for the other methods,
			// and returns it as this table's definition.
			return entity = new CityMapEntity(session);
		}
		
		/**
		 * Resets the where clause and sets the id, so the result says whether a record whose id
		 * equals row exists, not whether one with that row column value does.
		 */
		public boolean hasRow(int row) {
			
			// 리셋
			entity.beginWhere();
			// 키값
			entity.setId(row);
			
			return entity.exists();
		}
		
		/**
		 * Adds an INTEGER state column with default 0 to the existing table and keeps the rows
		 * already in it. SQLite rejects ADD COLUMN for a column name that already exists, so this
		 * can succeed only once per database. The context argument is not read.
		 */
		public void addStateColumn(Context context) {
			/** 기존 데이터 유지하면 상태 컬럼 추가 */
			session.getDatabase().execSQL(
					"ALTER TABLE " + entity.getTableName() 
					+ " ADD COLUMN state INTEGER DEFAULT 0 ");
		}
		
		/**
		 * Looks up by id, not by the row column, in the same way as hasRow. The result of
		 * selectOne is cast, so a null result comes back as null.
		 */
		public CityMapEntity findByRow(int row) {
			this.entity.beginWhere();
			this.entity.setId(row);
			
			return entity.toEntity(entity.selectOne());
		}
		
		public CityMapEntity insert(ContentValues values) {
			// Builds a record from the values with fromValues and casts it to CityMapEntity.
			return entity.toEntity(entity.fromValues(values));
		}
		
		public ArrayList<CityMapEntity> listAll() {
			// Casts every record that the entity's select returns into a new CityMapEntity list.
			return entity.castList(entity.select());
		}
		
		public ArrayList<CityMapEntity> insertAll12(ArrayList<ContentValues> array) {
			ArrayList<CityMapEntity> list = new ArrayList<CityMapEntity>();
			
			// A null list gives an empty result rather than an exception.
			if (array == null) {return list;}
			
			// One entity per ContentValues, in input order; an empty input gives an empty list.
			for (int i = 0; i < array.size(); i++) {
				list.add(insert(array.get(i)));
			}
			return list;
		}
		
		public ArrayList<CityMapEntity> findAll() {
			// Runs a plain select * on the table that carries no where clause in its own SQL, then
			// casts the records as listAll does.
			return entity.castList(
					entity.queryList(
							" select * from " + entity.getTableName() + " "));
		}
	}

}
