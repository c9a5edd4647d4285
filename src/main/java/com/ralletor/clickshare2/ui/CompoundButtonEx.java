/*
 * A CompoundButton that passes context and attributes to the platform constructor and holds an
 * id-keyed view map.
 */
package com.ralletor.clickshare2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import java.util.LinkedHashMap;

public final class CompoundButtonEx extends CompoundButton {
    private final LinkedHashMap viewCache = new LinkedHashMap();

    public CompoundButtonEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
