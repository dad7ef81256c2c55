/*
 * Final class with no members, so it neither stores state nor performs work.
 */
package online.calsarex.client.android.profile.domain;

public final class GetReferralProgramUseCase
{
}
