/*
 * Immutable wrapper carrying a single HealthPlanData as healthPlan.
 */
package com.solnevik.bodiihealth.beans.resp

import com.solnevik.bodiihealth.beans.HealthPlanData

data class HealthPlanResp(val healthPlan: HealthPlanData)
