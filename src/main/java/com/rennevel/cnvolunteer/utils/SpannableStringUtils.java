/*
 * Builds styled text segment by segment. Builder keeps one pending segment with its colour, bold
 * and click settings, and each append or create flushes it through setSpan into mBuilder before
 * taking the next text. Styles are reset after every flush, so a setting never carries into the
 * next segment. Call create last; it returns the same mBuilder object the Builder appends to.
 */
package com.rennevel.cnvolunteer.utils;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

/**
 * 富文本拼接工具类
 * 用法：getBuilder("a").setForegroundColor(c).append("b").setBold().create()
 * Each style call applies to the text given last (to getBuilder or to the latest append).
 */
public class SpannableStringUtils {

    public static Builder getBuilder(CharSequence text) {
        return new Builder(text);
    }

    public static class Builder {
        /**
         * Sentinel meaning no colour was set; a real colour equal to this value is likewise left
         * unstyled.
         */
        public static final int NO_COLOR = 0x12000000;

        public CharSequence text;
        public int foregroundColor = NO_COLOR;
        public boolean isBold;
        public ClickableSpan clickSpan;
        public SpannableStringBuilder mBuilder = new SpannableStringBuilder();

        public Builder(CharSequence text) {
            this.text = text;
        }

        /**
         * 设置前景色
         */
        public Builder setForegroundColor(int color) {
            this.foregroundColor = color;
            return this;
        }

        /**
         * 设置粗体
         */
        public Builder setBold() {
            this.isBold = true;
            return this;
        }

        /**
         * 设置点击事件。The TextView needs LinkMovementMethod for the click to fire.
         */
        public Builder setClickSpan(ClickableSpan clickSpan) {
            this.clickSpan = clickSpan;
            return this;
        }

        /**
         * 追加一段文字，之后的样式作用于这段文字
         */
        public Builder append(CharSequence text) {
            setSpan();
            this.text = text;
            return this;
        }

        public SpannableStringBuilder create() {
            setSpan();
            return mBuilder;
        }

        /**
         * Appends the pending text with its styles, then clears the styles for the next segment.
         */
        public void setSpan() {
            if (text == null) {
                return;
            }
            // start and end bracket only the newly appended text, e.g. after "ab" appending "cde"
            // gives 2 to 5, so styles never spread onto earlier segments.
            int start = mBuilder.length();
            mBuilder.append(text);
            int end = mBuilder.length();
            if (foregroundColor != NO_COLOR) {
                // EXCLUSIVE_EXCLUSIVE keeps the span from growing over text appended right after
                // it.
                mBuilder.setSpan(new ForegroundColorSpan(foregroundColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (isBold) {
                mBuilder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (clickSpan != null) {
                mBuilder.setSpan(clickSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // With text cleared, a second create adds nothing more.
            text = null;
            foregroundColor = NO_COLOR;
            isBold = false;
            clickSpan = null;
        }
    }
}
