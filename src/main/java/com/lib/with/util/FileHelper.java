/*
 * Manages a named folder under the external storage root: creating or wiping it, and writing
 * streams or strings into files inside it. StorageDir is an inner class, so getStorageDir creates
 * the shared FileHelper first and then returns a new StorageDir per call. Failures are printed and
 * reported as false rather than thrown. String writes go through FileScanner.
 */
package com.lib.with.util;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileHelper {
    public class StorageDir {
        private String path;
        private String name;

        private File dir;

        /**
         * path is set only when external storage is mounted, and dir only when dirName is
         * non-empty. With an empty name dir stays null and ensureDirectory returns false; the
         * other methods dereference dir and need it set.
         */
        private StorageDir(String dirName) {
            this.name = dirName;

            if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                path = Environment.getExternalStorageDirectory().getPath();
            }

            if(StringUtil.isNotEmpty(dirName)) {
                path = path+File.separator+dirName;
                dir = new File(path);
            }
        }

        /**
         * Copies in 1 KB chunks until read returns -1, and leaves the input stream open for the
         * caller. An IOException is rethrown unchecked, which saveStream turns into false.
         */
        private void copyStream(InputStream is, File file) {
            OutputStream out = null;
            try {
                out = new FileOutputStream(file);
                byte[] buff = new byte[1024];
                int read;

                while((read = is.read(buff)) != -1) {
                    out.write(buff, 0, read);
                }
                // Closing on success and then nulling the reference keeps the finally block from
                // closing twice, so that close only runs after a failed write.
                out.close();
                out = null;
            } catch (IOException e) {
                e.printStackTrace();
                throw new RuntimeException(e);
            } finally {
                if(out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        /**
         * Children go first because File.delete removes only empty directories, and the directory
         * itself is deleted last. If listFiles returns null, the loop throws, and clearDirectory
         * reports that as false.
         */
        private void deleteRecursive(File file) throws Exception {
            if(file.isDirectory()) {
                for(File child: file.listFiles()) {
                    deleteRecursive(child);
                }
            }

            file.delete();
        }

        /**
         * Creates parent and then parent/child under dir before building the file path.
         */
        private File getNestedFile(String parent, String child, String name, boolean create) {
            new File(dir.getAbsolutePath()+File.separator+parent).mkdirs();
            new File(dir.getAbsolutePath()+File.separator+parent+File.separator+child).mkdirs();
            File file = new File(dir.getAbsolutePath()+File.separator+parent+File.separator+child+File.separator+name);

            if(create) {
                try {
                    if(!file.exists()) {
                        file.createNewFile();
                    }
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
            return file;
        }

        private File getChildFile(String name, boolean create) {
            File file = new File(dir.getAbsolutePath()+File.separator+name);

            if(create) {
                try {
                    if(!file.exists()) {
                        file.createNewFile();
                    }
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
            return file;
        }

        /**
         * Removes the directory itself, not just its contents.
         */
        public boolean clearDirectory() {
            try {
                deleteRecursive(dir);
                return true;
            } catch(Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        /**
         * If dir exists and clear is false, returns true at once. If it exists and clear is true,
         * deletes it and recreates it. If it does not exist, creates it along with any missing
         * parents. mkdirs returns false when nothing was created.
         */
        public boolean ensureDirectory(boolean clear) {
            if(dir == null) {
                return false;
            }

            if(dir.exists()) {
                if(clear) {
                    if(!clearDirectory()) {
                        return false;
                    }
                } else {
                    return true;
                }
            }
            return dir.mkdirs();
        }

        /**
         * A null stream returns false without touching the disk; otherwise the target file is
         * created before copying.
         */
        public boolean saveStream(InputStream stream, String fileName) {
            if(stream == null) {
                return false;
            }

            File file = getChildFile(fileName, true);
            try {
                copyStream(stream, file);
                return true;
            } catch(Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        /**
         * Empty or missing data writes nothing and returns false. Otherwise the file is created if
         * absent and FileScanner's result is returned.
         */
        public boolean writeFile(String data, String name) {
            if(StringUtil.isNotEmpty(data)) {
                File file = getChildFile(name, true);
                return FileScanner.from(file).write(data);
            }
            return false;
        }

        public boolean writeNestedFile(String parent, String child, String name, String data) {
            if(StringUtil.isNotEmpty(data)) {
                File file = getNestedFile(parent, child, name, true);
                return FileScanner.from(file).write(data);
            }
            return false;
        }
    }

    private FileHelper() {
    }

    private StorageDir createStorageDir(String name) {
        return new StorageDir(name);
    }

    public static StorageDir getStorageDir(String name) {
        if(instance == null) {
            instance = new FileHelper();
        }
        return instance.createStorageDir(name);
    }

    private static FileHelper instance;
}
