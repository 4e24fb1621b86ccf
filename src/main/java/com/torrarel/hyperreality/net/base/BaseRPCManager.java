/*
 * Sends POST requests through one shared Volley queue in two forms: form fields, or a
 * multipart/form-data body holding text fields and file contents. Both forms first merge the
 * caller's parameters with common ones (token, loginId, phoneModel, userId) in getParams. Both
 * pass responses to StringResListener and failures to StringErrorListener, together with the
 * caller's callback. For multipart, buildTextPart and then buildFilePart write the parts, and
 * getBody closes the body with the final boundary. Each request is tried once, with
 * MyRequest.SOCKET_TIMEOUT as its timeout.
 */
package com.torrarel.hyperreality.net.base;

import android.content.Context;
import android.os.Build;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.torrarel.hyperreality.modules.login.bean.LoginInfo;
import com.torrarel.hyperreality.net.interfaces.ICallback;
import com.torrarel.hyperreality.net.rpc.MyRequest;
import com.torrarel.hyperreality.utils.L;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 基础网络请求BASE类
 */
public class BaseRPCManager {

    private Context context;

    /**
     * Pieces of the multipart format: each part opens with prefix+boundary+end, and the body ends
     * with prefix+boundary+prefix+end. The boundary is a run of dashes followed by the millisecond
     * count at construction, so it is fixed for each instance. mimeType carries the same boundary
     * so the server can split the parts.
     */
    private final String prefix = "--";
    private final String end = "\r\n";
    private final String boundary = "--------------" + System.currentTimeMillis();
    private final String mimeType = "multipart/form-data;boundary=" + boundary;

    public BaseRPCManager(Context ctx) {
        // Only the application context is kept, so a manager created from an activity does not
        // hold that activity.
        this.context = ctx.getApplicationContext();
    }

    /**
     * Shared by every instance and, through getQueue, by BaseRPCManagerTest.
     */
    private static RequestQueue sQueue;

    /** The one request queue of the app's RPC managers, made on first use. */
    static synchronized RequestQueue getQueue(Context ctx) {
        if (sQueue == null) {
            sQueue = Volley.newRequestQueue(ctx, new OkHttpStack());
        }
        return sQueue;
    }

    private String jsonKey;

    /**
     * Form-field POST: the merged parameters are built once here, so the token and user values are
     * the ones current at call time, not when Volley later builds the body. jsonKey and flag are
     * only handed on to the response listener.
     */
    protected <M> StringRequest sendRequest(String strMethord, Map<String, Object> methordParams,
                                            ICallback<M> callback, Class<M> clazz, String jsonKey, boolean flag) {
        L.d("-------request  url----------->" + strMethord);
        L.d("-------add-------params-->"+methordParams);
        final Map<String, Object> paramMap = getParams(methordParams);
        RequestQueue mQueue = getQueue(context);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, strMethord, new StringResListener(
                jsonKey, callback, clazz,flag), new StringErrorListener(callback)) {
            // Volley calls this while building the POST body and sends the returned pairs as form
            // fields. Null values become empty strings and every other value becomes its toString
            // text.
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
        this.jsonKey = jsonKey;
        // Zero retries with the socket timeout, so a request that times out goes straight to the
        // error listener instead of being sent again.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MyRequest.SOCKET_TIMEOUT, 0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mQueue.add(stringRequest);
        return stringRequest;
    }

