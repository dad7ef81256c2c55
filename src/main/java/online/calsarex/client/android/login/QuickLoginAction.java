/*
 * Empty base type for the quick-login actions defined alongside it.
 */
package online.calsarex.client.android.login;

public abstract class QuickLoginAction {
}
