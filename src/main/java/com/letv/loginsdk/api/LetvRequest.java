/*
 * A Volley request that chooses its response parser from the shape of the JSON it receives and
 * stores the parsed result as either the network entry or the cache entry. The bean class and the
 * from value given at construction are passed on to the parser. add queues the request to run
 * asynchronously, while syncFetch runs it through the same queue and waits for the result.
 */
package com.letv.loginsdk.api;

import android.text.TextUtils;

import com.letv.loginsdk.bean.LetvBaseBean;
import com.letv.loginsdk.network.volley.Volley;
import com.letv.loginsdk.network.volley.VolleyRequest;
import com.letv.loginsdk.network.volley.VolleyResponse;
import com.letv.loginsdk.network.volley.VolleyResponse.ResponseSupplier;
import com.letv.loginsdk.network.volley.VolleyResult;
import com.letv.loginsdk.network.volley.exception.DataIsErrException;
import com.letv.loginsdk.network.volley.exception.DataIsNullException;
import com.letv.loginsdk.network.volley.exception.DataNoUpdateException;
import com.letv.loginsdk.network.volley.exception.JsonCanNotParseException;
import com.letv.loginsdk.network.volley.exception.ParseException;
import com.letv.loginsdk.parser.LetvMasterParser;
import com.letv.loginsdk.parser.LetvMobileParser;
import com.letv.loginsdk.parser.LetvNormalParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: LetvRequest
 * @Description: 网络请求，可配置化处理
 */
public class LetvRequest<T extends LetvBaseBean> extends VolleyRequest<T> {

	/**
	 * Bean class given to the parser on every parse; it is null when the no-argument constructor
	 * is used.
	 */
	private Class<T> mClass;// 用来存本回来解析的类

	// 此bean类是否为此平台的必返还字段，会员bean基类等，
	// 会在解析时造成不同
	private int mFrom;

	// --------------------------------------------------------------------------
	// 请求网络构造方法
	public LetvRequest() {
		this(null);
	}

	public LetvRequest(Class<T> clz) {
		this(clz, 0);
	}

	/**
	 * The shorter constructors pass from as 0.
	 */
	public LetvRequest(Class<T> clz, int from) {
		mClass = clz;
		mFrom = from;
	}

	// --------------------------------------------------------------------------
	@Override
	protected void parse(VolleyResponse response, VolleyResponse.ResponseSupplier supplier)
			throws DataIsErrException, DataIsNullException,
			DataNoUpdateException, JsonCanNotParseException, ParseException {
		// A null response or an empty body fails with DataIsNullException before any parsing.
		if (response == null || TextUtils.isEmpty(response.data)) {
			throw new DataIsNullException();
		}
		String data = response.data;
		try {
			// A parser is chosen only if none was set: a "body" key selects the mobile parser,
			// otherwise "bean" selects the master parser, otherwise the normal parser, so
			// {"bean":{}} gets LetvMasterParser. Malformed JSON raises DataIsErrException; a
			// preset parser skips this check.
			if (mParser == null) {
				JSONObject json = new JSONObject(data);
				if (json.has("body")) {
					setParser(new LetvMobileParser<T>(mFrom));
				} else if (json.has("bean")) {
					setParser(new LetvMasterParser<T>(mFrom));
				} else {
					setParser(new LetvNormalParser<T>(mFrom));
				}
			}
		} catch (JSONException e) {
			throw new DataIsErrException();
		}
		if (mParser != null) {
			mParser.setClz(mClass);
			// NETWORK stores the result in mNetworkEntry; any other supplier stores it in
			// mCacheEntry.
			if (supplier == VolleyResponse.ResponseSupplier.NETWORK) {
				// 网络获取的后结果
				mNetworkEntry = mParser.doParse(data);
			} else {
				// 缓存获取的后结果
				mCacheEntry = mParser.doParse(data);
			}
		}
	}

	// ----------------------------------------
	// 添加到请求队列
	public final VolleyRequest<T> add() {
		// Returns this so the caller keeps a handle to the queued request.
		Volley.getQueue().add(this);
		return this;
	}

	// --------------------------------------------------------------------------
	@Override
	public VolleyResult<T> syncFetch() {
		return Volley.getQueue().syncFetch(this);
	}
}
