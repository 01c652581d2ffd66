// Stand-in for com.tencent.tccsync.PinYinMatch (outside code: the native pinyin library the
// contact lists sort A-Z by): the pinyin of a name through the platform's ICU transliterator.
package com.tencent.tccsync;

import android.icu.text.Transliterator;

import java.util.concurrent.atomic.AtomicReference;

public final class PinYinMatch {

    private static Transliterator sHanToLatin;

    private PinYinMatch() {
    }

    /**
     * Puts the name's pinyin, without tones or spaces, into out ("张三" gives "zhangsan"; latin
     * letters stay as they are); a null name gives "".
     */
    public static synchronized void getPinyin(String name, AtomicReference<String> out) {
        if (name == null) {
            out.set("");
            return;
        }
        if (sHanToLatin == null) {
            sHanToLatin = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        out.set(sHanToLatin.transliterate(name).replace(" ", ""));
    }
}
