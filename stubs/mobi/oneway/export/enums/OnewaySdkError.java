// Stand-in for the Oneway ad SDK (not served by any registry): SDK errors.
package mobi.oneway.export.enums;

public enum OnewaySdkError {
    NOT_INITIALIZED,
    INVALID_ARGUMENT,
    SHOW_ERROR
}
