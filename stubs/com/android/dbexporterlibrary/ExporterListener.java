// Working replacement for the dbexporterlibrary's ExporterListener (the library is not served);
// the app's SettingBackupActivity implements it to continue its backup and restore flows.
package com.android.dbexporterlibrary;

/**
 * Hears how an ExportDbUtil copy ended.
 */
public interface ExporterListener {

    /** The copy of tableName (here: the database file name) is done. */
    void success(String tableName);

    /** The copy of tableName failed because of error. */
    void fail(String tableName, String error);
}
