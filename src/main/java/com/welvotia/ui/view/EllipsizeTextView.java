/*
 * A text view that, when its laid-out text needs more lines than maxLines or more height than it
 * has, rewrites the text as the visible part plus an ellipsis plus the last suffixLength
 * characters of the full text. onMeasure first restores originalText, lets the superclass measure
 * it, and then calls ellipsizeLayout, which uses getVisibleLineCount and getTrimCount to choose
 * the cut. getTrimCount steps back by code points and, through getSpanRanges and findRange, never
 * keeps only part of a CharacterStyle span. The saveOriginalText flag keeps originalText holding
 * the full text while the view shows the shortened one.
 */
package com.welvotia.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.welvotia.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EllipsizeTextView extends AppCompatTextView {
    private static final String DEFAULT_ELLIPSIS = "...";

    /**
     * While true, setText stores its argument as originalText; ellipsizeLayout clears it around
     * its own setText and append calls.
     */
    public boolean saveOriginalText = true;

    /**
     * Mirrors the last value passed to setMaxLines; 0 turns off the line check in
     * isLineCountExceeded.
     */
    public int maxLines;
    public CharSequence originalText;
    /**
     * Set in onMeasure from the width spec; while true, setText requests a new layout.
     */
    public boolean exactWidth;

    /**
     * Counted from the end of originalText, these characters are kept after the ellipsis.
     */
    public int suffixLength;//自定义后缀字符的长度
    public CharSequence ellipsisText;//自定义后缀

    public EllipsizeTextView(Context context) {
        this(context, null);
    }

    public EllipsizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Field initializers run after super(), so setText calls made by the superclass
        // constructor see saveOriginalText as false; the initial text is taken here instead.
        originalText = getText();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EllipsizeTextView);
        // Reads the styleable's attributes by index: the suffix length, defaulting to 0, then the
        // ellipsis text.
        suffixLength = typedArray.getInt(0, 0);
        ellipsisText = typedArray.getText(1);
        if (ellipsisText == null) {
            ellipsisText = DEFAULT_ELLIPSIS;
        }
        typedArray.recycle();
    }

    /**
     * 自定义后缀字符的处理方法
     */
    public final void ellipsizeLayout(Layout layout) {
        // Requires suffixLength between 0 and the text length; with 0 the end text is empty.
        CharSequence endText = originalText.subSequence((originalText.length() - suffixLength), originalText.length());
        final int availableWidth = layout.getWidth() - getPaddingLeft() - getPaddingRight();
        // Index of the last line that fits, clamped to 0 when no line fits fully.
        int lineIndex = Math.max(1, getVisibleLineCount(layout)) - 1;
        int lineWidth = (int) layout.getLineWidth(lineIndex);
        // Layout offsets index originalText directly because onMeasure set that text before this
        // layout was built.
        int lineEndOffset = layout.getLineEnd(lineIndex);
        // The + 1 makes up for the fractions dropped when the two float widths are cast to int.
        int suffixWidth = (int) (Layout.getDesiredWidth(ellipsisText, getPaint()) + Layout.getDesiredWidth(endText, getPaint())) + 1;
        //这里之所以设置为false，是因为setText(CharSequence text, BufferType type)也有此种处理逻辑，而且supper的两个方法setText(CharSequence text)和setText(CharSequence text, BufferType type)
        //第一个也调用了第二个，避免重复处理，这里将其设置为false
        saveOriginalText = false;
        // Example: 300 px available, a 280 px line and a 40 px suffix give 20 px of overflow, so
        // getTrimCount drops trailing characters until at least 20 px are freed.
        if (lineWidth + suffixWidth > availableWidth) {
            CharSequence subNewText = originalText.subSequence(0, lineEndOffset);
            int trimCount = getTrimCount((lineWidth + suffixWidth) - availableWidth, subNewText);
            setText(originalText.subSequence(0, lineEndOffset - trimCount));
            append(ellipsisText);
            append(endText);
        } else {
            setText(originalText.subSequence(0, lineEndOffset));
            append(ellipsisText);
            append(endText);
        }
        // Restored so that later outside setText calls update originalText again.
        saveOriginalText = true;
    }


    /**
     * Returns the first range holding pos, end exclusive, or null when there is none.
     */
    public final Range<Integer> findRange(List<Range<Integer>> ranges, int pos) {
        if (ranges == null || ranges.isEmpty()) {
            return null;
        }
        for (Range<Integer> range : ranges) {
            if (range.contains(pos)) {
                return range;
            }
        }
        return null;
    }

    //还原后的原始文本末尾处如果有span化文字，要避免将span截成两半
    public final List<Range<Integer>> getSpanRanges(CharSequence text) {
        SpannableStringBuilder spanText = SpannableStringBuilder.valueOf(text);
        int lenth = spanText.length();
        CharacterStyle[] spans = spanText.getSpans(0, lenth, CharacterStyle.class);
        if (spans == null || spans.length == 0) {
            return Collections.emptyList();
        }
        List<Range<Integer>> ranges = new ArrayList<>();
        for (CharacterStyle span : spans) {
            int start = spanText.getSpanStart(span);
            int end = spanText.getSpanEnd(span);
            Range<Integer> range = new Range<>(start, end);
            ranges.add(range);
        }
        return ranges;
    }

    public final int getVisibleLineCount(Layout layout) {
        // Example: a content height of 100 and line bottoms of 40, 80 and 120 return 2, the count
        // of lines that fit whole.
        int offset = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < layout.getLineCount(); ++i) {
            if (offset < layout.getLineBottom(i)) {
                return i;
            }
        }
        return layout.getLineCount();
    }

    /**
     * Counts the chars to remove from the end of text so that the removed tail is at least
     * trimWidthPx wide.
     */
    public final int getTrimCount(int trimWidthPx, CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        List<Range<Integer>> ranges = getSpanRanges(text);
        CharSequence originalText = text;
        String changedText;
        changedText = originalText.toString();
        int trimWidth = 0;
        int length = originalText.length();
        int codePointCount = changedText.codePointCount(0, length);
        // Each pass moves the cut back one code point and measures the tail from the cut, so
        // surrogate pairs are never split.
        while (codePointCount > 0 && trimWidthPx > trimWidth) {
            --codePointCount;
            int offset = changedText.offsetByCodePoints(0, codePointCount);
            Range<Integer> range = findRange(ranges, offset);
            // A cut that lands inside a span jumps to the span's start, which drops the whole
            // span.
            if (range != null) {
                offset = range.getLower();
                codePointCount = changedText.codePointCount(0, offset);
            }
            trimWidth = (int) Layout.getDesiredWidth(originalText.subSequence(offset, originalText.length()), getPaint());
        }
        // Converts the code-point cut back to a char count; the result is 0 when nothing needed
        // trimming.
        return (text.length() - changedText.offsetByCodePoints(0, codePointCount));
    }

    public final boolean isLineCountExceeded(Layout layout) {
        // A maxLines of 0, the default, never counts as exceeded.
        return layout.getLineCount() > maxLines && maxLines > 0;
    }

    public final boolean isHeightExceeded(Layout layout) {
        return layout.getHeight() > getMeasuredHeight() - getPaddingBottom() - getPaddingTop();
    }

    /**
     * 设置自定义后缀
     *
     * @param ellipsisText 自定义后缀字符
     * @param suffixLength 自定义后缀字符的长度
     */
    public void setEllipsis(CharSequence ellipsisText, int suffixLength) {
        this.ellipsisText = ellipsisText;
        this.suffixLength = suffixLength;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each pass starts from the full text; saveOriginalText is true here, so this only
        // re-stores the same value.
        setText(originalText);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        try {
            // Taken after the superclass measure and used by setText on later calls.
            exactWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY;
            Layout layout = getLayout();
            if (null != layout && (isLineCountExceeded(layout) || isHeightExceeded(layout))) {
                ellipsizeLayout(layout);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setMaxLines(int maxLines) {
        // Only changed values reach the superclass.
        if (this.maxLines != maxLines) {
            super.setMaxLines(maxLines);
            this.maxLines = maxLines;
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (saveOriginalText) {
            originalText = text;
        }
        super.setText(text, type);
        if (exactWidth) {
            requestLayout();
        }
    }

    /**
     * Half-open range [lower, upper); the constructor rejects a lower bound greater than the upper
     * one.
     */
    public static final class Range<T extends Comparable<? super T>> {
        public final T lower;
        public final T upper;

        public Range(T lower, T upper) {
            this.lower = lower;
            this.upper = upper;
            if (lower.compareTo(upper) > 0) {
                throw new IllegalArgumentException(
                        "lower must be less than or equal to upper");
            }
        }

        public boolean contains(T value) {
            return value.compareTo(lower) >= 0 && value.compareTo(upper) < 0;
        }

        public T getLower() {
            return lower;
        }
    }
}
