/*
 * Replaces TextView's own text drawing with a per-line pass that spreads each wrapped line across
 * the content width, so both edges line up. onDraw reads line breaks and spacing from the view's
 * Layout and moves a baseline down the view. Every line that shouldJustify accepts goes to
 * drawJustifiedLine; the others are drawn unchanged at the left padding. drawJustifiedLine draws a
 * leading indent as one block, then places the characters one by one with an equal extra gap after
 * each.
 */
package cn.garnera.lib.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 内容两端对齐
 */
public class JustifyTextView extends TextView {

    public JustifyTextView(Context context) {
        super(context);
    }

    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Requires more than three characters; the caller then drops the two spaces it draws as the
     * indent.
     */
    private static boolean startsWithIndent(String line) {
        if (line.length() > 3 && line.charAt(0) == ' ' && line.charAt(1) == ' ') {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Leaves empty lines, the last line of the text and lines ending in a newline (paragraph ends)
     * left-aligned.
     */
    private static boolean shouldJustify(String line, int lineEnd, int textLength) {
        if(line==null || line.length()==0){
            return false;
        }
        if(lineEnd==textLength){
            return false;
        }
        if(line.charAt(line.length()-1)=='\n'){
            return false;
        }
        return  true;
    }

    private void drawJustifiedLine(Canvas canvas, String textLine, float lineWidth, int x) {
        float paddingLeft = getPaddingLeft();  String line = textLine;
        // 如果该行文字开头有缩进，先绘制缩进

        if (startsWithIndent(line)) {
            float xAdd = StaticLayout.getDesiredWidth("  ", getPaint());
            canvas.drawText("  ", paddingLeft, x, getPaint());

            paddingLeft += xAdd;

            textLine = line.substring(2);
        }
        // length is one less than the number of characters left after an ASCII indent is removed,
        // which is the number of gaps the slack is shared over.
        int length = textLine.length() - 1; int i;
        // 行首两个全角空格作为缩进整体绘制
        if (textLine.length() > 2 && textLine.charAt(0) == '\u3000' && textLine.charAt(1) == '\u3000') {
            String s = textLine.substring(0, 2); i = 2;
            float specialIndentWidth = StaticLayout.getDesiredWidth(s, getPaint());
            canvas.drawText(s, paddingLeft, x, getPaint());
            paddingLeft += specialIndentWidth;
        } else {
            i = 0;
        }
        int widthToMeasure = getMeasuredWidth();
        int paddingRight = getPaddingRight();
        // The slack is the measured width minus the natural width of the whole line, indent
        // included, so getPaddingLeft is used here rather than the shifted paddingLeft. Example:
        // width 500, padding 10 and 10, natural width 440 and 5 characters give (500-440-20)/4 =
        // 10px added after each character.
        float xSpace = (widthToMeasure - lineWidth - getPaddingLeft() - paddingRight) / length;
        for (; i < (textLine.length()); i += 1) {
            String specialText = String.valueOf(textLine.charAt(i)); float specialTextWidth = StaticLayout.getDesiredWidth(specialText, getPaint());
            canvas.drawText(specialText, paddingLeft, x, getPaint());
            paddingLeft = (paddingLeft + (specialTextWidth + xSpace));
        }
    }

    @Override
    protected void onDraw(Canvas canvas)  {
        Layout  layout = getLayout();
        if (layout == null) {
            super.onDraw(canvas); return;
        }

        // The paint is prepared by hand because super.onDraw is skipped whenever a layout exists.
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        // x holds the baseline's y coordinate. It starts at the top padding plus the text size and
        // grows by lineHeight for each line.
        int x = (int) (getPaddingTop() + getTextSize());
        String text = getText().toString();
        Paint.FontMetrics  fontMetrics = paint.getFontMetrics();
        int fontHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
        int lineHeight;
        if (layout.getLineCount() > 1) {
            // With two or more lines the real distance between baselines is used; a single line
            // estimates it from font height, the spacing multiplier and the extra spacing.
            lineHeight = layout.getLineBaseline(1) - layout.getLineBaseline(0);
        } else {
            lineHeight = (int) (fontHeight * layout.getSpacingMultiplier() + layout.getSpacingAdd());
        }
        for (int i = 0; i < layout.getLineCount(); i++) {
            int lineStart = layout.getLineStart(i);
            int lineEnd = layout.getLineEnd(i);
            int length = text.length();
            String line = text.substring(lineStart, lineEnd);
            float desiredWidth = StaticLayout.getDesiredWidth(text, lineStart, lineEnd, getPaint());
            if (shouldJustify(line, lineEnd, length)) {
                drawJustifiedLine(canvas, line, desiredWidth, x);
            } else {
                canvas.drawText(line, getPaddingLeft(), x, paint);
            }
            x += lineHeight;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }
}
