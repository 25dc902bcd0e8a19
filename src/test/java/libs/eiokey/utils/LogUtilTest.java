/*
 * Checks LogUtil's shared logger against the entries ShadowLog records for its tag. The tests
 * confirm each level method writes at its matching log priority, that every message carries a
 * prefix naming the thread, file, source line and calling method, and that the Throwable overloads
 * keep the exception.
 */
package libs.eiokey.utils;

import static org.junit.Assert.*;

import android.util.Log;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLog.LogItem;

@RunWith(RobolectricTestRunner.class)
public class LogUtilTest {

	private static int line() {
		// Frame 0 is this helper, so frame 1 is the test method that called it.
		return new Throwable().getStackTrace()[1].getLineNumber();
	}

	@Test
	public void logsEachLevelAfterTheCallersPlace() {
		LogUtil log = LogUtil.myLog();
		assertSame(log, LogUtil.myLog());

		// Every call sits on the same source line as line(), so one captured number matches all
		// five prefixes; the Object cast picks the e overload that takes a plain message.
		int at = line(); log.i("one"); log.d("two"); log.v("three"); log.w("four"); log.e((Object) "five");

		String place = "@MyProject@ [ " + Thread.currentThread().getName() + ": LogUtilTest.java:" + at
				+ " logsEachLevelAfterTheCallersPlace ] - ";
		List<LogItem> logs = ShadowLog.getLogsForTag(LogUtil.tag);
		int[] levels = { Log.INFO, Log.DEBUG, Log.VERBOSE, Log.WARN, Log.ERROR };
		String[] msgs = { "one", "two", "three", "four", "five" };
		// Robolectric clears ShadowLog between tests, so exactly these five entries exist, in call
		// order.
		assertEquals(5, logs.size());
		for (int i = 0; i < 5; i++) {
			assertEquals(levels[i], logs.get(i).type);
			assertEquals(place + msgs[i], logs.get(i).msg);
		}
	}

	@Test
	public void logsExceptionsWithTheThrowable() {
		Exception ex = new IllegalStateException("x");
		LogUtil log = LogUtil.myLog();

		log.e(ex);
		int at = line(); log.e("boom", ex);

		List<LogItem> logs = ShadowLog.getLogsForTag(LogUtil.tag);
		// e with only a Throwable logs the fixed text "error".
		assertEquals("error", logs.get(0).msg);
		assertSame(ex, logs.get(0).throwable);
		String thread = Thread.currentThread().getName();
		// The message-plus-Throwable form wraps the thread name and the full caller prefix in
		// braces and brackets, then appends the text and a newline; the "@MyProject@" marker
		// therefore appears twice.
		assertEquals("{Thread:" + thread + "}[@MyProject@ @MyProject@ [ " + thread + ": LogUtilTest.java:" + at
				+ " logsExceptionsWithTheThrowable ]:] boom\n", logs.get(1).msg);
		assertSame(ex, logs.get(1).throwable);
		assertEquals(Log.ERROR, logs.get(1).type);
	}
}
