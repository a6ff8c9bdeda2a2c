/*
 * Collects SQL insert statements for a record's table through builders. getInstance creates the
 * factory once and returns a new builder on every call. prepare gives each builder its record and
 * output list, which it needs before it can form statements.
 */
package com.base.data;

import com.lib.fram.database.Record;

import java.util.ArrayList;

/**
 * 팩토리 클래스 : 데이터 삽입 빌더를 생성하여 제공합니다.
 */
public class ItemInsertFactory
{
	//----------------------------------------------------------------------------------------------
	//  변수
	//----------------------------------------------------------------------------------------------
	/** 팩토리 인스턴스 */
	private static ItemInsertFactory instance;

	//----------------------------------------------------------------------------------------------
	//  작업
	//----------------------------------------------------------------------------------------------

	private ItemInsertFactory()
	{
	}

	private ItemInsertBuilder newBuilder()
	{
		// The builder is an inner, non-static class, so it can only be created through a factory
		// object; this is why getInstance keeps one.
		return new ItemInsertBuilder();
	}

	/** 인스턴스 생성 */
	public static ItemInsertBuilder getInstance()
	{
		if (instance == null)
		{
			instance = new ItemInsertFactory();

		}
		return instance.newBuilder();
	}

	//----------------------------------------------------------------------------------------------
	//  데이터 삽입 빌더
	//----------------------------------------------------------------------------------------------

	public class ItemInsertBuilder
	{
		private Record table;
		private ArrayList<String> statements;

		private ItemInsertBuilder()
		{
		}

		//------------------------------------------------------------------------------------------

		public void prepare(Record table, ArrayList<String> statements)
		{
			this.table = table;
			// The list is kept by reference, so statements added later go into the caller's own
			// list.
			this.statements = statements;
			this.reset();
		}

		private void reset()
		{

		}

		//------------------------------------------------------------------------------------------

		private void appendInsert(String valuesString)
		{
			// valuesString follows the table name with nothing in between, so it must start with
			// its own space: table X and " values (1)" give "insert into X values (1)". Before
			// prepare, table is null and this throws NullPointerException.
			String sql = "insert into " + table.getTableName() + valuesString;
			statements.add(sql);
		}
	}
}
