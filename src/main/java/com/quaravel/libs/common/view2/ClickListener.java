/*
 * Click callback for RxViews; its IOException or ParseException is caught and logged by RxViews.
 */
package com.quaravel.libs.common.view2;

import java.io.IOException;
import java.text.ParseException;

public interface ClickListener {
    void handleClick() throws IOException, ParseException;
}
