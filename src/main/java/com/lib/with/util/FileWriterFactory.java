/*
 * Writes a string plus a newline to one file, either appending or truncating first. forFile and
 * forPath each create a FileLineWriter with only one of its two targets set. appendLine and
 * overwrite open a FileOutputStream for that target, write the bytes and close it. They report
 * success as a boolean and print stack traces instead of throwing on I/O failures.
 */
package com.lib.with.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileWriterFactory {
    private FileWriterFactory(){}

    private static FileWriterFactory instance;
    private FileLineWriter newWriter(File file, String path) {
        return new FileLineWriter(file, path);
    }
    public static FileLineWriter forFile(File file) {
        if (instance == null) instance = new FileWriterFactory();
        return instance.newWriter(file, null);
    }
    public static FileLineWriter forPath(String path) {
        if (instance == null) instance = new FileWriterFactory();
        return instance.newWriter(null, path);
    }

    public class FileLineWriter {
        private File file;
        private String path;
        private FileLineWriter(File file, String path) {
            this.file = file;
            this.path = path;
        }
        /**
         * Returns false when the stream cannot be opened, when writing fails, or when the target
         * is null, as with forFile(null). A null string throws NullPointerException from getBytes,
         * which is outside every try block.
         */
        public boolean appendLine(String string) {
            FileOutputStream fosFile = null, fosPath = null;
            try {
                if (file != null) {
                    // true opens in append mode, so existing content is kept and the line goes at
                    // the end.
                    fosFile = new FileOutputStream(file, true);
                }
                if (path != null) {
                    fosPath = new FileOutputStream(path, true);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            // getBytes uses the platform default charset.
            byte[] bytes = string.getBytes();
            if (fosFile != null) {
                try {
                    fosFile.write(bytes);
                    fosFile.write("\n".getBytes());
                    fosFile.close();
                    return true;
                } catch (Exception e) {
                    // A write failure still closes the stream before returning false; a second
                    // failure on close is only printed.
                    try {
                        fosFile.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                    e.printStackTrace();
                    return false;
                }
            }
            if (fosPath != null) {
                try {
                    fosPath.write(bytes);
                    fosPath.write("\n".getBytes());
                    fosPath.close();
                    return true;
                } catch (Exception e) {
                    try {
                        fosPath.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                    e.printStackTrace();
                    return false;
                }
            }
            // Reached only when neither target is set.
            return false;
        }
        public boolean overwrite(String string) {
            FileOutputStream fosFile = null, fosPath = null;
            try {
                if (file != null) {
                    // false truncates an existing file or creates a new one, so the file ends up
                    // holding just this string and a trailing newline.
                    fosFile = new FileOutputStream(file, false);
                }
                if (path != null) {
                    fosPath = new FileOutputStream(path, false);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            byte[] bytes = string.getBytes();
            if (fosFile != null) {
                try {
                    fosFile.write(bytes);
                    fosFile.write("\n".getBytes());
                    fosFile.close();
                    return true;
                } catch (Exception e) {
                    try {
                        fosFile.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                    e.printStackTrace();
                    return false;
                }
            }
            if (fosPath != null) {
                try {
                    fosPath.write(bytes);
                    fosPath.write("\n".getBytes());
                    fosPath.close();
                    return true;
                } catch (Exception e) {
                    try {
                        fosPath.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                    e.printStackTrace();
                    return false;
                }
            }
            return false;
        }
    }
}