    /**
     * @param strMethord 请求网址
     * @param methordParams 普通的请求参数
     * @param files 字段名到{文件路径, 文件名}的映射
     */
    protected <M> StringRequest sendRequest(String strMethord, final Map<String, Object> methordParams,
                                            final Map<String, String[]> files, ICallback<M> callback, Class<M> clazz, String jsonKey, boolean flag) {
        L.d( "-------request  url----------->" + strMethord);
        L.d( "-------add-------params-->" + methordParams);
        L.d( "-------add-------paramsfiles-->" + files);
        RequestQueue mQueue = getQueue(context);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, strMethord, new StringResListener(
                jsonKey, callback, clazz,flag), new StringErrorListener(callback)) {

            @Override
            public byte[] getBody() throws AuthFailureError {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                DataOutputStream dos = new DataOutputStream(bos);
                try {
                    buildTextPart(dos, methordParams);
                    buildFilePart(dos, files);
                    dos.write((prefix + boundary + prefix + end).getBytes("UTF-8"));
                    dos.flush();
                    return bos.toByteArray();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            // This must carry the same boundary string that getBody writes, or the server cannot
            // find the parts.
            @Override
            public String getBodyContentType() {
                // 请求体类型
                return mimeType;
            }
        };
        this.jsonKey = jsonKey;
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MyRequest.SOCKET_TIMEOUT, 0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mQueue.add(stringRequest);
        return stringRequest;
    }


    /**
     * Writes one part per files entry: a boundary line, Content-Disposition with the key as name
     * and entry[1] as filename, an octet-stream Content-Type, a blank line, the file bytes copied
     * in 1024-byte chunks, then a line break. For key "img" and {"/sdcard/a.jpg", "a.jpg"} the
     * header reads name="img";filename="a.jpg". An I/O error is printed and the loop goes on to
     * the next entry.
     */
    private void buildFilePart(DataOutputStream dos, Map<String, String[]> files) {
        for (Object key : files.keySet().toArray()) {
            StringBuilder builder = new StringBuilder();
            String[] fileFiled = files.get(key.toString());
            String fileFullName = fileFiled[0];
            String fileType = fileFiled[1];
            try {
                builder.append(prefix).append(boundary).append(end);
                builder.append("Content-Disposition: form-data;name=\"").append(key.toString()).append("\";filename=\"")
                        .append(fileType).append("\"").append(end);
                builder.append("Content-Type: application/octet-stream;charset=UTF-8").append(end);
                builder.append(end);
                // The file is opened before any header is written, so a path that cannot be opened
                // leaves nothing of that part in the body.
                FileInputStream fileInput = new FileInputStream(fileFullName);
                try {
                    dos.write(builder.toString().getBytes("UTF-8"));
                    byte[] buff = new byte[1024];
                    int len = 0;
                    while ((len = fileInput.read(buff)) != -1) {
                        dos.write(buff, 0, len);
                    }
                } finally {
                    // Closed in finally so the file handle is released even when a write fails
                    // part-way.
                    fileInput.close();
                }
                dos.write(end.getBytes("UTF-8"));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes each merged parameter as a text/plain part: a boundary line, Content-Disposition
     * naming the key, Content-Type, a blank line, then the value followed by a line break. An I/O
     * error ends the loop, so any later parameters are left out.
     */
    private void buildTextPart(DataOutputStream dos, Map<String, Object> methodParams) {
        try {
            Map<String, Object> map = getParams(methodParams);
            for (Object key : map.keySet().toArray()) {
                Object value = map.get(key.toString());
                dos.write((prefix + boundary + end).getBytes("UTF-8"));
                dos.write(("Content-Disposition: form-data;name=\"" + key.toString() + "\"" + end).getBytes("UTF-8"));
                dos.write(("Content-Type: text/plain;charset=UTF-8" + end).getBytes("UTF-8"));
                dos.write((end).getBytes("UTF-8"));
                dos.write((value + end).getBytes("UTF-8"));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public String getSystemModel() {// 手机型号
        return Build.MODEL;
    }

    /**
     * Puts the common parameters in first, then copies the caller's entries over them, so a caller
     * key such as "token" replaces the common value. Caller values become strings, with null
     * turned into an empty string. A null map yields only the four common entries.
     */
    private Map<String, Object> getParams(Map<String, Object> methordParams) {
        // 公共参数
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("token", LoginInfo.getUserToken());
        params.put("loginId", LoginInfo.USERBean.getInstance().getLoginid());

        params.put("phoneModel", getSystemModel());

        String userId = LoginInfo.USERBean.getInstance().getId();
        // A user id equal to "logout_default_user_id" is sent as an empty userId.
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

}
