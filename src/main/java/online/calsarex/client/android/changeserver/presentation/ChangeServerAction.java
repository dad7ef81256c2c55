/*
 * Empty abstract base that the Close, Support and ChangeServer singleton actions extend.
 */
package online.calsarex.client.android.changeserver.presentation;

public abstract class ChangeServerAction {
}
