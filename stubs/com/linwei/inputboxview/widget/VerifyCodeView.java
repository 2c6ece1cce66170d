/* Stand-in for InputBoxView (com.linwei.inputboxview.widget.VerifyCodeView), not served (JitPack only): an
 * EditText for a numeric verification code drawn as one box per digit; android:maxLength sets the number of
 * boxes (6 if absent). When the last box is filled the listener gets the code. */
package com.linwei.inputboxview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import com.linwei.inputboxview.listener.OnInputDataListener;

public class VerifyCodeView extends EditText {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final int codeLength;
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private OnInputDataListener inputDataListener;

    public VerifyCodeView(Context context) {
        this(context, null);
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int length = attrs == null ? 6 : attrs.getAttributeIntValue(ANDROID_NS, "maxLength", 6);
        codeLength = length > 0 ? length : 6;
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(codeLength)});
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setCursorVisible(false);
        setLongClickable(false);
        setBackground(null);
        float density = getResources().getDisplayMetrics().density;
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        setMinHeight((int) (48 * density));
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                invalidate();
                if (inputDataListener == null) {
                    return;
                }
                if (s.length() == codeLength) {
                    inputDataListener.b(s, s.toString());
                } else {
                    inputDataListener.a(s, s.toString());
                }
            }
        });
    }

    public void setOnInputDataListener(OnInputDataListener listener) {
        this.inputDataListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // the text is drawn in the boxes instead of as one line
        float density = getResources().getDisplayMetrics().density;
        float gap = 8 * density;
        float left = getPaddingLeft();
        float top = getPaddingTop() + boxPaint.getStrokeWidth();
        float bottom = getHeight() - getPaddingBottom() - boxPaint.getStrokeWidth();
        float width = (getWidth() - getPaddingLeft() - getPaddingRight() - gap * (codeLength - 1)) / codeLength;
        textPaint.setTextSize(getTextSize());
        textPaint.setColor(getCurrentTextColor());
        CharSequence text = getText();
        int filled = text == null ? 0 : text.length();
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baseline = (top + bottom) / 2f - (fm.ascent + fm.descent) / 2f;
        for (int i = 0; i < codeLength; i++) {
            float x = left + i * (width + gap);
            box.set(x, top, x + width, bottom);
            boxPaint.setColor(i == filled && isFocused() ? getCurrentTextColor() : Color.LTGRAY);
            canvas.drawRoundRect(box, 4 * density, 4 * density, boxPaint);
            if (i < filled) {
                canvas.drawText(String.valueOf(text.charAt(i)), box.centerX(), baseline, textPaint);
            }
        }
    }
}
