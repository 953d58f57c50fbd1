/*
 * Carries a user's health-plan inputs. Weights are stored as integers, and the four accessor
 * methods turn them into floats by dividing by UserHelper.getWeightStep().
 */
package com.solnevik.bodiihealth.beans

import com.solnevik.bodiihealth.helper.UserHelper

data class HealthPlanData(
    var userId: String,
    var gender: Int,
    var age: Int,
    var height: Int,
    var firstWeight: Int,
    var weight: Int,
    var targetWeight: Int,
    var planDuration: Int,
    var exerciseHabits: Int,
    var todayWeight: Int
){
    fun firstWeight():Float{
        if (firstWeight < 0) {
            return 0f
        }
        return firstWeight.div(UserHelper.getWeightStep().toFloat())
    }
    fun targetWeight():Float{
        if (targetWeight < 0) {
            return 0f
        }
        return targetWeight.div(UserHelper.getWeightStep().toFloat())
    }

    /**
     * Unlike the other three accessors, this one also returns 0f for zero. Otherwise a value of
     * 500 with a step of 10 gives 50.0f.
     */
    fun todayWeight():Float{
        if (todayWeight <= 0) {
            return 0f
        }
        return todayWeight.div(UserHelper.getWeightStep().toFloat())
    }
    fun weight():Float{
        if (weight < 0) {
            return 0f
        }
        return weight.div(UserHelper.getWeightStep().toFloat())
    }


}
