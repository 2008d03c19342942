package ads.util;

/**
 * 隐藏字符串的解码入口: 字符串保持隐藏, 原样返回
 */
public class StringDecoder {

    public static String decode(String value) {
        return value;
    }
}
