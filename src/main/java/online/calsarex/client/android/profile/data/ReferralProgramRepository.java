/*
 * Final class with no members; it holds no state and defines no methods.
 */
package online.calsarex.client.android.profile.data;

public final class ReferralProgramRepository
{
}
