/*
 * Volley string request tied to one ad key. getHeaders asks the header listener for that key's
 * user agent and cookie, parseNetworkResponse hands each Set-Cookie back to the listener and
 * decodes the body, and deliverResponse passes the text on. Without a header listener, no headers
 * are added and no cookies are saved.
 */
package com.belvelix.ad.net;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.Header;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.belvelix.ad.bean.Constants;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * 广告字符串请求：带上该key的User-Agent和Cookie，并保存服务器返回的Set-Cookie
 */
public class AdsRequest extends Request<String> {
	private final Response.Listener<String> mListener;
	private final String mKey;
	private AdsHeaderListener mHeaderListener;

	public AdsRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String key) {
		super(method, url, errorListener);
		mListener = listener;
		mKey = key;
	}

	public void setAdsHeaderListener(AdsHeaderListener listener) {
		mHeaderListener = listener;
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		// A new map is built on each call, and empty values are left out rather than sent blank.
		Map<String, String> headers = new HashMap<String, String>();
		if (mHeaderListener != null) {
			String ua = mHeaderListener.getUserAgent(mKey);
			if (!TextUtils.isEmpty(ua))
				headers.put(Constants.UA, ua);
			String cookie = mHeaderListener.getCookies(mKey);
			if (!TextUtils.isEmpty(cookie))
				headers.put(Constants.COOKIE, cookie);
		}
		return headers;
	}

	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		if (mHeaderListener != null) {
			if (response.allHeaders != null) {
				// allHeaders keeps repeated headers, so each Set-Cookie value is saved in turn
				// under the same key; the headers-map fallback has only one value per name.
				for (Header header : response.allHeaders) {
					if ("Set-Cookie".equalsIgnoreCase(header.getName()))
						mHeaderListener.saveCookies(mKey, header.getValue());
				}
			} else if (response.headers != null && response.headers.get("Set-Cookie") != null) {
				mHeaderListener.saveCookies(mKey, response.headers.get("Set-Cookie"));
			}
		}
		String parsed;
		try {
			// The charset comes from Content-Type, with UTF-8 when none is given; an unknown
			// charset falls back to the platform default.
			parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			parsed = new String(response.data);
		}
		return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
	}

	@Override
	protected void deliverResponse(String response) {
		// With a null listener the response is dropped silently.
		if (mListener != null)
			mListener.onResponse(response);
	}
}
