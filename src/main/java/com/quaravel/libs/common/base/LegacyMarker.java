package com.quaravel.libs.common.base;

/**
 * @Desc: 废弃
 */
@Deprecated
public interface LegacyMarker {
}
