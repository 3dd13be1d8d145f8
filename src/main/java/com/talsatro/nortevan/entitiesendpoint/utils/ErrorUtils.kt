/*
 * Turns failures into messages for the user. getCode pulls a string code out of the two API
 * exception types it recognises, and API_ERRORS maps such codes to string resource ids. A lookup
 * with a null code or a code not in the map finds nothing, so callers need their own fallback
 * text.
 */
package com.talsatro.nortevan.entitiesendpoint.utils

import com.talsatro.nortevan.api.RetrofitNorteVanApi
import com.nortevan.perfectgymgo2.babelgroup.R
import failures.ApiFailure
import java.util.LinkedHashMap
import app.wiring.AppProviders

/**
 * Only the two API exception types carry a code. Any other Throwable yields null, so generic
 * errors have nothing to look up.
 */
fun Throwable.getCode(): String? = when (this) {
    is RetrofitNorteVanApi.PGApiException -> this.code
    is ApiFailure -> this.code
    else -> null
}

const val ACCOUNT_NOT_FOUND = "AccountNotFound"
/**
 * This code has no entry in API_ERRORS, so looking it up there returns null.
 */
const val PRODUCT_VALIDATION_ERROR = "UserDoesntHaveProductToBookTraining"

/**
 * Keys are exact, case-sensitive code strings. Two codes can share one message:
 * RemoteAccountAlreadyExists reuses the AccountAlreadyExists resource. Numeric codes such as 429
 * are stored as strings, so they must be looked up as "429" and not as an Int. If a key were
 * listed twice, mutableMapOf would keep the later value. The map is built mutable but exposed as a
 * read-only Map, so it cannot be changed through this type.
 */
val API_ERRORS: Map<String, Int> = mutableMapOf(
    "AccountAlreadyExists" to R.string.api_error_account_already_exists,
    ACCOUNT_NOT_FOUND to R.string.api_error_account_not_found,
    "ActiveGoalExists" to R.string.api_error_active_goal_exists,
    "AuthMethodNotSupported" to R.string.api_error_auth_method_not_supported,
    "ClassNotFound" to R.string.api_error_class_not_found,
    "ClubGameJoinClosed" to R.string.api_error_club_game_join_closed,
    "EmailAlreadyConfirmed" to R.string.api_error_email_already_confirmed,
    "EmailAlreadyExists" to R.string.api_error_email_already_exists,
    "EmailValidationFailed" to R.string.api_error_email_validation_failed,
    "EventCanNotBeJoined" to R.string.api_error_event_can_not_be_joined,
    "FacebookAccountWithNoPassword" to R.string.api_error_facebook_account_with_no_password,
    "FirstNameValidationFailed" to R.string.api_error_first_name_validation_failed,
    "InternalTrackingService" to R.string.api_error_internal_tracking_service,
    "InvalidActivityTypeAndGoalMapping" to R.string.api_error_invalid_activity_type_and_goal_mapping,
    "InvalidCompany" to R.string.api_error_invalid_company,
    "InvalidImageFormat" to R.string.api_error_invalid_image_format,
    "InvalidLoginOrPassword" to R.string.api_error_invalid_login_or_password,
    "InvalidOAuth1Parameters" to R.string.api_error_invalid_oauth1_parameters,
    "InvalidOAuth2Parameters" to R.string.api_error_invalid_oauth2_parameters,
    "InvalidRegistrationId" to R.string.api_error_invalid_registration_id,
    "InvalidToken" to R.string.api_error_invalid_token,
    "LastNameValidationFailed" to R.string.api_error_last_name_validation_failed,
    "MultipleRemoteAccounts" to R.string.api_error_multiple_remote_accounts,
    "NoAccount" to R.string.api_error_no_account,
    "NoOrganizersEmail" to R.string.api_error_no_organizers_email,
    "PasswordValidationFailed" to R.string.api_error_password_validation_failed,
    "PointsNotInCorrectRange" to R.string.api_error_points_not_in_correct_range,
    "RemoteAccountAlreadyExists" to R.string.api_error_account_already_exists,
    "RemoteAccountNotFound" to R.string.api_error_remote_account_not_found,
    "TokenAlreadyUsed" to R.string.api_error_token_already_used,
    "TokenExpired" to R.string.api_error_token_expired,
    "TokenNotFound" to R.string.api_error_token_not_found,
    "WorkflowError" to R.string.api_error_workflow_error,
    "429" to R.string.api_error_429,
    "403" to R.string.api_error_403
).apply {
    AppProviders.config
    // extra error mappings (currently none)
    putAll(LinkedHashMap())
}
