package com.rensarix.doodle;

import com.rensarix.doodle.core.IDoodleShape;

/**
 * 画笔形状
 */
public enum DoodleShape implements IDoodleShape {
    HAND_WRITE, LINE, HOLLOW_RECT, FILL_RECT
}
