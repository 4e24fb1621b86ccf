/*
 * Feeds raw reply strings straight into StringResListener.onResponse and records, through
 * Recorder, which ICallback method ran and with what. resultCode 2001 unwraps data[key], as one
 * PushInfoBean or, when isList is true, as a list. Code 2002 goes to onNoMsg. Code 3022 passes the
 * value of data.ANDROIDAPK as the message. Other codes pass resultDesc with the parsed errors.
 * Text that cannot be parsed gives code -99999 and null errors. Code 3021 also resets the stored
 * login.
 */
package com.torrarel.hyperreality.net.base;

import com.torrarel.hyperreality.HyperRApplication;
import com.torrarel.hyperreality.modules.login.bean.LoginInfo;
import com.torrarel.hyperreality.net.interfaces.ICallback;
import com.torrarel.hyperreality.net.rpc.data.ErrorData;
import com.torrarel.hyperreality.push.entity.PushInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The reply envelope {resultCode, resultDesc, data, errors} as every RPC manager reads it. */
@RunWith(RobolectricTestRunner.class)
public class StringResListenerTest {

    /** Records which callback ran and with what. */
    static class Recorder implements ICallback<PushInfoBean> {
        /**
         * Calls are recorded in order, so comparing toString to a value such as "[succ]" also
         * proves that exactly one callback ran.
         */
        final List<String> calls = new ArrayList<>();
        PushInfoBean model;
        List<PushInfoBean> list;
        List<ErrorData> errors;

        public void onNoMsg(PushInfoBean m) { calls.add("noMsg"); model = m; }
        public void onSucc(PushInfoBean m) { calls.add("succ"); model = m; }
        public void onSuccWithListResult(List<PushInfoBean> l) { calls.add("list"); list = l; }
        public void onNetError(Throwable e) { calls.add("net"); }
        /**
         * Errors are recorded as "code:message", which lets one string assert both values.
         */
        public void onError(String code, String msg, List<ErrorData> e) { calls.add(code + ":" + msg); errors = e; }
    }

    private Recorder reply(String key, boolean isList, String json) {
        Recorder r = new Recorder();
        // key names the field inside data to unwrap; null is passed where no field is read.
        new StringResListener<>(key, r, PushInfoBean.class, isList).onResponse(json);
        return r;
    }

    @Test
    public void successUnwrapsTheKeyedObjectOrList() {
        Recorder single = reply("NEWSRECOMMEND", false,
                "{\"resultCode\":\"2001\",\"data\":{\"NEWSRECOMMEND\":{\"newsId\":\"n1\",\"praiseCount\":3}},\"errors\":[]}");
        assertEquals("[succ]", single.calls.toString());
        assertEquals("n1", single.model.getNewsId());
        // praiseCount is sent as the JSON number 3 but reads back as the string "3".
        assertEquals("3", single.model.getPraiseCount());

        Recorder list = reply("NEWS", true,
                "{\"resultCode\":\"2001\",\"data\":{\"NEWS\":[{\"newsId\":\"a\"},{\"newsId\":\"b\"}]},\"errors\":[]}");
        assertEquals("[list]", list.calls.toString());
        assertEquals(2, list.list.size());
        assertEquals("b", list.list.get(1).getNewsId());
    }

    @Test
    public void noDataCodesAndErrorsReachTheirCallbacks() {
        // A 2002 reply goes to onNoMsg even with isList true, rather than to an empty list.
        assertEquals("[noMsg]", reply("NEWS", true, "{\"resultCode\":\"2002\",\"data\":{},\"errors\":[]}").calls.toString());

        Recorder update = reply(null, false,
                "{\"resultCode\":\"3022\",\"resultDesc\":\"x\",\"data\":{\"ANDROIDAPK\":\"http://oss.example/app.apk\"},\"errors\":[]}");
        // resultDesc "x" is dropped; the message is the apk address taken from data.
        assertEquals("[3022:http://oss.example/app.apk]", update.calls.toString());

        Recorder error = reply(null, false,
                "{\"resultCode\":\"3001\",\"resultDesc\":\"密码错误\",\"data\":{},\"errors\":[{\"code\":\"pwd\",\"msg\":\"wrong\"}]}");
        assertEquals("[3001:密码错误]", error.calls.toString());
        assertEquals(1, error.errors.size());

        Recorder broken = reply(null, false, "not json");
        // The parse failure arrives as a fixed code and text, and errors stays null, while a real
        // error reply passes its parsed list.
        assertEquals("[-99999:数据解析异常!]", broken.calls.toString());
        assertNull(broken.errors);
    }

    @Test
    public void aLogoutCodeLogsTheUserOutBeforeTheCallback() {
        // Seeds a token and user id so the reset is visible afterwards.
        LoginInfo.saveToken("tk");
        LoginInfo.USERBean.getInstance().setId("u1");
        Recorder r = reply(null, false, "{\"resultCode\":\"3021\",\"resultDesc\":\"请重新登录\",\"data\":{},\"errors\":[]}");
        assertEquals("[3021:请重新登录]", r.calls.toString());
        // After 3021 the id falls back to "logout_default_user_id", the token is empty, and the
        // application's login-changed flag is set.
        assertEquals("logout_default_user_id", LoginInfo.USERBean.getInstance().getId());
        assertEquals("", LoginInfo.getUserToken());
        assertEquals(true, HyperRApplication.getInstance().isNotifyLoginChanged());
    }
}
