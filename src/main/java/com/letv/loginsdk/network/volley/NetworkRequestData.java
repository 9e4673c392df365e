/*
 * Runs one VolleyRequest over the network and turns the outcome into a VolleyNetworkResult in sync
 * mode, or into a callback through the response delivery in async mode, where start always returns
 * null. start checks cancellation and validation, then fetches a response unless the network is
 * unavailable. parseResponse records the parse outcome as a numeric dataType on the request's
 * DataHull, and checkHullType maps that number to a result state, caching only successes. The same
 * DataHull also collects the URL and the request time, and logExpInfo both sets its dataType and
 * logs the exception.
 */
package com.letv.loginsdk.network.volley;

import com.letv.loginsdk.bean.DataHull;
import com.letv.loginsdk.bean.LetvBaseBean;
import com.letv.loginsdk.network.volley.VolleyResponse.NetworkResponseState;
import com.letv.loginsdk.network.volley.VolleyResponse.ResponseSupplier;
import com.letv.loginsdk.network.volley.VolleyResult.VolleyNetworkResult;
import com.letv.loginsdk.network.volley.exception.DataIsErrException;
import com.letv.loginsdk.network.volley.exception.DataIsNullException;
import com.letv.loginsdk.network.volley.exception.DataNoUpdateException;
import com.letv.loginsdk.network.volley.exception.JsonCanNotParseException;
import com.letv.loginsdk.network.volley.exception.ParseException;
import com.letv.loginsdk.network.volley.exception.TokenLoseException;
import com.letv.loginsdk.network.volley.exception.VolleyException;
import com.letv.loginsdk.network.volley.listener.Network;
import com.letv.loginsdk.network.volley.listener.ResponseDelivery;
import com.letv.loginsdk.network.volley.listener.VolleyCache;
import com.letv.loginsdk.network.volley.toolbox.VolleyDbCache;
import com.letv.loginsdk.network.volley.toolbox.VolleyDiskCache;
import com.letv.loginsdk.utils.LetvLogApiTool;
import com.letv.loginsdk.utils.NetworkUtils;

public class NetworkRequestData<T extends LetvBaseBean> extends BaseRequestData<T> {

	private final Network mNetwork;
	/**
	 * Chooses between returning a result and posting through the delivery; when false, every path
	 * through start returns null.
	 */
	private final boolean mIsSync;

	public NetworkRequestData(ResponseDelivery responseDelivery, Network network, boolean isSync) {
		super(ResponseSupplier.NETWORK, responseDelivery);
		mNetwork = network;
		mIsSync = isSync;
	}

	public VolleyNetworkResult<T> start(VolleyRequest<T> request) {
		VolleyNetworkResult<T> volleyNetworkRs = null;
		// A canceled request never reaches the network: sync mode gets IGNORE and async mode gets
		// nothing.
		if (isCanceled(request)) {
			if (mIsSync) {
				volleyNetworkRs = new VolleyNetworkResult<T>(null, request.mNetWorkDataHull, NetworkResponseState.IGNORE);
			}
		} else {
			// A failed validation gives PRE_FAIL in sync mode and is dropped without any callback
			// in async mode.
			boolean flag = isValidateSuccess(request);
			if (flag) {
				VolleyResponse response = null;
				NetworkResponseState informationState = null;
				// 判断网络
				if (!NetworkUtils.isNetworkAvailable()) {
					response = new VolleyResponse(ResponseSupplier.NETWORK);
					informationState = NetworkResponseState.NETWORK_NOT_AVAILABLE;
				} else {
					response = this.fetchResponseFromNetwork(request);
					// NETWORK_ERROR is only the state used if isResponseAvailabe rejects the
					// fetched response; a usable response goes to parseResponse instead.
					informationState = NetworkResponseState.NETWORK_ERROR;
				}
				boolean isResponseAvailabe = isResponseAvailabe(request, response);
				if (!isResponseAvailabe) {
					if (mIsSync) {
						volleyNetworkRs = new VolleyNetworkResult<T>(null, request.mNetWorkDataHull, informationState, request.shouldPostErrorReport() ? request.getErrorInfo() : "");
					} else {
						// If cached data was already delivered and the request does not insist on
						// a network callback, the failure just finishes the request instead of
						// posting an error after the cached result.
						if (!request.isAlwaysCallbackNetworkResponse() && request.isCacheSuccess()) {
							request.finish();
						} else {
							postError(request, informationState);
						}
					}
				} else {
					volleyNetworkRs = parseResponse(request, response);
				}
			} else {
				if (mIsSync) {
					volleyNetworkRs = new VolleyNetworkResult<T>(null, request.mNetWorkDataHull, NetworkResponseState.PRE_FAIL);
				}
			}
		}
		return volleyNetworkRs;
	}

