/*
 * Shared base for JSON network callbacks. prepare turns the raw JSON into the result type,
 * callback reports null results through an error hook, and subclasses override the empty error
 * methods. It also carries an optional progress dialog for callers to set and read.
 */
package com.autonavi.minimap.search.callback;

import com.autonavi.framework.widget.ProgressDlg;
import com.autonavi.service.module.search.model.result.searchresult.SearchResult;

import org.json.JSONObject;

import unnamed.SearchResponseParser;

/**
 * 网络搜索抽象类
 * 
 */
public abstract class NetWorkCallBack<ResultType> implements
        SearchBaseCallBack<JSONObject, ResultType> {

	private ProgressDlg mLoadingDialog;

	
	/**
	 * 将输入数据解析成相应的数据结构供界面使用
	 * 
	 * @param inputData
	 *            传入的输入参数
	 * @return 解析后的数据
	 */
	@SuppressWarnings("unchecked")
	@Override
	public ResultType prepare(JSONObject inputData) {
		// Stays null for null input or when parsing throws; the exception is printed, not
		// rethrown.
		Object resultType = null;
		if (inputData != null) {
			try {
				((SearchResponseParser.Provider) null).getParser().parse(inputData);
				SearchResult getResult = ((SearchResponseParser.Provider) null).getParser().result;
				getResult.responseHeader.isOnLine = true;
				resultType = getResult.clone();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return (ResultType) resultType;
	}
	
	/**
	 * 处理prepare() 返回的结果
	 */
	@Override
	public void callback(ResultType result) {
		// A null result is reported as error code 0 with no message; a non-null result is left for
		// subclasses to handle.
		if (result == null) {
			error(0, null);
		}
	}

	/**
	 * 处理异常
	 */
	public void error(int errorCode, String errorMessage) {

	}

	@Override
	public void error(Throwable ex, boolean isOnCallBack) {

	}
	
	@Override
	public void callback(ResultType callbackResult, int index) {
		if (callbackResult == null) {
			error(0, null, index);
		}
	}
	
	public void error(int errorCode, String errorMessage, int index) {
	}
	
	@Override
	public void error(Throwable ex, boolean isOnCallBack, int index) {
	}

	public void setLoadingDialog(ProgressDlg dialog) {
		this.mLoadingDialog = dialog;
	}

	public ProgressDlg getLoadingDialog() {
		return this.mLoadingDialog;
	}
}
