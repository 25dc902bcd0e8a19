/*
 * Writes Android log messages under one fixed tag and prefixes each with a caller location taken
 * from the current stack trace. An instance holds only a name. myLog lazily creates one shared
 * instance, and getLogger caches one instance per class name in a Hashtable. The level methods
 * call getFunctionName and log the bare message when it returns null.
 */
package libs.eiokey.utils;

import android.util.Log;

import java.util.Hashtable;

/**
 * 
 * 说明 操作日志工具类
 */
public class LogUtil {
	private final static boolean logFlag = true; // 是否打印日志
	public static final String tag = "[我的程序]";
	private static final int logLevel = Log.VERBOSE;
	private static Hashtable<String, LogUtil> sLoggerTable = new Hashtable<String, LogUtil>();

	private static LogUtil myLog = null;
	private final static String MyLog = "@MyProject@ ";

	// 当前类名
	private final String mClassName;

	private LogUtil(String name) {
		mClassName = name;
	}

	private static LogUtil getLogger(String className) {
		LogUtil classLogger = sLoggerTable.get(className);
		if (classLogger == null) {
			classLogger = new LogUtil(className);
			sLoggerTable.put(className, classLogger);
		}

		return classLogger;
	}

	public static LogUtil myLog() {
		if (myLog == null) {
			myLog = new LogUtil(MyLog);
		}
		return myLog;
	}

	/**
	 * Get The Current Function Name
	 */
	private String getFunctionName() {
		// The trace begins with Thread and LogUtil frames (getStackTrace, getFunctionName, the
		// level method). These and native frames are skipped, so the first frame left is the code
		// that called the log method.
		StackTraceElement[] sts = Thread.currentThread().getStackTrace();

		if (sts == null) {
			return null;
		}

		for (StackTraceElement st : sts) {
			if (st.isNativeMethod()) {
				continue;
			}

			if (st.getClassName().equals(Thread.class.getName())) {
				continue;
			}

			if (st.getClassName().equals(this.getClass().getName())) {
				continue;
			}

			return mClassName
					+ "[ "
					+ Thread.currentThread().getName()
					+ ": "
					+ st.getFileName() + ":" + st.getLineNumber() + " "
					+ st.getMethodName() + " ]";
		}

		// Reached only when every frame was skipped.
		return null;

	}

	public void i(Object msg) {

		String name = getFunctionName();
		if (name != null) {

			// Concatenation prints a null msg as "null"; the fallback branch calls toString on it
			// instead.
			Log.i(tag, name + " - " + msg);
		} else {
			Log.i(tag, msg.toString());
		}

	}

	public void d(Object msg) {

		if (logFlag) {
			// With logLevel at Log.VERBOSE this branch never runs, so debug output always carries
			// the caller location.
			if (Log.VERBOSE > logLevel) {
				Log.d(tag, msg.toString());
			} else {
				String name = getFunctionName();
				if (name != null) {

					Log.d(tag, name + " - " + msg);
				} else {
					Log.d(tag, msg.toString());
				}
			}
		}
	}

	public void v(Object msg) {

		String name = getFunctionName();
		if (name != null) {
			Log.v(tag, name + " - " + msg);
		} else {
			Log.v(tag, msg.toString());
		}

	}

	public void w(Object msg) {

		String name = getFunctionName();
		if (name != null) {

			Log.w(tag, name + " - " + msg);
		} else {
			Log.w(tag, msg.toString());
		}

	}

	public void e(Object msg) {

		String name = getFunctionName();
		if (name != null) {

			Log.e(tag, name + " - " + msg);
		} else {
			Log.e(tag, msg.toString());
		}

	}

	public void e(Exception ex) {
		// Logs the fixed text "error" with the exception's stack trace and no caller location.
		Log.e(tag, "error", ex);
	}

	public void e(String log, Throwable tr) {

		String line = getFunctionName();
		// Puts the thread and class names before the location string and ends the message with a
		// newline, then passes the throwable so its stack trace is logged.
		Log.e(tag, "{Thread:" + Thread.currentThread().getName() + "}" + "["
				+ mClassName + line + ":] " + log + "\n", tr);

	}

}
