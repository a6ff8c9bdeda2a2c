/*
 * Writes log lines to Android's Log at five levels from any mix of values. Each static call
 * creates a LogEntry whose constructor does all the work: it turns the arguments into strings,
 * joins them into one line and writes that line in pieces of at most 3500 characters, numbering
 * the tag for each piece. The list variants log each element as its own entry. flushInterval is
 * static and shared by all entries, and write passes it to LogConfig before every line.
 */
package com.lib.with.util;

import android.util.Log;

import com.lib.fram.database.DatabaseRecord;

import java.util.ArrayList;
import java.util.Map;

/**
 * 로그 출력 유틸. 3500자를 넘는 메시지는 나누어 출력한다.
 */
public class Logger {

    private static Logger instance;
    private static final int LEVEL_DEBUG = 2;
    private static final int LEVEL_ERROR = 0;
    private static final int LEVEL_INFO = 1;
    private static final int LEVEL_VERBOSE = 4;
    private static final int LEVEL_WARN = 3;
    /**
     * LogEntry constructors lower this to 0.01 or 0.02 when the SDK version is 23 or below;
     * nothing in this class sets it back.
     */
    private static double flushInterval = 0.002;

    private Logger() {
    }

    /**
     * Each static entry point lazily creates the singleton, which is needed to build the inner
     * LogEntry.
     */
    public static LogEntry debug(Object... param) {
        if (instance == null) {
            instance = new Logger();
        }
        return instance.newDebug(param);
    }

    public static LogEntry error(Object... param) {
        if (instance == null) {
            instance = new Logger();
        }
        return instance.newError(param);
    }

    public static LogEntry errorList(ArrayList<?> param) {
        if (instance == null) {
            instance = new Logger();
        }
        return instance.newErrorList(param);
    }

    public static LogEntry info(Object... param) {
        if (instance == null) {
            instance = new Logger();
        }
        return instance.newInfo(param);
    }

    public static LogEntry verbose(Object... param) {
        if (instance == null) {
            instance = new Logger();
        }
        return instance.newVerbose(param);
    }

    public static LogEntry warn(Object... param) {
        if (instance == null) {
            instance = new Logger();
        }
        return instance.newWarn(param);
    }

    public static LogEntry warnList(ArrayList<?> param) {
        if (instance == null) {
            instance = new Logger();
        }
        return instance.newWarnList(param);
    }

    private LogEntry newDebug(Object... param) {
        return new LogEntry(LEVEL_DEBUG, param);
    }

    private LogEntry newError(Object... param) {
        return new LogEntry(LEVEL_ERROR, param);
    }

    private LogEntry newErrorList(ArrayList<?> param) {
        return new LogEntry(LEVEL_ERROR, param);
    }

    private LogEntry newInfo(Object... param) {
        return new LogEntry(LEVEL_INFO, param);
    }

    private LogEntry newVerbose(Object... param) {
        return new LogEntry(LEVEL_VERBOSE, param);
    }

    private LogEntry newWarn(Object... param) {
        return new LogEntry(LEVEL_WARN, param);
    }

    private LogEntry newWarnList(ArrayList<?> param) {
        return new LogEntry(LEVEL_WARN, param);
    }

    public class LogEntry {
        private static final String SEPARATOR = ",";
        /**
         * Suffix of the tag; it starts at 1 and rises by one for each 3500-character piece, so
         * every entry's first line is tagged UL-------1.
         */
        private int chunkCount = 1;
        private String tag;

        /**
         * Each element goes through the static method for the level, so it gets its own LogEntry,
         * tag numbering and chunking. An element that is itself an ArrayList is joined with commas
         * there.
         */
        private LogEntry(int level, ArrayList<?> param) {
            int i = 0;
            if (DeviceInfo.get().sdkVersion() <= 23) {
                flushInterval = 0.01;
            }
            while (i < param.size()) {
                if (level == LEVEL_ERROR) {
                    error(param.get(i));
                } else if (level == LEVEL_INFO) {
                    info(param.get(i));
                } else if (level == LEVEL_DEBUG) {
                    debug(param.get(i));
                } else if (level == LEVEL_WARN) {
                    warn(param.get(i));
                } else if (level == LEVEL_VERBOSE) {
                    verbose(param.get(i));
                }
                i++;
            }
        }

