package com.talsatro.nortevan.db.dao

import app.result.ActionResult
import com.talsatro.nortevan.data.ContractPaymentLink
import com.talsatro.nortevan.data.GeneratePaymentLinkResponse
import com.talsatro.nortevan.entitiesendpoint.requests.GenerateContractPaymentLinkParams

/**
 * The payment link of a contract's charges: the answer's url and payment id, with the charges
 * of [call] and the contract [contractId] they belong to.
 */
class ContractPaymentLambda(
    val kind: Int,
    val call: GenerateContractPaymentLinkParams,
    val contractId: Long,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val response = p1 as GeneratePaymentLinkResponse
        return ActionResult(ContractPaymentLink(response.url, response.paymentId, call.contractChargesIds, contractId))
    }
}