	/**
	 * 内部wrapper网络请求，补充buisness相关的数据
	 * 
	 * @param request
	 * @return VolleyResponse
	 */
	private VolleyResponse fetchResponseFromNetwork(VolleyRequest<T> request) {
		VolleyResponse response = null;
		if (null != request) {
			long startTime = 0;
			long endTime = 0;
			try {
				startTime = System.currentTimeMillis();
				// 发起网络请求
				response = mNetwork.performRequest(request);
				endTime = System.currentTimeMillis();
			} catch (VolleyException e) {
				e.printStackTrace();
				response = new VolleyResponse(ResponseSupplier.NETWORK);
				request.setNeedPostErrorReport();
				// The empty replacement response is then judged by isResponseAvailabe in start,
				// and 258 stays on the hull as the dataType.
				logExpInfo(request, 258, e);
			}
			// 0: request path, 2: response time
			request.mNetWorkDataHull.addErrorInfo(0, request.getUrl());

			// If performRequest threw, endTime is still 0, so an empty time is recorded;
			// otherwise, for example, a start of 1000 and an end of 1250 record "250".
			if (startTime == 0 || endTime == 0) {
				request.mNetWorkDataHull.addErrorInfo(2, "");
			} else {
				request.mNetWorkDataHull.addErrorInfo(2, "" + (endTime - startTime));
			}
		} else {
			response = new VolleyResponse(ResponseSupplier.NETWORK);
		}
		return response;
	}

	private VolleyNetworkResult<T> parseResponse(VolleyRequest<T> request, VolleyResponse response) {
		DataHull dataHull = request.mNetWorkDataHull;
		try {
			request.parse(response, ResponseSupplier.NETWORK);
			// Set only when parse returned normally and before the entry check, so the 264 log
			// below still carries the raw data.
			dataHull.sourceData = response.data;// record source data json
			if (null == request.getNetworkEntry()) {
				throw new DataIsErrException();
			}
			// Reached only when parsing succeeded and an entry exists; checkHullType treats 259 as
			// the one case that is cached.
			dataHull.dataType = 259;
		} catch (ParseException e) {
			e.printStackTrace();
			logExpInfo(request, 257, e);
		} catch (DataIsNullException e) {
			e.printStackTrace();
			logExpInfo(request, 256, e);
		} catch (JsonCanNotParseException e) {
			e.printStackTrace();
			request.mNetWorkDataHull.errMsg = request.getErrCode();
			logExpInfo(request, 263, e);
		} catch (DataIsErrException e) {
			e.printStackTrace();
			logExpInfo(request, 264, e);
		} catch (DataNoUpdateException e) {
			e.printStackTrace();
			logExpInfo(request, 265, e);
		} catch (TokenLoseException e) {
			e.printStackTrace();
			// Sets 272 without logging; checkHullType has no case for 272, so it falls to default
			// and is reported as NETWORK_ERROR.
			dataHull.dataType = 272;
		}
		request.mNetWorkDataHull.message = request.getMessage();
		request.mNetWorkDataHull.markId = request.getMarkId();
		return checkHullType(request, response);
	}

