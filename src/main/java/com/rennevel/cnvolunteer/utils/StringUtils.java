/*
 * Static string helpers for validating phone numbers, ID numbers, passwords and links, masking
 * numbers for display, and colouring keyword matches in a TextView. The masking and highlight
 * methods go through getValue, so null input becomes empty text rather than an exception.
 */
package com.rennevel.cnvolunteer.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.rennevel.cnvolunteer.R;

import java.util.regex.Pattern;

/**
 * 字符串工具类
 */
public class StringUtils {

    /**
     * 身份证前17位的加权因子（ISO 7064 MOD 11-2）
     */
    public static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * 加权和除以11的余数对应的校验码
     */
    public static final String ID_CHECK_CODES = "10X98765432";

    /**
     * null 返回 ""，其余返回 toString()。Gson map numbers are Double, so 1 read from a map gives
     * "1.0".
     */
    public static String getValue(Object obj) {
        return obj == null ? "" : obj.toString();
    }

    /**
     * 大陆手机号：11位，1开头，第二位3-9
     */
    public static boolean isPhoneNO(String phone) {
        // "12812345678" fails on its second digit; the anchors reject any extra characters.
        return phone != null && Pattern.matches("^1[3-9]\\d{9}$", phone);
    }

    /**
     * 身份证号：18位（末位校验码按 ISO 7064 MOD 11-2 计算，X 不区分大小写）或15位旧号码（全数字）
     */
    public static boolean isIdcardNo(String idcard) {
        if (idcard == null) {
            return false;
        }
        if (idcard.length() == 15) {
            return Pattern.matches("^\\d{15}$", idcard);
        }
        if (!Pattern.matches("^\\d{17}[\\dXx]$", idcard)) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // charAt(i) - '0' gives each digit's value; the regex above has already made the first
            // 17 characters digits.
            sum += (idcard.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        // The remainder indexes ID_CHECK_CODES, e.g. a weighted sum of 35 gives 35 % 11 = 2, so
        // the last character must be X or x.
        return ID_CHECK_CODES.charAt(sum % 11) == Character.toUpperCase(idcard.charAt(17));
    }

    /**
     * 手机号中间4位隐藏：13812345678 → 138****5678。Shorter text is returned unchanged.
     */
    public static String getPhoneHideStr(String phone) {
        if (phone == null || phone.length() < 7) {
            return getValue(phone);
        }
        // A 7-character input keeps every character and just gains the four stars between them.
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /**
     * 身份证号只显示前3位和后4位，中间每位换成*。Text of 7 characters or fewer is returned
     * unchanged.
     */
    public static String getIdcardHideStr(String idcard) {
        if (idcard == null || idcard.length() <= 7) {
            return getValue(idcard);
        }
        StringBuilder builder = new StringBuilder(idcard.substring(0, 3));
        // One star per hidden character, so an 18-character ID shows 3 characters, 11 stars and
        // the last 4.
        for (int i = 3; i < idcard.length() - 4; i++) {
            builder.append('*');
        }
        return builder.append(idcard.substring(idcard.length() - 4)).toString();
    }

    /**
     * 取最后4位（如银行卡尾号），不足4位时原样返回
     */
    public static String getValueAfter4(String value) {
        if (value == null || value.length() <= 4) {
            return getValue(value);
        }
        return value.substring(value.length() - 4);
    }

    /**
     * 密码规则：6-20位字母和数字组合（只含字母和数字，且两者都有），与修改密码页的提示一致
     */
    public static boolean isPassword(String pw) {
        // The lookaheads require at least one digit and one letter: "abc123" passes, "abcdef" and
        // "abc_123" fail.
        return pw != null && Pattern.matches("^(?=.*\\d)(?=.*[A-Za-z])[A-Za-z\\d]{6,20}$", pw);
    }

    /**
     * 是否为 http/https 链接
     */
    public static boolean isUrl(String url) {
        // Input is trimmed and the scheme matched case-insensitively; anything after :// must be
        // one or more non-space characters.
        return url != null && Pattern.matches("^(?i)https?://\\S+$", url.trim());
    }

    /**
     * 将text中与key相同的部分高亮显示（不区分大小写，所有匹配处）
     */
    public static void setTextHighLight(TextView textView, String key, String text) {
        SpannableString spannable = new SpannableString(getValue(text));
        if (key != null && key.length() > 0) {
            int color = ContextCompat.getColor(textView.getContext(), R.color.c_FF5050);
            String lowerText = spannable.toString().toLowerCase();
            String lowerKey = key.toLowerCase();
            // Matching runs on lowercased copies and the offsets are used on the original text;
            // each search restarts after the previous match, so key "aa" in "aaa" colours only 0
            // to 2.
            int index = lowerText.indexOf(lowerKey);
            while (index >= 0) {
                spannable.setSpan(new ForegroundColorSpan(color), index, index + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                index = lowerText.indexOf(lowerKey, index + key.length());
            }
        }
        textView.setText(spannable);
    }
}
