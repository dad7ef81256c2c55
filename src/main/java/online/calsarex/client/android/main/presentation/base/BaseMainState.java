/*
 * Abstract main screen state. Each subclass implements setConnectionState and returns a
 * BaseMainState for the given connection.
 */
package online.calsarex.client.android.main.presentation.base;

public abstract class BaseMainState {

    public abstract BaseMainState setConnectionState( ConnectionState connectionState );
}
