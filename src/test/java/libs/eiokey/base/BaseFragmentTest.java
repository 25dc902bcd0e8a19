/*
 * Checks under Robolectric how BaseFragment drives a subclass: the subclass returns a layout id,
 * the base builds the view, hands it to onProcessContentView and then calls onInitFragment, and
 * findViewById already resolves inside both hooks. Each test calls show to build a fresh
 * FragmentActivity and add a ShownFragment to its content frame. It then inspects the views the
 * hooks recorded, the fragment's context, argument and screen fields, or the intents captured by
 * the activity's shadow. The navigation helpers are checked for their extras, request code,
 * clear-top flag and whether they finish the activity.
 */
package libs.eiokey.base;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {

	/** An app's own fragment: it loads the given layout and keeps what the template hands it. */
	public static class ShownFragment extends BaseFragment {
		/**
		 * Layout id handed back to the base; 0 takes the path where nothing is inflated.
		 */
		int layout;
		/**
		 * Views captured by the two hooks; comparing them shows both hooks see the same root view
		 * and that findViewById works during and after processing.
		 */
		View processed;
		View foundWhileProcessing;
		View found;

		@Override
		protected int onInitLoadContentView() {
			return layout;
		}

		@Override
		protected void onProcessContentView(View v) {
			processed = v;
			foundWhileProcessing = findViewById(android.R.id.text1);
		}

		@Override
		protected void onInitFragment(Bundle savedInstanceState) {
			found = findViewById(android.R.id.text1);
		}
	}

	public static class Target extends Activity {
	}

	/**
	 * Set by show so tests can reach the host window, shadow and finishing state.
	 */
	private FragmentActivity activity;

	private ShownFragment show(int layout, Bundle args) {
		activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		ShownFragment fragment = new ShownFragment();
		fragment.layout = layout;
		fragment.setArguments(args);
		activity.getSupportFragmentManager().beginTransaction()
				.add(android.R.id.content, fragment).commit();
		// commit only schedules the add, so without running it now the hooks would not have fired
		// and every recorded field would still be null.
		activity.getSupportFragmentManager().executePendingTransactions();
		return fragment;
	}

	@Test
	public void inflatesTheSubclassLayoutAndShowsIt() {
		ShownFragment f = show(android.R.layout.simple_list_item_1, null);

		// The root of simple_list_item_1 is itself the TextView with id text1, so the processed
		// view, both lookups and the activity lookup must all be one object.
		assertTrue(f.processed instanceof TextView);
		assertSame(f.processed, f.foundWhileProcessing);
		assertSame(f.processed, f.found);
		assertSame(f.processed, activity.findViewById(android.R.id.text1));
	}

	@Test
	public void setsUpContextsArgumentsScreenAndSoftInput() {
		ShownFragment f = show(android.R.layout.simple_list_item_1, null);
		DisplayMetrics metric = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metric);

		assertSame(activity, f.getContext());
		assertSame(activity.getApplicationContext(), f.getAppContext());
		assertSame(activity.getApplication(), f.getApp());
		// With no arguments mNum falls back to 1.
		assertEquals(1, f.mNum);
		assertEquals(metric.widthPixels, f.screenWidth);
		assertEquals(metric.heightPixels, f.screenHight);
		assertTrue(metric.widthPixels > 0);
		// The base changes the host window's soft input mode, and the test pins the exact value it
		// sets.
		assertEquals(2, activity.getWindow().getAttributes().softInputMode);
	}

	@Test
	public void layoutZeroAndNumArgument() {
		Bundle args = new Bundle();
		args.putInt("num", 5);
		ShownFragment f = show(0, args);

		assertEquals(5, f.mNum);
		// Layout 0 makes the base supply an empty LinearLayout instead of inflating, and that view
		// is still attached under the window's decor view.
		assertEquals(LinearLayout.class, f.processed.getClass());
		assertEquals(0, ((LinearLayout) f.processed).getChildCount());
		assertSame(activity.getWindow().getDecorView(), f.processed.getRootView());
	}

	@Test
	public void opensActivitiesWithExtrasResultAndClearTop() {
		ShownFragment f = show(android.R.layout.simple_list_item_1, null);
		ShadowActivity shadow = shadowOf(activity);

		f.openActivity(Target.class, new String[] { "key", "value" }, new String[] { "k2", "v2" });
		Intent started = shadow.getNextStartedActivity();
		assertEquals(Target.class.getName(), started.getComponent().getClassName());
		assertEquals("value", started.getStringExtra("key"));
		assertEquals("v2", started.getStringExtra("k2"));

		f.openActivityForResult(Target.class, 7);
		ShadowActivity.IntentForResult forResult = shadow.getNextStartedActivityForResult();
		assertEquals(Target.class.getName(), forResult.intent.getComponent().getClassName());
		// The fragment host adds its own bits above the low 16 of the request code, so only those
		// low bits must equal the 7 that was passed.
		assertEquals(7, forResult.requestCode & 0xffff);
		assertFalse(activity.isFinishing());

		f.jumpBackClearTop(Target.class);
		started = shadow.getNextStartedActivity();
		assertEquals(Target.class.getName(), started.getComponent().getClassName());
		// Comparing the whole flags value proves FLAG_ACTIVITY_CLEAR_TOP is the only flag set.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void nullBundleAndFinishFlag() {
		ShownFragment f = show(android.R.layout.simple_list_item_1, null);
		ShadowActivity shadow = shadowOf(activity);

		// The cast selects the Bundle overload; a null bundle starts the activity with no extras
		// at all.
		f.openActivity(Target.class, (Bundle) null);
		assertNull(shadow.getNextStartedActivity().getExtras());

		// The boolean decides whether the current activity finishes after the start: false keeps
		// it, true finishes it.
		f.openActivity(Target.class, false);
		assertEquals(Target.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
		assertFalse(activity.isFinishing());

		f.openActivity(Target.class, true, new String[] { "a", "b" });
		assertEquals("b", shadow.getNextStartedActivity().getStringExtra("a"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void jumpBackFinishes() {
		// jumpBack only needs to finish the host; no intent is checked.
		show(android.R.layout.simple_list_item_1, null).jumpBack();
		assertTrue(activity.isFinishing());
	}
}
