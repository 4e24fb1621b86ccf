/*
 * Turns a JSON string response into one ICallback call chosen by its resultCode: a single model or
 * a list on success, a no-message model, a logout with a toast, or a protocol error carrying
 * parsed ErrorData. The constructor fixes the target class, the list flag and an optional key
 * naming a node inside data. genModel and getError parse with Gson, registering StringConvert for
 * String fields. A parse failure becomes an onError with code -99999, unless a success or
 * no-message call already went out.
 */
package com.torrarel.hyperreality.net.base;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.Response;
import com.torrarel.hyperreality.HyperRApplication;
import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.BaseActivity;
import com.torrarel.hyperreality.modules.login.bean.UpdateBean;
import com.torrarel.hyperreality.net.interfaces.ICallback;
import com.torrarel.hyperreality.net.rpc.data.ErrorData;
import com.torrarel.hyperreality.utils.L;
import com.torrarel.hyperreality.utils.StringConvert;
import com.torrarel.hyperreality.views.CustomDialog;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * data response listener
 */
class StringResListener<T> implements Response.Listener<String> {
	private ICallback<T> callback;
	private boolean isList;// is list
	private Class<T> deserializedClazz;
	protected LayoutInflater inflater;
	protected Dialog mDialog;
	/**
	 * Overwritten on every response, so it holds only the code of the last response handled.
	 */
	private String resultCode = "";
	/**
	 * Type strings compared in showAlertDialog; each of the three makes the OK button log out.
	 */
	private final String LOGIN_OUT_OF_TIME = "loginOutOfTime";
	private final String OTHER_DEVICE_LOGIN = "otherDeviceLogin";
	private final String LOGIN_NO_USE = "loginNoUse";
	
	/**
	 * 当前json要解析的节点key
	 */
	private String jsonKey;

	/**
	 * 构造监听器
	 * @param key 要解析的节点key
	 * @param callback 回调
	 * @param tag 反序列化的目标类型
	 * @param flag 是否为列表结果
	 */
	StringResListener(String key, ICallback<T> callback, Class<T> tag, boolean flag) {
		this.jsonKey = key;
		this.callback = callback;
		this.deserializedClazz = tag;
		this.isList = flag;
	}

