package com.rensarix.doodle.core;

/**
 * 画笔形状
 */
public interface IDoodleShape {
}
