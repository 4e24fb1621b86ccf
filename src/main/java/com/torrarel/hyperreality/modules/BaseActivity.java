/*
 * Base screen class for the app's activities: onCreate pushes each instance onto a shared static
 * stack and onDestroy takes it off, so the static helpers can look up or finish screens by their
 * position from the top or bottom. It sets pan-style soft input, and on API 21 and later a colored
 * status bar. It wires the common title bar (back, menu and share buttons, title text) once a
 * subclass calls initView after setting its layout. Dialog helpers build alert, confirm and
 * save-or-share dialogs from layouts and keep the last one in mDialog; other helpers cover
 * analytics events, the soft keyboard, update checks and clearing view references held by the
 * input method service.
 */
package com.torrarel.hyperreality.modules;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jiguang.analytics.android.api.CountEvent;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.login.bean.UpdateBean;
import com.torrarel.hyperreality.modules.share.utils.CNShareUtil;
import com.torrarel.hyperreality.net.interfaces.SingleModelCallback;
import com.torrarel.hyperreality.net.rpc.UserInfoRPCManager;
import com.torrarel.hyperreality.net.rpc.data.ErrorData;
import com.torrarel.hyperreality.utils.DownPicUtil;
import com.torrarel.hyperreality.utils.L;
import com.torrarel.hyperreality.utils.T;
import com.torrarel.hyperreality.utils.UpdateManager;
import com.torrarel.hyperreality.views.CustomDialog;
import com.torrarel.hyperreality.views.MyBtn;
import com.torrarel.hyperreality.widget.CustomProgressDialog;

import java.io.FileNotFoundException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Stack;

public class BaseActivity extends AppCompatActivity implements OnClickListener, BaseIView{
    
	/**
	 * Open activities in creation order, bottom first; every read or write below locks on this
	 * stack, and because it is static it outlives any single screen.
	 */
	protected static Stack<BaseActivity> activities = new Stack<BaseActivity>();
	
	protected LayoutInflater inflater;
	
	protected RelativeLayout backLayout;
	protected RelativeLayout menuLayout;
	
	protected MyBtn backBtn;
	protected MyBtn menuBtn; 
	protected MyBtn shareBtn;
	
	protected TextView titleTv;
	
	protected Dialog mDialog;
	
	/**
	 * Created lazily by getLodding and reused after that.
	 */
	protected CustomProgressDialog lodding;

	private volatile Toast singleToast;

	private boolean mReceiverTag = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Each subclass instance joins the shared stack here and leaves it in onDestroy, so
		// subclasses must call super in both.
		addActivity(this);

