/*
 * Base Volley request that turns a JSON envelope into a typed BaseActModel subclass and reports
 * the outcome to a RequestCallback. execute checks connectivity, queues the request and calls
 * onStart. On a worker thread, parseNetworkResponse rewrites the body and parses it into the
 * private response field. On delivery, options shows the server message, routes session-expiry
 * codes to a re-login flow, and calls onSuccess or onError. Transport failures go through
 * deliverError, which maps the cause to a tip and lets Volley call the callback's error listener.
 * Subclasses supply the URL and may override preprocessData, parseData and getLogTag.
 */
package com.garreria.zjrnewapp.http;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.garreria.zjrnewapp.activity.SelectiveIDActivity;
import com.garreria.zjrnewapp.config.App;
import com.garreria.zjrnewapp.daogen.DaoManager;
import com.garreria.zjrnewapp.daogen.LocalUserModelDao;
import com.garreria.zjrnewapp.manager.AccountUtil;
import com.garreria.zjrnewapp.manager.AppManager;
import com.garreria.zjrnewapp.model.BaseActModel;
import com.garreria.zjrnewapp.model.LocalUserModel;
import com.garreria.zjrnewapp.model.RequestModel;
import com.garreria.zjrnewapp.utils.EventUtils;
import com.garreria.zjrnewapp.utils.HashUtil;
import com.garreria.zjrnewapp.utils.IntentUtils;
import com.garreria.zjrnewapp.utils.LogUtils;
import com.garreria.zjrnewapp.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.conn.ConnectTimeoutException;

public abstract class ApiRequest<T extends BaseActModel> extends Request<T>{
	protected RequestCallback<T> listener;

	/**
	 * Filled by parseData and read by options and handleErrorCode after delivery.
	 */
	private T response;

	protected Context context;

	protected RequestModel requestModel;

	/**
	 * When false, options shows no server message.
	 */
	private boolean showToast = true;

	public ApiRequest(int method, String url, Response.ErrorListener errorListener) {
		super(method, url, errorListener);
		// 10 second timeout, one retry, and a backoff multiplier of 1.0, so the retry also waits
		// 10 seconds.
		setRetryPolicy(new DefaultRetryPolicy(10000,1,1.0f));
	}

	@Override
	protected void deliverResponse(T response) {
		options(response);
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		// Milliseconds since the epoch; the same value is sent as apptime and hashed with the app
		// key into apptoken, so both headers match.
		String time = System.currentTimeMillis() + "";
		String appToken = HashUtil.hash("YOUR_APP_KEY" + time);

		LocalUserModelDao localUserModelDao = DaoManager.getInstance().getDaoSession().getLocalUserModelDao();
		// Takes the token from the single stored user row.
		String token = localUserModelDao.queryBuilder().build().unique().getToken();

		Map<String, String> headers = new HashMap<>();
		headers.put("Charset", "UTF-8");
		headers.put("apptoken", appToken);
		headers.put("apptime", time);
		headers.put("token", token);

		return headers;
	}

	public void execute() {
		// Without a network the request is never queued, so onError gets a VolleyError with no
		// response and onStart is not called.
		if(!TANetWorkUtil.isNetworkAvailable(getContext())) {
			showError("\u7f51\u7edc\u4e0d\u53ef\u7528");
			if (listener != null) {
				listener.onError(new VolleyError("\u7f51\u7edc\u4e0d\u53ef\u7528"), null);
			}
			return;
		}
		RequestQueueHolder.getRequestQueue(getContext()).add(this);
		if (listener != null) {
			listener.onStart();
		}
	}

	@Override
	protected Response<T> parseNetworkResponse(NetworkResponse response) {
		Response<T> resp;
		try {
			parseResponse(response);
			// A null response, from a blank body or a failed parseData, becomes a ParseError so
			// Volley reports failure instead of success.
			if (this.response != null) {
				resp = Response.success(this.response, HttpHeaderParser.parseCacheHeaders(response));
			} else {
				resp = Response.error(new ParseError(response));
			}
		} catch (UnsupportedEncodingException e) {
			resp = Response.error(new ParseError(e));
		} catch (Exception e) {
			resp = Response.error(new ParseError(e));
		}
		return resp;
	}

