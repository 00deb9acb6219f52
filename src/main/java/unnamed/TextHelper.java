/*
 * Static text helpers for money, counts, input checks, the clipboard and SMS code extraction.
 * Money values arrive in cents: centsToYuan divides by 100, formatMoneySpan formats the result
 * with two decimals behind the currency string, and highlightCurrency shrinks the currency
 * characters with spans. Validators test strings against patterns or length rules. splitPipe and
 * joinPipe convert between lists and '|'-separated text.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.SuperscriptSpan;

import com.quatavik.phone.android.BaseApplication;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextHelper {

    private static final String TAG = TextHelper.class.getSimpleName();

    /**
     * 格式化输出  个数
     *
     * @param count  个数
     */
    public static SpannableString formatCountSpan(Integer count) {
        // A null count gives an empty span. Otherwise only the last character of count plus the
        // resource suffix is shrunk to half size and raised as superscript.
        if (null == count) return new SpannableString("");
        String content = count + ViewUtils.getString4(2131099694);
        SpannableString ss = new SpannableString(content);
        ss.setSpan(new RelativeSizeSpan(0.5f), ss.length() - 1, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new SuperscriptSpan(), ss.length() - 1, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * 格式化输出 计量单位
     *
     * @param money  分为单位
     */
    public static SpannableString formatMoneySpan(Long money) {
        if (null == money) money = 0L;
        // intValue() keeps only the low 32 bits, so amounts above Integer.MAX_VALUE cents wrap
        // around.
        return formatMoneySpan(money.intValue());
    }

    /**
     * 缩小 货币符号
     *
     * @param str      传入值
     */
    public static SpannableString highlightCurrencySymbol(String str, float fontSize) {
        String UNIT = ViewUtils.getString4(2131100175);
        SpannableString ss = new SpannableString(str);
        for (int i = 0; i < str.length(); i++) {
            // Each character equal to the first character of the currency string is shrunk to 20%;
            // all other characters keep their size.
            if (UNIT.toCharArray()[0] == str.charAt(i))
                ss.setSpan(new RelativeSizeSpan(0.2f), i, i + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }
    /**
     * 格式化输出
     *
     * @param first  文本
     * @param second 文本
     */
    public static SpannableString formatHighlightedPair(String first, String second) {
        String displayed = first + second;
        SpannableString ss = new SpannableString(displayed);
        // Only the first part is enlarged to double size, colored and bolded. For example, with
        // "12" and "km" the spans cover indices 0 to 2.
        ss.setSpan(new RelativeSizeSpan(2f), 0, first.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(ViewUtils.getColor2(2131230778)), 0, first.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new StyleSpan(Typeface.BOLD), 0, first.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * 格式化输出 计量单位
     *
     * @param origMoney  原始价格  分为单位
     */
    public static SpannableString formatMoneySpan(Integer origMoney) {
        // Example: 123456 cents becomes 1234.56, formatted as 1,234.56 in an English locale,
        // behind the currency string. A null amount formats as 0.00.
        double price = centsToYuan(origMoney);
        String formatted = new DecimalFormat("#,##0.00").format(price);
        return highlightCurrency(ViewUtils.getString4(2131100175) + formatted);
    }

    /**
     * 货币符号缩小
     *
     * @param str      传入值
     */
    public static SpannableString highlightCurrency(String str) {
        String UNIT = ViewUtils.getString4(2131100175);
        SpannableString ss = new SpannableString(str);
        for (int i = 0; i < str.length(); i++) {
            // Two separate checks half-size the resource currency character and one more fixed
            // currency character.
            if (UNIT.toCharArray()[0] == str.charAt(i))
                ss.setSpan(new RelativeSizeSpan(0.5f), i, i + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // 需要支持的货币符号写在下面
            if ("\uffe5".toCharArray()[0] == str.charAt(i))
                ss.setSpan(new RelativeSizeSpan(0.5f), i, i + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    /**
     * 格式输出 带货币符号的整数
     *
     * @param origInteger  int
     */
    public static SpannableString formatIntegerSpan(Integer origInteger) {
        // Null becomes 0. The number is appended with no grouping or decimals, so 1500 stays
        // "1500" after the currency string.
        if (origInteger == null) origInteger = 0;
        String UNIT = ViewUtils.getString4(2131100175);
        return highlightCurrency(UNIT + origInteger);
    }

    /**
     * 分转换元
     *
     * @param cents   单位  分
     */
    public static double centsToYuan(Integer cents) {
        // Example: 250 cents gives 2.5, and null gives 0.0.
        return cents == null ? 0.0 : cents / 100.0;
    }

    /**
     * 数字转换中文数字
     *
     * @param number   int
     */
    public static String toChineseNumber(Integer number) {
        if (null == number) { number = 0; }
        // Only 1 to 9 index CHINESE_DIGITS, at number - 1. Zero, negatives and 10 or more come
        // back as decimal digits; for example, 12 stays "12".
        return number > 0 && number < 10 ? CHINESE_DIGITS[number - 1] : number.toString();
    }

    private static final String[] CHINESE_DIGITS = {"\u4e00", "\u4e8c", "\u4e09", "\u56db", "\u4e94", "\u516d", "\u4e03", "\u516b", "\u4e5d"};

    /**
     * 初始密码 格式
     *
     * @param text  String
     */
    public static boolean isValidPassword(String text) {
        // Accepts 5 to 30 characters containing no plain space; tabs and other whitespace still
        // pass.
        return !TextUtils.isEmpty(text)
                && !text.contains(" ")
                && text.length() >= 5
                && text.length() <= 30;
    }

    /**
     * 添加 复制板
     *
     * @param text   String
     */
    public static void copyToClipboard(String text) {
        Context context = BaseApplication.getInstance();
        // "rentapp" is only the clip's label; the clipboard holds text.
        ClipData clip = ClipData.newPlainText("rentapp", text);
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(clip);
    }

    /**
     * 是否非空
     *
     * @param text   String
     */
    public static boolean hasText(String text) {
        return !TextUtils.isEmpty(text);
    }

    /**
     * 是否非空
     *
     * @param text   String
     */
    public static boolean isNotEmpty(String text) {
        return !TextUtils.isEmpty(text);
    }

    /**
     * 是否是正确邮箱格式
     *
     * @param email  String
     */
    public static boolean isEmail(String email) {
        // Only requires an "@" somewhere, so "a@" passes; isEmailOrDigits applies a full email
        // pattern instead.
        return !TextUtils.isEmpty(email) && email.contains("@");
    }

    /**
     * 是否是正确手机号码 段
     *
     * @param tel   String
     */
    public static boolean isPhoneNumber(String tel) {
        // Accepts eleven digits that start with 1 followed by 3, 4, 5, 7 or 8. A null tel throws
        // from matcher.
        Pattern p = Pattern.compile("^1[34578]\\d{9}$");
        return p.matcher(tel).matches();
    }

    /**
     * The integer part has no leading zeros and is followed by up to two decimals: "0.5" and
     * "12.34" pass, while "01", "1." and "1.234" fail.
     */
    private static final String PATTERN_AMOUNT = "^(([1-9]\\d*)|0)((\\.\\d{1,2})?)$";
    /**
     * 是否是正确金额格式
     *
     * @param amount   String
     */
    public static boolean isAmount(String amount) {
        return !TextUtils.isEmpty(amount) && Pattern.compile(PATTERN_AMOUNT).matcher(amount).matches();
    }

    /**
     * 是否是正确银行卡号格式
     *
     * @param bankcard   String
     */
    public static boolean isBankCard(String bankcard) {
        // matches() requires the whole string to be 13 to 19 digits; a null bankcard throws.
        return Pattern.compile("^\\d{13,19}").matcher(bankcard).matches();
    }

    /**
     * 银行卡号中间打码
     *
     * @param bankcard   String
     */
    public static String maskBankCard(String bankcard) {
        if (TextUtils.isEmpty(bankcard)) return "";
        StringBuilder sb = new StringBuilder(bankcard);
        // Characters 4 to 15 become twelve asterisks. replace clamps the end to the length, so
        // "12345678" becomes "1234************". Input shorter than 4 characters throws.
        sb.replace(4, 16, "************");
        return sb.toString();
    }

    /**
     * 元转换为分
     *
     * @param amount   String
     */
    public static String toCents(String amount) {
        if (TextUtils.isEmpty(amount)) return "0";
        // Works on the text only: "12" gives "1200", "12.3" gives "1230" and "12.34" gives "1234".
        // Leading zeros stay, so "0.5" gives "050". Three or more decimals, such as "1.234", come
        // back unchanged with the dot.
        if (amount.indexOf(".") == -1) {
            // 0 decimal place
            amount += "00";
        } else if (amount.indexOf(".") == amount.length() - 3) {
            // 2 decimal places
            amount = amount.replace(".", "");
        } else if (amount.indexOf(".") == amount.length() - 2) {
            // 1 decimal place
            amount = amount.replace(".", "") + "0";
        }
        return amount;
    }

    /**
     * 判断是否是“email或者数字”，空值视为通过
     */
    public static boolean isEmailOrDigits(String str) {
        // Null or empty input counts as valid. Otherwise the string passes if it matches either an
        // email with a dotted domain or ASCII digits only.
        if(!TextUtils.isEmpty(str)) {
            Pattern p1 = Pattern.compile("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$");
            Pattern p2 = Pattern.compile("^[0-9]*$");
            Matcher m1 = p1.matcher(str);
            Matcher m2 = p2.matcher(str);
            return
                    m1.matches() || m2.matches() ? true : false;
        } else return true;

    }

    /**
     * 提取短信中的验证码
     */
    public static String extractSmsCode(Bundle bundle) {
        // Expects the "pdus" extra of an SMS broadcast; a bundle without that extra throws at
        // pdus.length.
        Object[] pdus = (Object[]) bundle.get("pdus");
        SmsMessage[] msgs = new SmsMessage[pdus.length];

        for (int i = 0; i < pdus.length; i++) {
            byte[] pdu = (byte[]) pdus[i];
            msgs[i] = SmsMessage.createFromPdu(pdu);
        }
        for (SmsMessage msg : msgs) {
            String displayText1 = msg.getDisplayOriginatingAddress();
            Logger.debug(TAG, displayText1);
            String displayText2 = msg.getDisplayMessageBody();
            if (!TextUtils.isEmpty(displayText2)) {
                // Returns the first standalone run of exactly four letters or digits, searching
                // messages in order. For example, in "PIN 4821" the three-letter "PIN" is skipped
                // and "4821" is returned. Returns null when no message has such a run.
                Pattern pattern = Pattern.compile("(?<![a-z0-9A-Z])[a-z0-9A-Z]{4}(?![a-z0-9A-Z])");
                Matcher matcher = pattern.matcher(displayText2);
                if (matcher.find()) return matcher.group();
            }
        }
        return null;
    }

    /**
     * 小数转换百分比
     */
    public static String formatPercent(Float percent) {
        // Multiplies by 100 and keeps at most three integer digits and two decimals, so 0.1234f
        // prints as 12.34% in an English locale; a null percent throws.
        NumberFormat fmt = NumberFormat.getPercentInstance();
        fmt.setMaximumIntegerDigits(3);
        fmt.setMaximumFractionDigits(2);
        return fmt.format(percent);
    }

    /**
     * 格式化签名金额
     */
    public static String formatSignedMoney(Integer money) {
        double priceFee = centsToYuan(money);
        String formatted = new DecimalFormat("#,##0.00").format(priceFee);
        // Zero and positive amounts get a leading plus, and negatives keep DecimalFormat's minus,
        // so -150 gives "-1.50". money must be non-null because the comparison unboxes it.
        return money >= 0 ? "+" + formatted : formatted;
    }

    /**
     * 是否是四位验证码格式
     */
    public static boolean isVerifyCode(String text) {
        if (!TextUtils.isEmpty(text)) {
            // The whole string must be exactly four letters or digits, the shape extractSmsCode
            // searches for.
            return Pattern.compile("[a-z0-9A-Z]{4}").matcher(text).matches();
        }
        return false;
    }

    /**
     * 身份证号格式: 15 digits, or 17 digits and a check character that matches the GB 11643
     * weighted sum of the first 17.
     */
    public static boolean isValidIdCard(String idCard) {
        if (idCard == null) return false;
        // A 15-digit number passes with no checksum.
        if (idCard.matches("\\d{15}")) return true;
        if (!idCard.matches("\\d{17}[0-9Xx]")) return false;
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // The weighted sum mod 11 indexes "10X98765432", so a remainder of 2 requires a final
            // X; a lowercase x is accepted through toUpperCase.
            sum += (idCard.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(idCard.charAt(17));
    }

    /**
     * 将字符串按"|"分割
     */
    public static List<String> splitPipe(String format) {
        // Null or empty input returns null, not an empty list.
        if (!TextUtils.isEmpty(format)) {
            // The pipe is escaped because split takes a regex. Trailing empty items are dropped,
            // and Arrays.asList returns a fixed-size list.
            String[] idArray = format.split("\\|");
            return Arrays.asList(idArray);
        }
        return null;
    }

    /**
     * 格式化日期
     */
    public static String formatDate(Long time) {
        //创建一个格式化日期对象
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        //格式化日期对象
        return dateFormat.format(new Date(time));
    }

    /**
     * url编码
     */
    public static String urlEncode(String str) {
        try {
            // If encoding fails, the original string is returned unencoded.
            str = URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * 将数组进行"|"分割拼接
     */
    public static String joinPipe(List<String> datas) {
        String rs = "";
        // An empty list gives "". Otherwise the items are joined and the trailing pipe is removed,
        // so [a, b] gives "a|b". A null list throws.
        if (datas.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (String id : datas) {
                sb.append(id).append("|");
            }
            sb.deleteCharAt(sb.length() - 1);
            rs = sb.toString();
        }
        return rs;
    }
}
