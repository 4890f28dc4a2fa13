/*
 * Unchecked exception that only carries a message, passed straight to RuntimeException.
 */
package com.brarevex.wg.utils.sigcap;

public class NoSignatureException extends RuntimeException {
    public NoSignatureException(String s) {
        super(s);
    }
}
