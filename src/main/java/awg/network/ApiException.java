/*
 * Abstract checked base for network API failures. Its constructors that take a message run the
 * superclass constructor first, then check with zzae that the message is not empty.
 */
package awg.network;

import com.google.android.gms.common.internal.zzae;

public abstract class ApiException extends Exception {

    public ApiException() {
    }

    public ApiException(String message) {
        super(message);
        zzae.checkNotEmpty(message, "Detail message must not be empty");
    }

    public ApiException(String message, Throwable cause) {
        super(message, cause);
        zzae.checkNotEmpty(message, "Detail message must not be empty");
    }

}
