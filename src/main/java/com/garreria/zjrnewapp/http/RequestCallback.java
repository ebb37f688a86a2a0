/*
 * Callback contract for ApiRequest: onStart when the request is queued, onSuccess or onError on
 * delivery, and onFinish on cancel. Its built-in Volley error listener forwards transport errors
 * to onError with a null response.
 */
package com.garreria.zjrnewapp.http;

import android.support.annotation.Nullable;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public abstract class RequestCallback<T>{
	private Response.ErrorListener listener = new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
			RequestCallback.this.onError(error, null);
		}
	};

	public Response.ErrorListener getErrorListener() {
		return listener;
	}

	public abstract void onStart();

	public abstract void onError(VolleyError error,@Nullable T response);

	public abstract void onSuccess(T response);

	public abstract void onFinish();
}
