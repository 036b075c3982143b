package com.rensarix.doodle.core;

/**
 * 画笔类型
 */
public interface IDoodlePen {
}
