package com.quaravel.push.getui;

import com.igexin.sdk.PushService;

/**
 * 个推推送
 */
public class GTPushService extends PushService {
}
