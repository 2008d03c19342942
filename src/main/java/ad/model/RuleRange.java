/*
 * One rule pairing a list of error codes with a pause length, kept in plain minutes with no
 * conversion.
 */
package ad.model;

import java.util.List;

/**
 * 一条规则: 出现其中的错误码时暂停投放若干分钟
 */
public class RuleRange {
    public List<Integer> errorCodes;
    public int blockMinutes;

    public List<Integer> getErrorCodes() {
        return errorCodes;
    }

    public int getBlockMinutes() {
        return blockMinutes;
    }
}
