/*
 * Holds the outcome of one house API call: the transport code copied from the HTTP response, a
 * status that the request methods set to 1 once they find the expected JSON section, an optional
 * message and the parsed data. Callers check it afterwards with validate().
 */
package com.mirodex.api;

import com.yifang.log.Logger;
import com.yifang.dialog.ToastUtil;
import com.mirodex.utils.CommonUtils;

/**
 * 
* <p>Title: ApiResult</p>
* <p>Description:返回数据解析 </p>
 */
public class ApiResult {

	private String message; // 返回信息
	
	private int code; // 返回码
	
	/**
	 * Stays 0 unless a parser sets it, so a result that was never filled fails validate.
	 */
	private int status = 0; // 数据返回信息

	private Object data;

	public boolean isNoPermission() {
		return "无权操作".equals(message) ;
	}
	/**
	 * 
	 * @Title: validate
	 * @Description: 验证返回结果是否正确
	 * @return boolean
	 */
	public boolean validate() {
		boolean bool = true;
		// The code is checked first: a transport failure reports the network state, and only a
		// good code goes on to the status check.
		if (code < 1) {
			message = CommonUtils.isNetworkAvailable() ? "网络状况较差，请稍后重试！" : "网络已断开，请检查网络连接！";
			Logger.debug("请求错误返回码：" + code);
			ToastUtil.showToast(message);
			bool = false;
		} else if (status == 0) {
			Logger.debug("返回数据的结果错误返回码：" + status + "    message：" + message);
			ToastUtil.showToast("服务器异常");
			bool = false;
		}
		return bool;
	}

	public String getMessage() {
		return message;
	}

	public Object getData() {
		return data;
	}

	public int getStatus() {
		return status;
	}

	/***
	 * 
	 * setter...
	 */
	public void setMessage(String message) {
		this.message = message;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setData(Object data) {
		this.data = data;
	}

}
