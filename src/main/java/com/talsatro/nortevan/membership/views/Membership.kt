package com.talsatro.nortevan.membership.views

/**
 * A membership the lookup found for the email: the company that holds it (the membership screen's
 * state lists companies, and each row shows the company's logo and name).
 */
typealias Membership = com.talsatro.nortevan.data.Company