	@Override
	public void onResponse(String json) {
		// Stays empty in the 3002/3021/3023 branch; in the general error branch it collects only
		// the errors entries that Gson could parse.
		List<ErrorData> errorList = new ArrayList<>();
		// Set just before a success or no-message callback, so an exception thrown inside that
		// callback is not reported again as a -99999 parse error.
		boolean delivered = false;
		if (callback == null) {
			return;
		}
		L.d("json---->" + json);
		try {
			JSONObject resultObj = new JSONObject(json);
			/**
			 * 得到resultCode判断成功或者失败
			 */
			resultCode = resultObj.getString("resultCode");
			if ("2001".equals(resultCode)) {
				if (!isList) {
					/**
					 * 请求成功
					 */
					JSONObject jsonObject = resultObj.getJSONObject("data");
					T data = null;
					// With no key, the whole data object is the model; otherwise only the child
					// object named by jsonKey is parsed.
					if (TextUtils.isEmpty(jsonKey)) {
						data = genModel(jsonObject.toString());
					} else {
						data = genModel(jsonObject.getJSONObject(jsonKey).toString());
					}
					delivered = true;
					callback.onSucc(data);
				} else {
					/**
					 * 单独给data包装的
					 */
					List<T> list = new ArrayList<T>();
					JSONArray dataMultiArr = null;
					// Without a key, data itself must be the array; with a key, the array sits
					// under that key inside the data object.
					if (TextUtils.isEmpty(jsonKey)) {
						dataMultiArr = resultObj.getJSONArray("data");
					} else {
						dataMultiArr = resultObj.getJSONObject("data").getJSONArray(jsonKey);
					}
					/**
					 * 用gson解析data里数组成员变量
					 */
					for (int i = 0; i < dataMultiArr.length(); i++) {
						// Each element is parsed on its own and failures are dropped, so a
						// three-element array whose second item fails yields a list of two.
						T t = genModel(dataMultiArr.getString(i));
						if (t != null) {
							list.add(t);
						}
					}
					delivered = true;
					callback.onSuccWithListResult(list);
				}
			} else if ("2002".equals(resultCode)) {
				/**
				 * 无消息
				 */
				JSONObject jsonObject = resultObj.getJSONObject("data");
				// jsonKey is not used here; the whole data object is parsed.
				T data = genModel(jsonObject.toString());
				delivered = true;
				callback.onNoMsg(data);
			} else if ("3002".equals(resultCode) || "3021".equals(resultCode) || "3023".equals(resultCode)) {
				/**
				 * 退出登录并提示
				 */
				HyperRApplication.getInstance().logout();

				// The toast shows the server's resultDesc on the top activity, and onError then
				// receives the same text with an empty error list.
				com.torrarel.hyperreality.utils.T.show(BaseActivity.getTopActivity(), resultObj.getString("resultDesc"), 2000);
				
				callback.onError(resultCode, resultObj.getString("resultDesc"), errorList);
			}
			else {
				/**
				 * 不正常的请求结果
				 */
				JSONArray errors = resultObj.getJSONArray("errors");
				// An unparseable entry is skipped, but a missing errors array throws and ends in
				// the -99999 callback.
				ErrorData errorData = null;
				for (int i = 0; i < errors.length(); i++) {
					errorData = getError(errors.getString(i));
					if (errorData != null) {
						errorList.add(errorData);
					}
				}
				if ("3022".equals(resultCode)) {
					/**
					 * 版本检测
					 */
					JSONObject jsonObject = resultObj.getJSONObject("data");
					// For 3022 the message passed to onError is not resultDesc but the ANDROIDAPK
					// value read from the UpdateBean in data.
					GsonBuilder gsonBuilder = new GsonBuilder().registerTypeAdapter(String.class, new StringConvert());
					UpdateBean data = gsonBuilder.create().fromJson(jsonObject.toString(), UpdateBean.class);
					callback.onError(resultCode, data.getANDROIDAPK(), errorList);
				} else {
					callback.onError(resultCode, resultObj.getString("resultDesc"), errorList);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (!delivered) {
				// The error list is null here, unlike in the other onError calls.
				callback.onError("-99999", "数据解析异常!", null);
			}
		}
	}

	/**
	 * Deserializes json into deserializedClazz; on a Gson failure it returns null when a class is
	 * set, or the raw json string otherwise, unchecked-cast to T.
	 */
	private T genModel(String json) {
		Object model = json;
		try {
			GsonBuilder gsonBuilder = new GsonBuilder().registerTypeAdapter(String.class, new StringConvert());
			model = gsonBuilder.create().fromJson(json, deserializedClazz);
		} catch (Exception e) {
			e.printStackTrace();
			// 没有目标类型时原样返回json字符串
			if (deserializedClazz != null) {
				model = null;
			}
		}
		return (T) model;
	}

	/**
	 * Parses one errors entry into ErrorData and returns null on failure, so the caller can skip
	 * it.
	 */
	private ErrorData getError(String json) {
		try {
			GsonBuilder gsonBuilder = new GsonBuilder().registerTypeAdapter(String.class, new StringConvert());
			return gsonBuilder.create().fromJson(json, ErrorData.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * A call made while mDialog is showing is ignored. The dialog is not cancelable, so only the
	 * OK button closes it.
	 */
	public void showAlertDialog(String title, String msg, final String type) {
		if (mDialog != null && mDialog.isShowing()) {
			return;
		}
		Context activity = BaseActivity.getTopActivity();
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.alert, null);
		TextView alert_title_tv = (TextView) view.findViewById(R.id.alert_title_tv);
		TextView alert_msg_tv = (TextView) view.findViewById(R.id.alert_msg_tv);
		Button alert_ok_button = (Button) view.findViewById(R.id.alert_ok_button);
		/**
		 * 设置值
		 */
		alert_title_tv.setText(title);
		alert_msg_tv.setText(msg);
		/**
		 * 显示超长文字滚动
		 */
		alert_msg_tv.setMovementMethod(ScrollingMovementMethod.getInstance());
		mDialog = new CustomDialog(activity, view, R.style.dialog_fillet);
		mDialog.setCancelable(false);
		mDialog.show();
		/**
		 * 点击确定按钮后
		 */
		alert_ok_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				/**
				 * 退出登录
				 */
				if (LOGIN_OUT_OF_TIME.equals(type)) {
					HyperRApplication.getInstance().logout();
				} else if (OTHER_DEVICE_LOGIN.equals(type)) {
					HyperRApplication.getInstance().logout();
				} else if (LOGIN_NO_USE.equals(type)) {
					HyperRApplication.getInstance().logout();
				}
				mDialog.cancel();
			}
		});
		mDialog.getWindow().setWindowAnimations(R.style.dialog_animation);
	}
}
