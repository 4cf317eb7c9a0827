/*
 * Re-flows a TextView's text at measure time: the raw text is wrapped greedily, one code point at
 * a time, against the available width, and the wrapped copy is set as the view's text. The raw
 * text and the width used are remembered, so the wrapping reruns only when the text is changed
 * from outside or the width changes. The view's own setText call is recognised on the next measure
 * because its text equals the stored split text.
 */
package com.ts.tuishan.widget;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that breaks its text itself, character by character, so every line is filled to the
 * available width (TextView's own breaking leaves ragged lines with mixed Chinese, Latin and
 * punctuation). Explicit line breaks in the text are kept.
 */
public class AutoSplitTextView extends AppCompatTextView {

    /**
     * Text as set from outside, before any breaks were added.
     */
    private CharSequence mRawText;
    /**
     * Text this view last set, used to tell its own setText from a caller's.
     */
    private CharSequence mSplitText;
    /**
     * Width the split was made for; -1 forces a new split.
     */
    private int mSplitWidth = -1;

    public AutoSplitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        CharSequence current = getText();
        if (mSplitText == null || !TextUtils.equals(current, mSplitText)) {
            // New text was set from outside: split it again.
            mRawText = current;
            mSplitWidth = -1;
        }
        // Compound padding includes any left/right drawables and their padding, so lines are
        // fitted to the text area only.
        int width = MeasureSpec.getSize(widthMeasureSpec) - getCompoundPaddingLeft() - getCompoundPaddingRight();
        // An UNSPECIFIED width gives no limit to wrap against, so the text is left as it is in
        // that pass.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED && width > 0
                && width != mSplitWidth && !TextUtils.isEmpty(mRawText)) {
            String split = autoSplitText(mRawText.toString(), getPaint(), width);
            mSplitWidth = width;
            mSplitText = split;
            // Skipping an unchanged setText avoids another layout request and a measure loop.
            if (!TextUtils.equals(split, current)) {
                setText(split);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private static String autoSplitText(String rawText, Paint paint, float width) {
        // The limit -1 keeps trailing empty strings, so "a\n\n" still ends with two line breaks.
        String[] rawLines = rawText.replaceAll("\r", "").split("\n", -1);
        StringBuilder sbNewText = new StringBuilder();
        for (int n = 0; n < rawLines.length; n++) {
            String line = rawLines[n];
            // Lines that already fit are copied whole, without measuring each character.
            if (paint.measureText(line) <= width) {
                sbNewText.append(line);
            } else {
                float lineWidth = 0;
                int i = 0;
                while (i < line.length()) {
                    // One code point at a time, so surrogate pairs are never split.
                    int end = line.offsetByCodePoints(i, 1);
                    String ch = line.substring(i, end);
                    float chWidth = paint.measureText(ch);
                    // The lineWidth > 0 test puts at least one character on each line, even one
                    // wider than width. Example: width 100 and characters 30 wide each: three fit
                    // (90), the fourth would make 120, so a break goes before it.
                    if (lineWidth + chWidth > width && lineWidth > 0) {
                        sbNewText.append('\n');
                        lineWidth = 0;
                    }
                    sbNewText.append(ch);
                    lineWidth += chWidth;
                    i = end;
                }
            }
            if (n < rawLines.length - 1) {
                sbNewText.append('\n');
            }
        }
        return sbNewText.toString();
    }
}
