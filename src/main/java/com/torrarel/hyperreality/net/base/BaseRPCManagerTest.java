/*
 * Sends GET requests through the queue shared with BaseRPCManager and turns the server's JSON
 * reply into calls on an ICallbackTest. The reply's resultCode picks the path. "2001" passes the
 * raw text to onSucc and "2002" calls onNoMsg. Three session codes show a modal alert whose OK
 * button logs the user out. "3022" reports the ANDROIDAPK value from the data object, and any
 * other code reports resultDesc with the parsed errors array. Unparseable replies become
 * onError("-99999", ...), and Volley failures go to onNetError.
 */
package com.torrarel.hyperreality.net.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.torrarel.hyperreality.HyperRApplication;
import com.torrarel.hyperreality.R;
import com.torrarel.hyperreality.modules.BaseActivity;
import com.torrarel.hyperreality.modules.login.bean.LoginInfo;
import com.torrarel.hyperreality.modules.login.bean.UpdateBean;
import com.torrarel.hyperreality.net.interfaces.ICallbackTest;
import com.torrarel.hyperreality.net.rpc.MyRequest;
import com.torrarel.hyperreality.net.rpc.data.ErrorData;
import com.torrarel.hyperreality.utils.L;
import com.torrarel.hyperreality.utils.StringConvert;
import com.torrarel.hyperreality.views.CustomDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BaseRPCManagerTest {

    private Context context;

    public BaseRPCManagerTest(Context ctx) {
        this.context = ctx.getApplicationContext();
    }
    private String jsonKey;

    /**
     * Builds a GET request whose getParams override returns the merged map; the reply reaches the
     * callback through the two listener classes below.
     */
    protected <M> StringRequest sendRequest(String strMethord, Map<String, Object> methordParams,
                                            ICallbackTest<M> callback) {

        L.e("-------request  url----------->" + strMethord);
        L.e("-------add-------params-->"+methordParams);
        // Merged at call time, so the login values current now are the ones used.
        final Map<String, Object> paramMap = getParams(methordParams);

        // Takes BaseRPCManager's shared queue, so these GET requests and its POST requests run on
        // one queue.
        RequestQueue mQueue = BaseRPCManager.getQueue(context);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, strMethord, new StringResListener(
               callback), new StringErrorListener(callback)) {
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> paramsMap = new HashMap<String, String>();
                for (Map.Entry<String, Object> entry : paramMap.entrySet()) {
                    if (entry.getValue() == null) {
                        paramsMap.put(entry.getKey(), "");
                    } else {
                        paramsMap.put(entry.getKey(), entry.getValue().toString());
                    }
                }
                return paramsMap;
            };
        };

        // No retries: a timeout goes straight to onNetError.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MyRequest.SOCKET_TIMEOUT, 0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mQueue.add(stringRequest);
        return stringRequest;
    }

    public String getSystemModel() {// 手机型号
        return Build.MODEL;
    }

    /**
     * Same merge as BaseRPCManager.getParams: common fields first, then caller entries over them,
     * with null caller values turned into empty strings.
     */
    private Map<String, Object> getParams(Map<String, Object> methordParams) {
        // 公共参数
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("token", LoginInfo.getUserToken());
        params.put("loginId", LoginInfo.USERBean.getInstance().getLoginid());

        params.put("phoneModel", getSystemModel());

        String userId = LoginInfo.USERBean.getInstance().getId();
        if ("logout_default_user_id".equals(userId)) {
            userId = "";
        }
        params.put("userId", userId);
        L.e("---------params--------loginId-----"+ LoginInfo.USERBean.getInstance().getLoginid());
        L.e("---------params--------userId-----"+ userId);
        L.e("---------params--------phoneModel-----"+getSystemModel());
        if (methordParams != null) {
            for (Map.Entry<String, Object> entry : methordParams.entrySet()) {
                if (entry.getValue() == null) {
                    params.put(entry.getKey(), "");
                } else {
                    params.put(entry.getKey(), entry.getValue().toString());
                }
            }
        }
        return params;
    }
    /**
     * Response.Listener
     */
    class StringResListener<T> implements Response.Listener<String> {

        private ICallbackTest<T> callback;
        private String resultCode = "";

        StringResListener(ICallbackTest<T> callback) {
            super();
            this.callback = callback;
        }

        @Override
        public void onResponse(String response) {
            List<ErrorData> errorList = new ArrayList<ErrorData>();
            // With no callback the reply is dropped before parsing, so even the session dialogs
            // are not shown.
            if (callback == null) {
                return;
            }
            Log.e("json----", response);
            try {
                JSONObject jsonObject = new JSONObject(response);
                // A reply without resultCode throws here and ends in the -99999 error below.
                resultCode = jsonObject.getString("resultCode");
                if ("2001".equals(resultCode)) {// 正确
                    callback.onSucc(response);
                } else if ("2002".equals(resultCode)) {
                    callback.onNoMsg();
                } else if ("3002".equals(resultCode)) {
                    // For these three codes the callback is not called at all; the user sees the
                    // dialog instead.
                    showAlertDialog("温馨提示", "用户未登录", LOGIN_OUT_OF_TIME);
                } else if ("3021".equals(resultCode)) {
                    showAlertDialog("温馨提示", "用户已在别的设备登录", OTHER_DEVICE_LOGIN);
                } else if ("3023".equals(resultCode)) {
                    showAlertDialog("温馨提示", "登录失效，请重新登录", LOGIN_NO_USE);
                } else {
                    // Every code not handled above needs an errors array. If it is absent, the
                    // exception turns the reply into the -99999 error instead of reporting its own
                    // resultCode.
                    JSONArray array = jsonObject.getJSONArray("errors");
                    for (int i = 0; i < array.length(); i++) {
                        ErrorData errorData = getError(array.getString(i));
                        // An entry that fails to parse comes back null and is skipped, so one bad
                        // entry drops only itself.
                        if (errorData != null) {
                            errorList.add(errorData);
                        }
                    }
                    if ("3022".equals(resultCode)) {
                        JSONObject dataObj = jsonObject.getJSONObject("data");
                        Gson gson = new GsonBuilder()
                                .registerTypeAdapter(String.class, new StringConvert()).create();
                        UpdateBean updateBean = gson.fromJson(dataObj.toString(), UpdateBean.class);
                        // For "3022" the ANDROIDAPK value takes the place of resultDesc in the
                        // message argument, and a missing data object sends the reply down the
                        // -99999 path.
                        callback.onError(resultCode, updateBean.getANDROIDAPK(), errorList);
                    }else {
                        callback.onError(resultCode, jsonObject.getString("resultDesc"), errorList);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // The error list is passed as null here, not as an empty list.
                callback.onError("-99999", "数据解析异常!", null);
            }
        }

        /**
         * 解析error信息
         */
        private ErrorData getError(String string){
            ErrorData errorData = null;
            try {
                Gson gson = new GsonBuilder().registerTypeAdapter(String.class, new StringConvert()).create();
                errorData = gson.fromJson(string, ErrorData.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return errorData;
        }

    }

    /**
     * Response.ErrorListener
     */
    class StringErrorListener<T> implements Response.ErrorListener {

        private ICallbackTest<T> callback;

        public StringErrorListener(ICallbackTest<T> callback) {
            super();
            this.callback = callback;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            if (callback == null) {
                return;
            }
            callback.onNetError(error);
        }

    }

    /**
     * mDialog is kept per instance and serves as the guard against stacking alerts.
     */
    protected LayoutInflater inflater;
    protected Dialog mDialog;
    /**
     * Values for showAlertDialog's type argument; each one makes the OK button log out.
     */
    private final String LOGIN_OUT_OF_TIME="loginOutOfTime";
    private final String OTHER_DEVICE_LOGIN="otherDeviceLogin";
    private final String LOGIN_NO_USE="loginNoUse";

    /**
     * 弹出提示对话框
     * @param title   标题
     * @param msg   提示内容
     * @param type  点击确定后的处理类型
     */
    public void showAlertDialog(final String title, final String msg,final String type) {
        if (mDialog != null && mDialog.isShowing())
            return;
        final Context context = BaseActivity.getTopActivity();
        inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.alert, null);
        TextView txtTitle = (TextView) dialogView.findViewById(R.id.alert_title_tv);
        TextView txtMsg = (TextView) dialogView.findViewById(R.id.alert_msg_tv);
        Button btnOK = (Button) dialogView.findViewById(R.id.alert_ok_button);
        txtTitle.setText(title);
        txtMsg.setText(msg);
        txtMsg.setMovementMethod(ScrollingMovementMethod.getInstance());//让dialog上的msg内容可滚动
        mDialog = new CustomDialog(context, dialogView, R.style.dialog_fillet);
        // Not cancelable, so back or an outside tap cannot dismiss it; only OK closes it.
        mDialog.setCancelable(false);
        mDialog.show();
        btnOK.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // All three known types log out before the dialog closes; any other type just
                // closes it.
                if (LOGIN_OUT_OF_TIME.equals(type)){
                    HyperRApplication.getInstance().logout();
                }else if (OTHER_DEVICE_LOGIN.equals(type)){
                    HyperRApplication.getInstance().logout();
                }else if (LOGIN_NO_USE.equals(type)){
                    HyperRApplication.getInstance().logout();
                }
                mDialog.cancel();
            }
        });
        Window dialogWindow = mDialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.dialog_animation);

    }
}
