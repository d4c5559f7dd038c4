/*
 * Immutable success flag; isFailure is always the negation of isSuccess, so callers may test
 * either.
 */
package jp.telnodor.floatingspkeyad.billing.util;

/**
 * Outcome of a billing call.
 */
public class PurchaseResult {

    private final boolean success;

    public PurchaseResult(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isFailure() {
        return !success;
    }
}
