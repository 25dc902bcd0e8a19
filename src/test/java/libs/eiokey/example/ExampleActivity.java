/*
 * Hosts ExampleFragment in the content frame. The fragment labels its TextView, makes a click on
 * it open DetailActivity with two string extras, and logs the screen size fields through LogUtil
 * once initialised.
 */
package libs.eiokey.example;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import libs.eiokey.base.BaseFragment;
import libs.eiokey.utils.LogUtil;

/** An app's activity showing its own BaseFragment; a click on the fragment opens DetailActivity. */
public class ExampleActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// After recreation the fragment manager restores the earlier fragment, so adding again
		// would stack a second copy.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(android.R.id.content, new ExampleFragment()).commit();
		}
	}

	public static class ExampleFragment extends BaseFragment {

		@Override
		protected int onInitLoadContentView() {
			return android.R.layout.simple_list_item_1;
		}

		@Override
		protected void onProcessContentView(View v) {
			((TextView) v).setText("Hello from ExampleFragment");
			v.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Each array is one extra, key then value, giving item=42 and from=example.
					openActivity(DetailActivity.class, new String[] { "item", "42" },
							new String[] { "from", "example" });
				}
			});
		}

		@Override
		protected void onInitFragment(Bundle savedInstanceState) {
			LogUtil.myLog().i("fragment ready, screen " + screenWidth + "x" + screenHight);
		}
	}

	public static class DetailActivity extends Activity {
	}
}