	protected void options(T data){
		// Toasts the server message unless showToast is off or the message is one of two fixed
		// success messages.
		if(showToast && response != null && !"\u64cd\u4f5c\u6210\u529f".equals(response.getMsg()) && !"获取成功".equals(response.getMsg())){
			ToastUtils.showToast(getContext(), this.response.getMsg());
		}
		if (listener != null) {
			// Session codes are handled first and suppress the normal callback. Otherwise code 1
			// or a non-empty openid counts as success, and anything else, including a null
			// response, goes to onError with whatever was parsed.
			if (!handleErrorCode()) {
				if (response != null && response.getCode() == 1) {
					listener.onSuccess(data);
				}
				else if (response != null && !TextUtils.isEmpty(response.getOpenid())) {
					listener.onSuccess(data);
				}
				else {
					listener.onError(new VolleyError("\u9519\u8bef:\u64cd\u4f5c\u5931\u8d25!"), response);
				}
			}
		}
	}

	@Override
	public void deliverError(VolleyError volleyError) {
		if(volleyError == null){
			showError("\u7f51\u7edc\u4e0d\u7ed9\u529b!");
		}else{
			NetworkResponse networkResponse = volleyError.networkResponse;
			if (networkResponse != null) {
				LogUtils.info("=======error.networkResponse.statusCode=======" + networkResponse.statusCode);
			}
			// Only the cause is inspected; super.deliverError then passes the error to the
			// callback's error listener, which calls onError with a null response.
			handleException(volleyError.getCause());
		}
		super.deliverError(volleyError);
	}

	@Override
	public void cancel() {
		super.cancel();
		if(listener != null){
			// Cancelling still reports onFinish so callers can stop progress indicators.
			listener.onFinish();
		}
	}

	/**
	 * Falls back to the application instance when no context was given.
	 */
	private Context getContext(){
		if(context != null){
			return context;
		}else{
			return App.getInstance();
		}
	}

	protected String getLogTag() {
		return null;
	}

