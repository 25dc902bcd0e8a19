/*
 * Gives subclasses a fragment base with three hooks called in lifecycle order. onCreate caches the
 * host activity, its application context and the application, and reads the "num" argument and the
 * screen pixel size. onCreateView gets a layout id from onInitLoadContentView and passes the built
 * view to onProcessContentView. onActivityCreated then calls onInitFragment. The stored root view
 * backs findViewById, and the other helpers start or finish activities from mContext.
 */
package libs.eiokey.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

public abstract class BaseFragment extends Fragment {

	/**
	 * Set in onCreate to the "num" argument, or to 1 when there is no arguments bundle; a bundle
	 * that lacks the key gives 0.
	 */
	int mNum;
	/** 上下文 */
	private Context mContext;
	private Context mAppContext;
	private Context mApp;

	private View mContentView;

	/**
	 * Display size in pixels, read in onCreate from the default display, so it is zero before
	 * that.
	 */
	protected int screenWidth;
	protected int screenHight;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this.getActivity(); // 得到上下文

		mAppContext = this.getActivity().getApplicationContext();

		mApp = this.getActivity().getApplication();

		mNum = getArguments() != null ? getArguments().getInt("num") : 1;

		((Activity) mContext).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		// 获取屏幕分辨率信息
		DisplayMetrics metric = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
		screenWidth = metric.widthPixels;
		screenHight = metric.heightPixels;
	
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Any id other than zero is inflated with attachToRoot false, so the fragment manager adds
		// the view to the container itself.
		int layoutid = onInitLoadContentView();
		View v = null;
		if (layoutid != 0) {
			v = inflater.inflate(layoutid, container, false);
		} else {
			v = new LinearLayout(mContext);
		}
		// 初始化数据
		v = onEndLoadContentView(v);

		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		// The subclass hook runs before the superclass call, when the view from onCreateView
		// already exists, so findViewById works inside it.
		onInitFragment(savedInstanceState);

		super.onActivityCreated(savedInstanceState);

	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * 初始化Fragment，加载模板。
	 */
	private View onEndLoadContentView(View v) {
		// Set before onProcessContentView, so findViewById already works inside it.
		mContentView = v;
		// 处理当前Fragment
		onProcessContentView(v);
		return v;
	}

	/**
	 * 获取当前上下文
	 */
	protected Context getContext() {
		return mContext;
	}

	/**
	 * 获取应用上下文
	 */
	protected Context getAppContext() {
		return mAppContext;
	}

	/**
	 * 获取Application
	 */
	protected Context getApp() {
		return mApp;
	}

	/**
	 * 加载模板。抽象方法，子类必须重写。
	 * 
	 * @return 布局资源id，为0时使用空的LinearLayout
	 */
	protected abstract int onInitLoadContentView();

	protected abstract void onProcessContentView(View v);

	protected abstract void onInitFragment(Bundle savedInstanceState);

	/**
	 * Searches only the view stored during onCreateView; calling it earlier dereferences a null
	 * mContentView and throws NullPointerException.
	 */
	protected View findViewById(int id) {
		return mContentView.findViewById(id);
	}

	/******************************************** 操作Activity 方法 ***************************************************/
	protected void jumpBack() {
		getActivity().finish();
	}

	protected void openActivity(Class<?> pClass) {
		Intent intent = new Intent(mContext, pClass);
		startActivity(intent);
	}

	protected void openActivity(Class<?> pClass, Bundle pBundle) {
		Intent intent = new Intent(mContext, pClass);
		if (pBundle != null) {
			intent.putExtras(pBundle);
		}
		startActivity(intent);
	}

	/**
	 * Each array is a key/value pair read from indexes 0 and 1 and put as a String extra; an array
	 * shorter than two throws ArrayIndexOutOfBoundsException, and no arrays gives a plain intent.
	 */
	protected void openActivity(Class<?> pClass, String[]... bundle) {
		Intent intent = new Intent(mContext, pClass);
		for (String[] s : bundle) {
			intent.putExtra(s[0], s[1]);
		}
		startActivity(intent);
	}

	protected void openActivityForResult(Class<?> pClass, int requestCode) {
		Intent intent = new Intent(mContext, pClass);
		startActivityForResult(intent, requestCode);
	}

	/**
	 * When flag is true the host activity finishes right after starting the new one, so Back does
	 * not return to it.
	 */
	protected void openActivity(Class<?> pClass, boolean flag) {
		openActivity(pClass);
		if (flag) {
			getActivity().finish();
		}
	}

	protected void openActivity(Class<?> pClass, boolean flag,
			String[]... bundle) {
		openActivity(pClass, bundle);
		if (flag) {
			getActivity().finish();
		}
	}

	// 回退一级，但是清掉前面同类的onCreate
	protected void jumpBackClearTop(Class<?> pClass) {
		Intent intent = new Intent(mContext, pClass);
		// CLEAR_TOP closes the activities above an existing pClass instance in the task, and the
		// host is finished too.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		getActivity().finish();
	}

}
