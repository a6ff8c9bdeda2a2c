/*
 * Classifies a file by its path into one of the TYPE_ constants. Fixed .apk and .zip suffixes are
 * checked first, then the MIME type that Android's MimeTypeMap reports for the extension. The
 * singleton exists only to construct the non-static inner FileTypeInfo, and each fromFile or
 * fromPath call returns a new one.
 */
package com.lib.with.util;

import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;

public class FileTypes {

    public static final int TYPE_APK = 2;
    public static final int TYPE_AUDIO = 4;
    public static final int TYPE_IMAGE = 6;
    private static FileTypes instance;
    public static final int TYPE_NONE = 0;
    public static final int TYPE_OTHER = 1;
    public static final int TYPE_VIDEO = 5;
    public static final int TYPE_ZIP = 3;

    private FileTypes() {

    }

    private FileTypeInfo createFromFile(File file) {
        return new FileTypeInfo(file);
    }

    private FileTypeInfo createFromPath(String str) {
        return new FileTypeInfo(str);
    }

    public static FileTypeInfo fromFile(File file) {
        if (instance == null) {
            instance = new FileTypes();
        }
        return instance.createFromFile(file);
    }

    public static FileTypeInfo fromPath(String str) {
        if (instance == null) {
            instance = new FileTypes();
        }
        return instance.createFromPath(str);
    }

    public class FileTypeInfo {

        private File file;

        private FileTypeInfo(File file) {
            this.file = file;
        }

        /**
         * new File(null) throws NullPointerException; it is caught and file stays null, so
         * detectType then returns TYPE_OTHER.
         */
        private FileTypeInfo(String path) {
            try {
                this.file = new File(path);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Suffix checks are case-sensitive, so a.APK falls through to the MIME lookup. For
         * /x/song.mp3 the URI string gives the extension mp3, and if the map reports audio/mpeg
         * the result is TYPE_AUDIO. A null file, or any file without an audio, video or image MIME
         * type, yields TYPE_OTHER; TYPE_NONE is not returned here.
         */
        public int detectType() {
            File file = this.file;
            if (file != null) {
                String path = file.getPath();
                if (path.endsWith(".apk")) {
                    return FileTypes.TYPE_APK;
                }
                if (path.endsWith(".zip")) {
                    return FileTypes.TYPE_ZIP;
                }
                String extension = MimeTypeMap.getSingleton()
                        .getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(this.file).toString()));
                if (extension != null && extension.toLowerCase().startsWith("audio/")) {
                    return FileTypes.TYPE_AUDIO;
                }
                if (extension != null && extension.toLowerCase().startsWith("video/")) {
                    return FileTypes.TYPE_VIDEO;
                }
                if (extension != null && extension.toLowerCase().startsWith("image/")) {
                    return FileTypes.TYPE_IMAGE;
                }
            }
            return FileTypes.TYPE_OTHER;
        }
    }
}