	private void parseResponse(NetworkResponse response) throws UnsupportedEncodingException {
		String parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));

		LogUtils.info("==origin response==" + ">>>>>" + getLogTag());

		LogUtils.info("<<<<<" + "=====>>>>>" + parsed);

		if(!TextUtils.isEmpty(parsed)){

			// Every field whose value is false, [] or [null] is turned into null before parsing,
			// e.g. {"list":[],"ok":false} becomes {"list":null,"ok":null}.
			if(parsed.contains("\":false")){
				parsed = parsed.replace("\":false", "\":null");
			}

			if(parsed.contains("\":[]")){
				parsed = parsed.replace("\":[]","\":null");
			}


			if(parsed.contains("\":[null]")){
				parsed = parsed.replace("\":[null]","\":null");
			}

			BaseActModel baseActivityModel = JSON.parseObject(parsed, BaseActModel.class);
			// A missing data field is replaced by a small JSON object so parseData can still build
			// an instance of T and the request does not end as a ParseError.
			if(TextUtils.isEmpty(baseActivityModel.getData())){
				baseActivityModel.setData("{ \"a\": \"a\" }");
			}else{
				baseActivityModel.setData(preprocessData(baseActivityModel.getData()));
			}
			parseData(baseActivityModel.getData());
			// Envelope fields are copied onto the typed object, so code and msg come from the
			// envelope even though T was parsed from data alone.
			if (this.response != null) {
				this.response.setMsg(baseActivityModel.getMsg());
				this.response.setCode(baseActivityModel.getCode());
				this.response.setData(baseActivityModel.getData());
				this.response.setOpenid(baseActivityModel.getOpenid());
				this.response.setExpires_in(baseActivityModel.getExpires_in());
				this.response.setScope(baseActivityModel.getScope());
				this.response.setRefresh_token(baseActivityModel.getRefresh_token());
				this.response.setAccess_token(baseActivityModel.getAccess_token());
				this.response.setUnionid(baseActivityModel.getUnionid());
			}
		}
	}

	protected String preprocessData(String data){
		return data;
	}

	protected void parseData(String data) {
		try {
			// The target class is the callback's first type argument; if that is not a plain Class
			// or parsing throws, response stays null.
			Type type = ReflectUtil.getTypeArgument(listener.getClass(), 0);
			if (type instanceof Class) {
				this.response = JSON.parseObject(data, (Class<T>) type);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private boolean handleErrorCode() {
		boolean hasError = false;
		if (response != null) {
			// Codes -1 and 30102 mean the session ended. The stored user row is rebuilt with only
			// city id, phone and accounts, which drops the token. The city table is cleared and
			// the account for that phone is removed. When an activity is showing, a login_time_out
			// event is posted and SelectiveIDActivity is started.
			if (response.getCode() == -1 || response.getCode() == 30102) {
				listener.onError(new VolleyError("\u767b\u5f55\u8d85\u65f6!"), response);

				//清除token
				LocalUserModelDao localUserModelDao = DaoManager.getInstance().getDaoSession().getLocalUserModelDao();
				LocalUserModel localUserModel = localUserModelDao.queryBuilder().build().unique();
				LocalUserModel rollbackUserModel = new LocalUserModel();
				rollbackUserModel.setCityId(localUserModel.getCityId());
				rollbackUserModel.setPhone(localUserModel.getPhone());
				rollbackUserModel.setAccounts(localUserModel.getAccounts());
				localUserModelDao.deleteAll();
				localUserModelDao.insert(rollbackUserModel);

				DaoManager.getInstance().getDaoSession().getLocalUserCityModelDao().deleteAll();

				AccountUtil.removeAccount(localUserModel.getPhone());

				if (AppManager.getInstance().getCurrentActivity() != null) {
					EventUtils.postEvent(EventUtils.createEvent("login_time_out"));
					IntentUtils.startActivity(AppManager.getInstance().getCurrentActivity(), SelectiveIDActivity.class);
					AppManager.getInstance().finishActivity(SelectiveIDActivity.class);
				}
				hasError = true;
			}else if(response.getCode() == 30105){
				listener.onError(new VolleyError("\u60a8\u8fd8\u672a\u767b\u5f55,\u8bf7\u5148\u767b\u5f55"), response);
				if (AppManager.getInstance().getCurrentActivity() != null) {
					EventUtils.postEvent(EventUtils.createEvent("login_time_out"));
					IntentUtils.startActivity(AppManager.getInstance().getCurrentActivity(), SelectiveIDActivity.class);
				}
				hasError = true;
			}
		}
		return hasError;
	}

	public ApiRequest<T> setShowToast(boolean showToast) {
		this.showToast = showToast;
		return this;
	}

	/**
	 * Shows the tip for an error met while the request was built.
	 */
	protected void handleVolleyError(VolleyError volleyError) {
		handleException(volleyError.getCause());
	}

	/**
	 * Nothing is shown when requestModel is null or does not ask for error tips.
	 */
	private void showError(String msg) {
		if (requestModel != null) {
			if (requestModel.isNeedShowErrorTip()) {
				ToastUtils.showToast(msg);
			}
		}
	}

	/**
	 * Each cause type selects a tip. The two timeout types share one, ConnectException and
	 * SocketException share one, and any other or missing cause gets the generic network tip.
	 */
	private void handleException(Throwable t) {
		if (t != null) {
			if (t instanceof JSONException) {
				showError("\u9519\u8bef:\u6570\u636e\u89e3\u6790\u5f02\u5e38!");
			}
			else if (t instanceof UnknownHostException) {
				showError("\u9519\u8bef:\u65e0\u6cd5\u8bbf\u95ee\u7684\u670d\u52a1\u5668\u5730\u5740!");
			}
			else if (t instanceof ConnectException) {
				showError("\u9519\u8bef:\u8fde\u63a5\u670d\u52a1\u5668\u5931\u8d25!");
			}
			else if (t instanceof SocketTimeoutException || t instanceof ConnectTimeoutException) {
				showError("\u9519\u8bef:\u8fde\u63a5\u8d85\u65f6!");
			}
			else if (t instanceof SocketException) {
				showError("\u9519\u8bef:\u8fde\u63a5\u670d\u52a1\u5668\u5931\u8d25!");
			}
			else {
				showError("\u7f51\u7edc\u4e0d\u7ed9\u529b!");
			}
			LogUtils.debug("method:" + getLogTag() + ",error:" + t.toString());
		} else {
			showError("\u7f51\u7edc\u4e0d\u7ed9\u529b!");
		}
	}

}