	/**
	 * 数据缓存
	 * <p>
	 * 网络异常不缓存
	 * </p>
	 * 
	 * @param request
	 * @param response
	 * @return VolleyNetworkResult<T>
	 */
	private VolleyNetworkResult<T> checkHullType(VolleyRequest<T> request, VolleyResponse response) {
		DataHull dataHull = request.mNetWorkDataHull;
		// 259 is cached and returned as SUCCESS; 257, 263 and 264 mark an error report and become
		// RESULT_ERROR; 265 becomes RESULT_NOT_UPDATE; any other value, such as 256 or 272,
		// becomes NETWORK_ERROR.
		switch (dataHull.dataType) {
		case 259:// allow cache
			addNetworkDataToCache(request, response);
			if (mIsSync) {
				return new VolleyNetworkResult<T>(request.getNetworkEntry(), request.mNetWorkDataHull, NetworkResponseState.SUCCESS);
			} else {
				postResponse(request);
			}
			break;
		case 257:
		case 263:
		case 264:
			request.setNeedPostErrorReport();
			if (mIsSync) {
				return new VolleyNetworkResult<T>(null, request.mNetWorkDataHull, NetworkResponseState.RESULT_ERROR, request.getErrorInfo());
			} else {
				if (!request.isAlwaysCallbackNetworkResponse() && request.isCacheSuccess()) {
					request.finish();
				} else {
					postError(request, NetworkResponseState.RESULT_ERROR);
				}
			}
			break;
		case 265:
			if (mIsSync) {
				return new VolleyNetworkResult<T>(null, request.mNetWorkDataHull, NetworkResponseState.RESULT_NOT_UPDATE);
			} else {
				postError(request, NetworkResponseState.RESULT_NOT_UPDATE);
			}
			break;
		default:
			if (mIsSync) {
				return new VolleyNetworkResult<T>(null, request.mNetWorkDataHull, NetworkResponseState.NETWORK_ERROR);
			} else {
				if (!request.isAlwaysCallbackNetworkResponse() && request.isCacheSuccess()) {
					request.finish();
				} else {
					postError(request, NetworkResponseState.NETWORK_ERROR);
				}
			}
			break;
		}
		// Only async paths get past the switch, because every sync case returns inside it, so they
		// end here with null.
		return mIsSync ? new VolleyNetworkResult<T>(null, request.mNetWorkDataHull, NetworkResponseState.UNKONW) : null;
	}

	/**
	 * 将请求返回的数据添加到缓存
	 * 
	 * @param request
	 * @param response
	 */
	private void addNetworkDataToCache(VolleyRequest<T> request, VolleyResponse response) {
		if (null != request && null != response) {
			// The cache type decides what is stored: the raw response data for a disk cache and
			// the parsed entry for a database cache; any other cache stores nothing.
			VolleyCache<?> volleyCache = request.getVolleyCache();
			if (volleyCache instanceof VolleyDiskCache) {
				((VolleyDiskCache) volleyCache).add(request, response.data);
			} else if (volleyCache instanceof VolleyDbCache) {
				((VolleyDbCache) volleyCache).add(request, request.getNetworkEntry());
			}
		}
	}

	/**
	 * 记录异常信息并设置数据类型
	 * 
	 * @param request
	 * @param dataType
	 *            数据类型
	 * @param e
	 */
	private void logExpInfo(VolleyRequest<T> request, int dataType, Exception e) {
		if (null != request && null != e) {
			DataHull dataHull = request.mNetWorkDataHull;
			// Every error branch except token loss depends on this assignment to give
			// checkHullType its case.
			dataHull.dataType = dataType;
			LetvLogApiTool.createExceptionInfo(dataType, e.getMessage(), request.getUrl(), dataHull.sourceData);
		}
	}
}
