package com.rensarix.doodle;

import com.rensarix.doodle.core.IDoodlePen;

/**
 * 画笔：手绘或文字
 */
public enum DoodlePen implements IDoodlePen {
    BRUSH, TEXT
}
