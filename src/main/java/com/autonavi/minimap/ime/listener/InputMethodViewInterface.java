package com.autonavi.minimap.ime.listener;

import com.autonavi.minimap.ime.model.TaImeWritingPath;

/**
 * Input-method view: receives the strokes written on the handwriting board.
 */
public interface InputMethodViewInterface {

    void onWritingOut(TaImeWritingPath taImeWritingPath);
}