        /**
         * Warn and verbose entries end each item with a tab, and the other levels end each item
         * with two spaces; both kinds start with a tab. For example, info("a", 3) writes a tab
         * followed by "a  3  ".
         */
        private LogEntry(int level, Object... param) {
            if (DeviceInfo.get().sdkVersion() <= 23) {
                flushInterval = 0.02;
            }
            tag = "UL-------";
            boolean tabFormat = level == LEVEL_WARN
                    || level == LEVEL_VERBOSE;
            logChunked(level, tabFormat
                    ? joinTabbed(toStrings(param))
                    : joinSpaced(toStrings(param)));
        }

        /**
         * An ArrayList becomes one comma-joined item, so [1, 2] gives "1,2". A DatabaseRecord adds
         * one key:value item for each non-null value that StringUtil.isValid accepts, and any
         * exception while reading it silently ends that record. Any other value uses
         * String.valueOf, so null becomes "null".
         */
        private ArrayList<String> toStrings(Object... param) {
            ArrayList<String> list = new ArrayList<>();
            for (Object o : param) {
                if (o instanceof ArrayList) {
                    String value = "";
                    ArrayList<?> arrList = (ArrayList<?>) o;
                    for (int i = 0; i < arrList.size(); i++) {
                        value = (i == 0)
                                ? "" + value + arrList.get(i)
                                : "" + value + SEPARATOR + arrList.get(i);
                    }
                    list.add(value);
                } else if (o instanceof DatabaseRecord) {
                    DatabaseRecord record = (DatabaseRecord) o;
                    try {
                        for (Map.Entry<String, Object> entry : record.getValues().valueSet()) {
                            if (entry.getValue() != null) {
                                if (StringUtil.isValid(entry.getValue().toString())) {
                                    list.add(entry.getKey() + ":" + entry.getValue());
                                }
                            }
                        }
                    } catch (Exception ignore) {
                    }
                } else {
                    list.add(String.valueOf(o));
                }
            }
            return list;
        }

        private String joinSpaced(ArrayList<String> list) {
            String joined = "\t";
            for (int i = 0; i < list.size(); i++) {
                joined += String.format("%s  ", list.get(i));
            }
            return joined;
        }

        private String joinTabbed(ArrayList<String> list) {
            String joined = "\t";
            for (int i = 0; i < list.size(); i++) {
                joined += String.format("%s\t", list.get(i));
            }
            return joined;
        }

        /**
         * An 8000-character line is written as 3500 characters tagged UL-------1, 3500 tagged
         * UL-------2 and the last 1000 tagged UL-------3.
         */
        private void logChunked(int level, String logString) {
            while (logString.length() > 3500) {
                write(level, logString.substring(0, 3500));
                logString = logString.substring(3500);
                chunkCount++;
            }
            write(level, logString);
        }

        /**
         * Warn lines go to Log.e and verbose lines to Log.d, so they appear at those Android
         * priorities.
         */
        private void write(int level, String logString) {
            LogConfig.getInstance().setFlushInterval(flushInterval);
            if (level == LEVEL_ERROR) {
                Log.e(tag + chunkCount, logString);
            } else if (level == LEVEL_INFO) {
                Log.i(tag + chunkCount, logString);
            } else if (level == LEVEL_DEBUG) {
                Log.d(tag + chunkCount, logString);
            } else if (level == LEVEL_WARN) {
                Log.e(tag + chunkCount, logString);
            } else if (level == LEVEL_VERBOSE) {
                Log.d(tag + chunkCount, logString);
            }
        }

    }
}
