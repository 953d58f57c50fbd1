/*
 * Carries a FastPlanBean, readable only through getPlan, to EventBus subscribers.
 */
package event

import com.solnevik.bodiihealth.beans.FastPlanBean

class ChangeFastPlanEvent(private val plan: FastPlanBean) : BaseEvent() {
    fun getPlan(): FastPlanBean = plan
}
