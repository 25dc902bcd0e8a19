/*
 * Runs ExampleActivity as a plain demo rather than an assertion test. It sends Robolectric's log
 * output to the console, prints the fragment's text, clicks it, and prints the activity that was
 * started along with each extra.
 */
package libs.eiokey.example;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

/** Starts the example under Robolectric and prints what it does: mvn -q test -Dtest=ExampleRun */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {

	@Test
	public void run() {
		// Without this the LogUtil line written in onInitFragment would stay in ShadowLog and
		// never reach the console.
		ShadowLog.stream = System.out;
		ExampleActivity activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
		TextView shown = activity.findViewById(android.R.id.text1);
		System.out.println("Screen shows: " + shown.getText());

		shown.performClick();
		// Nothing really launches; the shadow records the intent the click produced.
		Intent started = shadowOf(activity).getNextStartedActivity();
		System.out.println("Started: " + started.getComponent().getClassName());
		// Every extra this example sets is a string, so getStringExtra prints each value.
		for (String key : started.getExtras().keySet()) {
			System.out.println("  extra " + key + " = " + started.getStringExtra(key));
		}
	}
}
