/*
 * EditText that reformats its text after every change by stripping spaces and reinserting them by
 * a grouping rule that depends on the input type. The watcher keeps the cursor after the same
 * typed character, and the isFormatting flag stops its own replace from starting another pass.
 */
package com.rennevel.cnvolunteer.ui.base.views;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 自动插入空格分组的输入框：
 * inputType 为 phone 时按手机号 3-4-4 分组，其它（银行卡号、身份证号）每4位一组。
 * getTextStr() 取去掉空格后的内容。
 */
public class ContentSpaceEditText extends AppCompatEditText {

    /**
     * True only while the watcher rewrites the text, because replace fires afterTextChanged again.
     */
    private boolean isFormatting = false;

    public ContentSpaceEditText(Context context) {
        super(context);
        init();
    }

    public ContentSpaceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ContentSpaceEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isFormatting) {
                    return;
                }
                String text = s.toString();
                String formatted = format(text.replace(" ", ""));
                // Text that is already formatted needs no rewrite, so the cursor and filters stay
                // untouched.
                if (formatted.equals(text)) {
                    return;
                }
                // 光标保持在原来的字符之后：数一下光标前有多少个非空格字符
                int selection = getSelectionEnd();
                int charsBefore = 0;
                for (int i = 0; i < selection && i < text.length(); i++) {
                    if (text.charAt(i) != ' ') {
                        charsBefore++;
                    }
                }
                int newSelection = 0;
                int counted = 0;
                // Example: phone text "138 12345" with the cursor at 9 has 8 non-space characters
                // before it; in "138 1234 5" the eighth sits at index 9, so the cursor goes to 10.
                // The walk stops right after that character, so a following space is not skipped.
                while (newSelection < formatted.length() && counted < charsBefore) {
                    if (formatted.charAt(newSelection) != ' ') {
                        counted++;
                    }
                    newSelection++;
                }
                // 数字键盘等输入过滤器会去掉空格，替换时暂时不用过滤器
                InputFilter[] filters = s.getFilters();
                isFormatting = true;
                s.setFilters(new InputFilter[0]);
                s.replace(0, s.length(), formatted);
                s.setFilters(filters);
                isFormatting = false;
                setSelection(Math.min(newSelection, getText().length()));
            }
        });
    }

    private boolean isPhone() {
        // Only the class bits are compared, so phone input with extra flags still counts as phone.
        return (getInputType() & InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_PHONE;
    }

    /**
     * 按分组插入空格
     */
    private String format(String content) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < content.length(); i++) {
            boolean space;
            if (isPhone()) {
                // 手机号：第3、7位后加空格
                space = i == 3 || i == 7;
            } else {
                // For 1234567890123456 this gives "1234 5678 9012 3456".
                space = i > 0 && i % 4 == 0;
            }
            if (space) {
                sb.append(' ');
            }
            sb.append(content.charAt(i));
        }
        return sb.toString();
    }

    /**
     * 去掉空格后的内容
     */
    public String getTextStr() {
        // Removes every space, so this returns the entered characters without grouping.
        return getText() == null ? "" : getText().toString().replace(" ", "");
    }
}