		//解决键盘挡住输入框视图问题
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		/** 设置状态栏颜色 **/
		try {
			// setStatusBarColor exists only from API 21, hence the version check;
			// FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window paint the status bar color itself.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				Window w=this.getWindow();
				w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				w.setStatusBarColor(getResources().getColor(R.color.black_bkg));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化View
	 */
    protected void initView(){
		// Must run after the subclass sets its content view, because findViewById searches the
		// current layout; a layout without these ids leaves the matching fields null, and the
		// title and button setters then throw.
		backLayout=(RelativeLayout) findViewById(R.id.backzone_layout);
		menuLayout=(RelativeLayout) findViewById(R.id.menu_layout);
		
		backBtn=(MyBtn) findViewById(R.id.back_mybtn);
		menuBtn=(MyBtn) findViewById(R.id.menu_mybtn);
		shareBtn = (MyBtn) findViewById(R.id.share_btn);
		titleTv=(TextView) findViewById(R.id.titletext_tv);
	}
    
    /**
	 * 设置Title
	 */
	protected void setTitleText(String text) {
		titleTv.setText(text);
	}
	
	/**
	 * 设置默认返回键效果
	 */
	protected void setDefBackBtn(){
		setBackBtn(R.mipmap.back_nor, R.mipmap.back_press);
	}
	
	/**
	 * 设置返回键
	 */
	protected void setBackBtn(int up,int down){
		// Registers this activity as click listener on both the button and its surrounding zone,
		// so onClick finishes the screen from either one.
		backBtn.setKeyUp(up);
		backBtn.setKeyDown(down);
		backBtn.setVisibility(View.VISIBLE);		
		if(backLayout!=null)
		backLayout.setOnClickListener(this);
		if(backBtn!=null)
		backBtn.setOnClickListener(this);
	}
	
	protected void setMenuBtn(int up,int down){
		// This icon overload configures shareBtn, while the text overload below configures
		// menuBtn; clicks from both reach this activity's onClick, which handles only the back
		// ids.
		shareBtn.setVisibility(View.VISIBLE);
		shareBtn.setKeyUp(up);
		shareBtn.setKeyDown(down);
		if(shareBtn!=null)
		shareBtn.setOnClickListener(this);
	}

    /**
	 * 设置右边按钮文字
	 * @param text
	 */
	protected void setMenuBtn(String text){
		menuBtn.setVisibility(View.VISIBLE);
		menuBtn.setText(text);
		
		if(menuBtn!=null)
		menuBtn.setOnClickListener(this);
	}
	
	protected void hiddenMenuBtn(){
		menuBtn.setVisibility(View.GONE);
	}
	
	/**
	 * leftStr and leftListener go to the ok button, and rightStr and rightListener go to the
	 * cancel button. The dialog cannot be cancelled by the back key or an outside tap, so its
	 * buttons are the only way to close it. Any exception while building it is printed and
	 * swallowed.
	 */
	protected void showConfirmDialog(String title,String content,String leftStr,String rightStr,
			OnClickListener leftListener,OnClickListener rightListener){
		try {
			View view = inflater.inflate(R.layout.conform, null);
			mDialog = new CustomDialog(this, view, R.style.dialog_fillet);
			TextView conform_title_tv = (TextView) view.findViewById(R.id.conform_title_tv);
			TextView conform_msg_tv = (TextView) view.findViewById(R.id.conform_msg_tv);
			Button conform_ok_btn = (Button) view.findViewById(R.id.conform_ok_btn);
			Button conform_cancel_btn = (Button) view.findViewById(R.id.conform_cancel_btn);
			conform_title_tv.setText(title);
			conform_msg_tv.setText(content);
			conform_ok_btn.setText(leftStr);
			conform_cancel_btn.setText(rightStr);
			conform_msg_tv.setMovementMethod(ScrollingMovementMethod.getInstance());
			mDialog.setCancelable(false);
			mDialog.show();

			// Default listeners read mDialog when clicked, so they dismiss whichever dialog was
			// stored there last.
			if (leftListener == null) {
				leftListener = new OnClickListener() {
					@Override
					public void onClick(View v) {
						if(mDialog!=null)
							mDialog.dismiss();
					}
				};
			}
			if (rightListener == null) {
				rightListener = new OnClickListener() {
					@Override
					public void onClick(View v) {
						mDialog.dismiss();
					}
				};
			}
			conform_ok_btn.setOnClickListener(leftListener);
			conform_cancel_btn.setOnClickListener(rightListener);
			mDialog.getWindow().setWindowAnimations(R.style.dialog_animation);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns the dialog already showing. Save downloads the url through DownPicUtil and, once the
	 * local path arrives, shows a toast, passes the path to handler for gallery registration and
	 * closes the dialog. Share hands the url to CNShareUtil and closes the dialog at once.
	 */
	protected Dialog showSavePicDialog(String url){
		View view = inflater.inflate(R.layout.choose_dialog, null);
		TextView save_tv = (TextView) view.findViewById(R.id.save_tv);
		TextView share_tv = (TextView) view.findViewById(R.id.share_tv);
		CustomDialog dialog = new CustomDialog(this, view, R.style.dialog_fillet);
		dialog.show();
		save_tv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				DownPicUtil.downPic(url, new DownPicUtil.DownFinishListener() {
					@Override
					public void getDownPath(String s) {
						Toast.makeText(BaseActivity.this, "已保存到手机相册", Toast.LENGTH_LONG).show();
						// The path goes through handler so that the media store insert and the
						// scan broadcast run on the thread that constructed this activity.
						Message msg =Message.obtain();
						msg.obj =s;
						handler.sendMessage(msg);
						dialog.dismiss();
					}
				});
			}
		});
		share_tv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				new CNShareUtil().showShare(BaseActivity.this, "", "", url, "");
				dialog.dismiss();
			}
		});
		dialog.getWindow().setWindowAnimations(R.style.dialog_animation);
		return dialog;
	}

	/**
	 * Takes a saved file path from msg.obj, registers it with the system gallery under its last
	 * path segment, and asks the media scanner to index it; for /sdcard/pics/a.jpg the title is
	 * a.jpg. If the insert fails, the error is printed and the scan broadcast is still sent.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String filepath =(String)msg.obj;
			String a[] = filepath.split("/");
			String filename = a[a.length-1];
			try {
				MediaStore.Images.Media.insertImage(getApplicationContext().getContentResolver(),
						filepath, filename, null);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			getApplicationContext().sendBroadcast(new Intent(
					Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
					.parse("file://" + filepath)));
		}
	};
	
	/** 
	 * 功能：这个是提示消息的对话框
	 */
	public void showAlertDialog(String title, CharSequence msg, View.OnClickListener listener) {
		// Replaces mDialog with a one-button alert that cannot be cancelled; a null listener
		// becomes one that cancels mDialog.
		View view = inflater.inflate(R.layout.alert, null);
		TextView alert_title_tv = (TextView) view.findViewById(R.id.alert_title_tv);
		TextView alert_msg_tv = (TextView) view.findViewById(R.id.alert_msg_tv);
		Button alert_ok_button = (Button) view.findViewById(R.id.alert_ok_button);
		alert_title_tv.setText(title);
		alert_msg_tv.setText(msg);
		alert_msg_tv.setMovementMethod(ScrollingMovementMethod.getInstance());
		mDialog = new CustomDialog(this, view, R.style.dialog_fillet);
		mDialog.setCancelable(false);
		mDialog.show();

		if(listener==null){
			listener=new OnClickListener(){
				@Override
				public void onClick(View v) {
					mDialog.cancel();
				}
			};
		}
		alert_ok_button.setOnClickListener(listener);
		mDialog.getWindow().setWindowAnimations(R.style.dialog_animation);
	}

	/**
	 * Builds the progress dialog on the first call only; later calls return the same instance and
	 * ignore str.
	 */
	public CustomProgressDialog getLodding(String str){
		if(lodding==null){
			 lodding=CustomProgressDialog.createDialog(this,1000,str);
		}
		return lodding;
	}
	
	/**
	 * Does nothing if the dialog was never created or is already hidden.
	 */
	public void dismissLodding(){
		if(lodding!=null&&lodding.isShowing())
			lodding.dismiss();
	}

	@Override
	public void onClick(View v) {
		// Only the two back ids finish the screen; a subclass that overrides onClick should call
		// super to keep this behavior.
		int id=v.getId();
		switch (id) {
		case R.id.back_mybtn:
			finish();
			break;
		case R.id.backzone_layout:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Per-instance counter, starting at 1, that the two-argument onCountEvent appends to event
	 * ids.
	 */
	private int eventIdIndex = 1;
	/**
	 * 统计事件
	 * @param mContext
	 * @param eventId
	 */
	public void onCountEvent(Context mContext, String eventId){
		// The counter becomes a suffix, so eventId login is sent as login--->1 and then as
		// login--->2 on the next call from the same activity; the two maps and the two key-value
		// pairs hold fixed strings for every event.
		CountEvent countEvent =  new CountEvent(eventId + "--->" + eventIdIndex);
		Map<String, String> extra1 = new HashMap();
		extra1.put("key_count_event_extra1", "value_extra1");
		countEvent.addExtMap(extra1);
		Map<String, String> extra2 = new HashMap();
		extra2.put("key_count_event_extra2", "value_extra2");
		countEvent.addExtMap(extra2);
		countEvent.addKeyValue("key_count_event_extra3", "value_extra3").addKeyValue("key_count_event_extra4", "value_extra4");
		JAnalyticsInterface.onEvent(mContext, countEvent);
		eventIdIndex++;
	}

	/**
	 * 统计事件 加属性扩展
	 * @param mContext
	 * @param eventId
	 * @param map
	 */
	public void onCountEvent(Context mContext, String eventId, Map<String, String> map){
		// Sends eventId unchanged with the caller's map as extra attributes; the next overload
		// does the same with this activity as context.
		JAnalyticsInterface.onEvent(mContext, new CountEvent().setEventId(eventId).addExtMap(map));
	}

	/**
	 * 统计事件 加属性扩展
	 * @param eventId
	 * @param map
	 */
	public void onCountEvent(String eventId, Map<String, String> map){
		JAnalyticsInterface.onEvent(this, new CountEvent().setEventId(eventId).addExtMap(map));
	}

	/**
	 * 统计
	 * @param context
	 * @param eventId
	 * @param label
	 */
	public  void analyticsCount(Context context, String eventId, String label) {

	}

	@Override
	public void showToast(String msg) {
		T.show(BaseActivity.this, msg, 2000);
	}

	@Override
	public void dataLoadedFinish() {}

	@Override
	public void showLoading() {}

	@Override
	public void hideLoading() {}

	public void openKeyBord(Context context, EditText mEditText) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(mEditText, 0);
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
				InputMethodManager.HIDE_IMPLICIT_ONLY);
	}

	public void closeKeyBord(Context context, EditText mEditText) {
		// A view that is not attached to a window has no token, so there is nothing to hide from
		// and the call is skipped.
		if (mEditText.getWindowToken() != null) {
			InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(mEditText.getWindowToken(),
					0);
		}
	}
	public void hideSoftInput(IBinder token) {
		if (token != null) {
			InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			// HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with SHOW_FORCED, as
			// openKeyBord does; closeKeyBord's flag of 0 hides it anyway.
			im.hideSoftInputFromWindow(token,
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
	/**
	 * Returns true only when v is an EditText and the touch lies strictly outside its rectangle,
	 * built from its window position plus its width and height; a touch exactly on an edge counts
	 * as outside. Example: a field at (10,100) sized 200x50 gives right 210 and bottom 150, so a
	 * touch at (250,120) returns true.
	 */
	private boolean isHideInput(View v, MotionEvent ev) {
		if (v != null && (v instanceof EditText)) {
			int[] l = { 0, 0 };
			v.getLocationInWindow(l);
			int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left
					+ v.getWidth();
			if (ev.getX() > left && ev.getX() < right && ev.getY() > top
					&& ev.getY() < bottom) {
				// 点击EditText的事件，忽略它。
				return false;
			} else {
				return true;
			}
		}
		// 如果焦点不是EditText则忽略，这个发生在视图刚绘制完，第一个焦点不在EditView上，和用户用轨迹球选择其他的焦点
		return false;
	}
	@Override
	protected void onPause() {
		super.onPause();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Taking the instance off here keeps the stack limited to activities that are not yet
		// destroyed.
		removeActivity(this);
	}
	public static void addActivity(BaseActivity activity) {
		if (activity == null)
			return;
		synchronized (activities) {
			activities.push(activity);
		}
	}

	/**
	 * 获取栈顶的activity
	 *
	 * @return 如果没有则返回null
	 */
	public static BaseActivity getTopActivity() {
		synchronized (activities) {
			if (activities.empty())
				return null;
			// The top entry is the most recently created instance that is not yet destroyed.
			return activities.peek();
		}
	}

	/**
	 * 获取次栈顶的activity
	 *
	 * @return 如果没有则返回null
	 */
	public static BaseActivity getSecondActivity() {
		synchronized (activities) {
			if (activities.empty())
				return null;
			if (activities.size() < 2)
				return null;
			// Index size-2 is the entry just below the top; with fewer than two entries there is
			// none.
			return activities.get(activities.size() - 2);
		}
	}

	/**
	 * 获取从栈顶数第whichFromTop个activity
	 *
	 * @return 如果没有则返回null
	 */
	public static BaseActivity getWhichActivity(int whichFromTop) {
		synchronized (activities) {
			if (activities.empty())
				return null;
			if (activities.size() < whichFromTop)
				return null;
			// whichFromTop counts from 1: with four entries, 1 gives index 3 (the top) and 4 gives
			// index 0; values above the size return null.
			return activities.get(activities.size() - whichFromTop);
		}
	}
	/**
	 * 删除一个activity，如果此activity不存在也没有关系。
	 */
	public static void removeActivity(BaseActivity activity) {
		if (activity == null)
			return;
		synchronized (activities) {
			// Stack.remove(Object) deletes the first equal entry.
			if (activities.contains(activity))
				activities.remove(activity);
		}
	}

	/**
	 * 关闭以后的activity，直到最后
	 */
	public static void closeActivitysAfter(BaseActivity activity,
			boolean includeSelf) {
		if (activity == null)
			return;
		synchronized (activities) {
			// Finds the activity by identity; if it is not on the stack, nothing is closed.
			int index = -1;
			for (int i = 0; i < activities.size(); i++) {
				if (activities.get(i) == null)
					continue;
				if (activities.get(i) == activity) {
					index = i;
					break;
				}
			}
			if (index >= 0) {
				// Removing at the same index each time moves the next entry down into it. Example:
				// stack A,B,C,D with B gives from 2 and closes C then D; with includeSelf true,
				// from is 1 and B, C and D close. Entries already finishing are removed but not
				// finished again.
				int from = includeSelf ? index : index + 1;
				while (activities.size() > from) {
					BaseActivity act = activities.remove(from);
					if (act != null && !act.isFinishing()) {
						act.finish();
					}
				}
			}
		}
	}

	/**
	 * 关闭之前的activity，直到第一个
	 */
	public static void closeActivitysBefore(BaseActivity activity,
			boolean includeSelf) {
		if (activity == null)
			return;
		synchronized (activities) {
			int index = -1;
			for (int i = 0; i < activities.size(); i++) {
				if (activities.get(i) == null)
					continue;
				if (activities.get(i) == activity) {
					index = i;
					break;
				}
			}
			if (index >= 0) {
				if (activities.size() > index) {
					// Each pass removes the bottom entry, once for every activity below the
					// target, plus the target itself when includeSelf is true. Example: stack
					// A,B,C,D with C at index 2 closes A and B, or A, B and C with includeSelf.
					for (int from = 0; includeSelf ? from <= index : from < index; from++) {
						Activity act = activities.remove(0);
						if (act != null)
							act.finish();
					}
				}
			}
		}
	}

	/**
	 * 关闭全部Activity
	 */
	public static void closeAllActivity() {
		synchronized (activities) {
			// Finishes each entry without removing it; each one leaves the stack when its
			// onDestroy calls removeActivity, which runs later on the main thread after this lock
			// is released.
			Iterator<BaseActivity> iter = activities.iterator();
			while (iter.hasNext()) {
				Activity act = iter.next();
				if (!act.isFinishing()) {
					act.finish();
				}
			}
		}
	}
	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onActStart() {
	}

	@Override
	public void onActStop() {

	}

	protected void checkUpdateApp(){
		// The result is acted on only in onError: a code equal to 3022 opens UpdateManager's
		// notice dialog with the server message. Success only logs, and other errors and network
		// failures are ignored.
		UserInfoRPCManager manager =new UserInfoRPCManager(this);
		manager.checkUpdate(new SingleModelCallback<UpdateBean>() {
			@Override
			public void onSucc(final UpdateBean model) {
				//版本更新接口
				L.d("---------------当前版本是最新-------------");
			}

			@Override
			public void onNoMsg(UpdateBean model) {
			}

			@Override
			public void onError(String ret, String msg, List<ErrorData> errors) {
				if("3022".equals(ret)){
					new UpdateManager(BaseActivity.this,msg).showNoticeDialog();
				}
			}

			@Override
			public void onNetError(Throwable e) {

			}
		});
	}
    /**
     * 修复InputMethodManager持有Activity引用导致的内存泄露
     */
    public static void fixInputMethodManagerLeak(Context destContext) {
        // Clears input method service fields that still point at a view of destContext, so the
        // activity is no longer reachable through them. Each of the three named private fields is
        // read by reflection. A view whose context is destContext is set to null, while a view of
        // any other context stops the loop and leaves the remaining fields untouched. A missing
        // field or a reflection failure is printed, and the next name is tried.
        if (destContext == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) destContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        String[] arr = new String[]{"mCurRootView", "mServedView", "mNextServedView"};
        Field f;
        Object obj_get;
        for (String param : arr) {
            try{
                f = imm.getClass().getDeclaredField(param);
                // Private fields must be made accessible before they can be read or written.
                if(f.isAccessible() == false){
                    f.setAccessible(true);
                }
                obj_get = f.get(imm);
                if(obj_get != null && obj_get instanceof View){
                    View v_get = (View) obj_get;
                    if(v_get.getContext() == destContext){ // 被InputMethodManager持有引用的context是想要目标销毁的
                        f.set(imm, null); // 置空，破坏掉path to gc节点
                    }else{
                        // 不是想要目标销毁的，即为又进了另一层界面了，不要处理，避免影响原逻辑,也就不用继续for循环了
                        L.d("fixInputMethodManagerLeak break, context is not suitable, get_context=" + v_get.getContext()+" dest_context=" + destContext);
                        break;
                    }
                }
            }catch(Throwable t){
                t.printStackTrace();
            }
        }
    }

}
