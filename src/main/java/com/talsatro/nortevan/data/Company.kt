package com.talsatro.nortevan.data

/** A company as the membership and company lists show it; [iconUrl] is its photo. */
data class Company(
    val id: Long,
    val name: String,
    val iconUrl: String?,
)

fun DbCompany.toCompany(): Company = Company(id, name, photoUrl)
