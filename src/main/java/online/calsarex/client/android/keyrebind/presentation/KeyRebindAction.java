/*
 * Empty base type extended by the Close, OpenKeyBot and Rebind actions.
 */
package online.calsarex.client.android.keyrebind.presentation;

public abstract class KeyRebindAction {
}
