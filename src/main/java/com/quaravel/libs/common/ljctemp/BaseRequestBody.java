package com.quaravel.libs.common.ljctemp;

import java.io.Serializable;

/**
 * 请求body基类
 */
public class BaseRequestBody implements Serializable {

}
