/*
 * Carries either a wrapped Throwable or a server CommonResp, whose state string decides how handle
 * reacts on the top activity. The offline states ask the user module to reload user data, and the
 * force-update state shows a ForcedUpdateDialog whose update button routes to the update screen.
 * The error state may show a dialog or stay silent, depending on resp.error. Every path that does
 * not return early ends by toasting resp.message.
 */
package com.quaravel.libs.common.exception;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quaravel.libs.common.support.ActivityStack;
import com.quaravel.libs.common.bean.CommonResp;
import com.quaravel.libs.common.ljctemp.UserModuleProvider;
import com.quaravel.libs.common.utils.ToastUtils;
import com.quaravel.libs.common.utils.RouterUtils;
import com.rensarix.lib_widget.dialog.ForcedUpdateDialog;
import com.rensarix.lib_widget.dialog.SmartDialog;

/**
 * 客户端异常类
 */
public class ClientException extends BaseException {

	private static final long serialVersionUID = 5632423172860104085L;

	/**
	 * 数据出错
	 */
	public static final String ERROR_DATA = "501";
	
	/**
	 * 状态码为空
	 */
	public static final String ERROR_STATE_NULL = "100";
	
	/**
	 * 错误状态
	 */
	public static final String ERROR_STATE = "1";

	/**
	 * 需要强制更新
	 */
	public static final String ERROR_STATE_FORCE_UPDATE = "2";

	/**
	 * 网络异常
	 * **/
	public static final String ERROR_NET = "400";
	
	/**
	 * 离线1
	 */
	public static final String ERROR_OFFLINE_1 = "201";

	/**
	 * APP崩溃/系统异常
	 */
	public static final String ERROR_CRASH = "1000";

	/**
	 * 加密失败
	 */
	public static final String AES_ENCRYPT_FAIL = "1003";

	/**
	 * 解密失败
	 */
	public static final String AES_DECRYPT_FAIL = "1004";

	/**
	 * IM登录失败
	 */
	public static final String IM_LOGIN_FAIL = "1001";

	/**
	 * 获取华为token失败
	 */
	public static final String HW_TOKEN_FAIL = "1002";

	/**
	 * 离线
	 */
	public static final String ERROR_OFFLINE = "200";

	/**
	 * MySQL 语法错误
	 * **/
	public static final String ERROR_MYSQL_SYNTAX = "500";

	/**
	 * 解析推送数据出错
	 */
	public static final String ERROR_PARSE_PUSH_DATA = "502";

	/**
	 * 压缩图片过大
	 */
	public static final String ERROR_ZIP_IMAGE_TOO_LARGE = "503";

	/**
	 * 连接超时
	 */
	public static final String ERROR_SOCKET_TIMEOUT = "401";

	/**
	 * 客户端处理http请求时发生异常
	 */
	public static final String ERROR_HTTP_EXCEP = "402";

	/**
	 * 通用响应体
	 */
	public CommonResp resp;

	/**
	 * Leaves resp null, so handle does nothing for exceptions built this way.
	 */
	public ClientException(Throwable throwable) {
		super(throwable);
	}

	public ClientException(CommonResp resp) {
		this.resp = resp;
	}

	/**
	 * 处理本异常：离线时交给用户模块处理，需要强制更新时弹出更新弹窗，
	 * 其余情况按需弹窗或 Toast 提示响应信息
	 */
	public void handle() {
		if (resp == null) {
			return;
		}

		// 200/201：离线； 2：强制更新； 1：错误提示
		Activity activity = ActivityStack.getInstance().getTopActivity();
		// State codes are compared as strings by calling equals on the constant, so a null state
		// matches no branch and only the final toast runs.
		if (ERROR_OFFLINE.equals(resp.state) || ERROR_OFFLINE_1.equals(resp.state)) {
			ARouter.getInstance().navigation(UserModuleProvider.class).loadUserData(activity);
		} else if (ERROR_STATE_FORCE_UPDATE.equals(resp.state)) {
			ForcedUpdateDialog forcedUpdateDialog = new ForcedUpdateDialog(activity);
			forcedUpdateDialog.setOnUpdateClickListener(new ForcedUpdateDialog.OnUpdateClickListener() {
				@Override
				public void toUpdate() {
					RouterUtils.navigate("/mine/ForcedUpdateActivity");

				}

				@Override
				public void onDismiss() {
				}
			});
			forcedUpdateDialog.show();
		} else if(ERROR_STATE.equals(resp.state) && resp.error != null) {
			if (resp.error.isMute()) { // 判断 静音生效
				return;
			}
			// A dialog appears only when resp.error asks for one and the message is non-empty;
			// otherwise the message falls through to the toast below.
			if (resp.error.showDialog() && !TextUtils.isEmpty(resp.message)) { // 需要 弹窗展示
				SmartDialog.with(activity)
						.setMessage(resp.message)
						.setShowNegaText(false)
						.setPositive("\u6211\u77e5\u9053\u4e86")
						.show();
				return;
			}
		}
		// Also reached by the offline and force-update states, and by the error state when
		// resp.error is null or is neither muted nor showing a dialog.
		ToastUtils.showToast(resp.message);
	}
}
