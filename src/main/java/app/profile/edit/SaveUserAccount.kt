/*
 * Banner event that carries the user account data to save.
 */
package app.profile.edit

data class SaveUserAccount(val data: UserAccountData) : BannerKind()
