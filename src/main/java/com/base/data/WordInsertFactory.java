/*
 * Supplies builders that turn value strings into insert statements for a given record's table.
 * getInstance creates the factory on first use and then returns a new builder on every call. Each
 * builder must get its record and a shared statement list through prepare before it can add
 * anything.
 */
package com.base.data;

import com.lib.fram.database.Record;

import java.util.ArrayList;

/**
 * 팩토리 클래스 : 데이터 삽입 빌더를 생성하여 제공합니다.
 */
public class WordInsertFactory
{
    //----------------------------------------------------------------------------------------------
    //  변수
    //----------------------------------------------------------------------------------------------
    /** 팩토리 인스턴스 */
    private static WordInsertFactory instance;

    //----------------------------------------------------------------------------------------------
    //  작업
    //----------------------------------------------------------------------------------------------

    private WordInsertFactory()
    {
    }

    private WordInsertBuilder newBuilder()
    {
        // WordInsertBuilder is an inner, non-static class, so only a factory object can create it;
        // getInstance keeps one for this purpose.
        return new WordInsertBuilder();
    }

    /** 인스턴스 생성 */
    public static WordInsertBuilder getInstance()
    {
        if (instance == null)
        {
            instance = new WordInsertFactory();

        }
        return instance.newBuilder();
    }

    //----------------------------------------------------------------------------------------------
    //  데이터 삽입 빌더
    //----------------------------------------------------------------------------------------------

    public class WordInsertBuilder
    {
        private Record table;
        private ArrayList<String> statements;

        private WordInsertBuilder()
        {
        }

        //------------------------------------------------------------------------------------------

        public void prepare(Record table, ArrayList<String> statements)
        {
            this.table = table;
            // The caller's list is stored by reference, so each statement added later goes into
            // that same list.
            this.statements = statements;
            this.reset();
        }

        private void reset()
        {

        }

        //------------------------------------------------------------------------------------------

        private void appendInsert(String valuesString)
        {
            // The table name and valuesString are joined with no separator, so valuesString must
            // begin with a space: table X with " values (1)" gives "insert into X values (1)".
            // Before prepare, table is null and this throws NullPointerException.
            String sql = "insert into " + table.getTableName() + valuesString;
            statements.add(sql);
        }
    }
}
