/*
 * Builds and queries the onboarding questionnaire, which is held in process-wide state. loadGuides
 * fills the ordered guides list with question, option-list and transition entries. It also fills
 * primaryGuides and secondaryGuides with extra entries, most of them keyed by the step number of a
 * list entry. It must run before any lookup, because every query reads guides. Lookups go through
 * indexOfStep or findGuide to locate an entry by step number, then read its value text or the
 * selected flags of its options, falling back to fixed defaults when the step is absent or its
 * value is unparsable.
 */
package com.solnevik.bodiihealth.helper

import android.util.SparseArray
import android.util.SparseIntArray
import com.blankj.utilcode.util.StringUtils
import com.solnevik.bodiihealth.App
import com.solnevik.bodiihealth.R
import com.solnevik.bodiihealth.beans.GuideConfigData
import com.solnevik.bodiihealth.beans.ThreeEleData

object GuideHelper {

    var enabled = true

    /**
     * Shared mutable list that every lookup reads; it is empty until loadGuides runs and again
     * after clearGuides.
     */
    val guides = mutableListOf<GuideConfigData>()
    /**
     * Extra entries keyed by an int: loadGuides uses the step numbers 2 or 17, 7 and 11 plus
     * Int.MAX_VALUE as keys, and builds every value with the second flag false.
     */
    var primaryGuides = SparseArray<GuideConfigData>()
    /**
     * Holds a single entry under key 9 after loadGuides; like primaryGuides, it is cleared at the
     * start of each load but not by clearGuides.
     */
    var secondaryGuides = SparseArray<GuideConfigData>()

    const val KEY_STEP_BASE = 1
    const val KEY_STEP_ALT = 2

    /**
     * Returns true unless the cached user exists and its finishBuddyInfo is exactly true, so a
     * missing cache and a null flag both count as still needing the guide; the cache is loaded
     * three times, once per read.
     */
    fun needsBuddyGuide(): Boolean {
        PlanLogger.logMessageTagged("${UserHelper.loadUserCache()}--${UserHelper.loadUserCache()?.finishBuddyInfo}", "AdminFun")
        return UserHelper.loadUserCache()?.finishBuddyInfo != true
    }

    /**
     * Parses the step 3 entry's value, with a missing step or a null value becoming "1";
     * non-numeric text throws inside the try, is reported to AnalyticsTracker and also yields 1,
     * so "34" returns 34 while "abc" returns 1.
     */
    fun getStep3Value(): Int {
        try {
            val index = indexOfStep(3)
            return (if (index >= 0) (guides[index].value ?: "1") else "1").toInt()
        } catch (ex: Exception) {
            AnalyticsTracker.logError(ex)
        }
        return 1
    }

    /**
     * Same fallback chain as getStep3Value, applied to step 2.
     */
    fun getStep2Value(): Int {
        try {
            val index = indexOfStep(2)
            return (if (index >= 0) (guides[index].value ?: "1") else "1").toInt()
        } catch (ex: Exception) {
            AnalyticsTracker.logError(ex)
        }
        return 1
    }

    /**
     * Unlike getStep2Value and getStep3Value, this has no default: it returns null for a missing
     * step, a null value or text that does not parse as an Int.
     */
    fun getGuideValue(step: Int): Int? {
        return findGuide(step)?.value?.toIntOrNull()
    }

    /**
     * Returns the position of the first option whose isSelected is true, or -1 when the step is
     * missing, has no option list, or has nothing selected; findGuide runs again on each
     * iteration, so the !! relies on guides not changing during the loop.
     */
    fun getSelectedStepIndex(step: Int): Int {
        val steps = findGuide(step)?.steps ?: arrayListOf()
        val size = steps.lastIndex
        if (size >= 0) {
            for (i in 0..size) {
                if (findGuide(step)!!.steps!![i].isSelected) return i
            }
        }
        return -1
    }

    /**
     * Maps the selected option of step 8 to a number of days by position, 0→14, 1→21, 2→28 and
     * 3→45; with no selection the result is 14, and a selected position above 3 returns 0 because
     * SparseIntArray.get gives 0 for an absent key.
     */
    fun getTargetDays(): Int {
        val index = getSelectedStepIndex(8)
        val days = SparseIntArray().apply {
            put(0, 14)
            put(1, 21)
            put(2, 28)
            put(3, 45)
        }
        if (index != -1) return days.get(index)
        return days.get(0)
    }

    /**
     * Wraps indexOfStep so that callers get null instead of -1 for an unknown step.
     */
    fun findGuide(step: Int): GuideConfigData? {
        val index = indexOfStep(step)
        if (index >= 0) return guides[index]
        return null
    }

    /**
     * Returns the step 4 value as an Int when it parses; a missing step, a null value and
     * non-numeric text all give 170.
     */
    fun getHeightLimit(): Int {
        val index = indexOfStep(4)
        if (index >= 0) {
            try {
                guides[index].value?.toIntOrNull()?.let { return it }
            } catch (ex: Exception) {
            }
        }
        return 170
    }

    /**
     * Searches by equality against a probe entry that carries only the step number with default
     * fields, so a match depends on how GuideConfigData defines equals; the result is -1 when
     * nothing matches, and the first match wins if a step number repeats.
     */
    fun indexOfStep(step: Int): Int {
        return guides.indexOf(GuideConfigData(step, false, 0, 0, "", false, "", null, null))
    }

    /**
     * Rebuilds all three collections from app resources and returns the shared guides list itself,
     * so callers see later loads and clears through the same reference.
     */
    fun loadGuides(isCommon: Boolean = true): MutableList<GuideConfigData> {
        // Clearing first stops repeated calls from appending a second copy of every step and from
        // leaving stale entries in the two maps.
        guides.clear()
        // 先清除
        primaryGuides.clear()
        secondaryGuides.clear()

        if (!isCommon) {
            // The social keys are paired with the six icons by position, so this array must hold
            // at most six entries, in the same order as packageQrCodes.
            val qrCodeKeys = App.getInstance().resources.getStringArray(R.array.social)
            val packageQrCodes = arrayOf(
                R.drawable.icon_dou_yin,
                R.drawable.icon_red_book,
                R.drawable.icon_kuai_shou,
                R.drawable.icon_app_store,
                R.drawable.icon_friend_recommend,
                R.drawable.icon_other
            )
            // 选项顺序随机打乱，图标按选项原来的位置对应
            val shuffledKeys = qrCodeKeys.toList().shuffled().toTypedArray()
            val icons = ArrayList<Int>()
            // Each shuffled key finds its original position with indexOf, keeping icon and title
            // paired; if two keys have equal text, both get the icon of the first.
            for (key in shuffledKeys) {
                icons.add(packageQrCodes[qrCodeKeys.indexOf(key)])
            }
            // Step 17 is added before step 2, so in the non-common flow it is the first entry of
            // the list.
            guides.add(
                GuideConfigData(
                    17, true, 1, 25,
                    App.getInstance().getString(R.string.body_data),
                    false, "", null,
                    App.getInstance().getString(R.string.hello),
                    buildThreeEleSteps(icons.toIntArray(), shuffledKeys, null)
                )
            )
        }


        // The key follows the first question's step number: 2 in the common flow, 17 otherwise.
        primaryGuides.put(
            if (isCommon) 2 else 17,
            GuideConfigData(1, false, 2, 0, "", false, "", null, null)
        )

        // Steps 2 to 5 and step 9 are kind 0 entries with no option list, sharing the body data
        // section title and the next step button text.
        guides.add(
            GuideConfigData(
                2, true, 0, 25,
                App.getInstance().getString(R.string.body_data),
                true,
                App.getInstance().getString(R.string.next_step),
                null,
                App.getInstance().getString(R.string.question_sex)
            )
        )

        guides.add(
            GuideConfigData(
                3, true, 0, 25,
                App.getInstance().getString(R.string.body_data),
                true,
                App.getInstance().getString(R.string.next_step),
                null,
                App.getInstance().getString(R.string.question_age)
            )
        )

        guides.add(
            GuideConfigData(
                4, true, 0, 25,
                App.getInstance().getString(R.string.body_data),
                true,
                App.getInstance().getString(R.string.next_step),
                null,
                App.getInstance().getString(R.string.question_height)
            )
        )

        guides.add(
            GuideConfigData(
                5, true, 0, 25,
                App.getInstance().getString(R.string.body_data),
                true,
                App.getInstance().getString(R.string.next_step),
                null,
                App.getInstance().getString(R.string.question_weight)
            )
        )

        // Entries marked isTransition with kind 2 are transition screens, not questions. Their order in
        // the list is the order they are shown.
        guides.add(
            GuideConfigData(
                18, true, 2, 25,
                App.getInstance().getString(R.string.body_data),
                true,
                App.getInstance().getString(R.string.guide_weight_transition_btn),
                null,
                App.getInstance().getString(R.string.question_weight_transition),
                isTransition = true
            )
        )

        guides.add(
            GuideConfigData(
                9, true, 0, 25,
                App.getInstance().getString(R.string.body_data),
                true,
                App.getInstance().getString(R.string.next_step),
                null,
                App.getInstance().getString(R.string.question_target_weight)
            )
        )

        // 次级引导
        secondaryGuides.put(
            9,
            GuideConfigData(24, false, 2, 25, "", false, "", null, null)
        )

        // Keyed by 7, the step of the first sport question added just below.
        primaryGuides.put(
            7,
            GuideConfigData(6, false, 2, 25, "", false, "", null, null)
        )

        // 第二部分 运动锻炼
        guides.add(
            GuideConfigData(
                7, true, 1, 50,
                App.getInstance().getString(R.string.about_sport),
                false, "", null,
                App.getInstance().getString(R.string.question_sport_type),
                buildThreeEleSteps(
                    iconIds = intArrayOf(
                        R.drawable.icon_sport_type_first,
                        R.drawable.icon_sport_type_second,
                        R.drawable.icon_sport_type_third,
                        R.drawable.icon_sport_type_fourth,
                        R.drawable.icon_sport_type_five),
                    titles = App.getInstance().resources.getStringArray(R.array.sport_types),
                    descriptions = App.getInstance().resources.getStringArray(R.array.sport_types_desc)
                )
            )
        )


        // Step 8's four options line up with the positions that getTargetDays maps to day counts,
        // so reordering these icons or the target_days array changes which count each option
        // yields.
        guides.add(
            GuideConfigData(
                8, true, 1, 50,
                App.getInstance().getString(R.string.about_sport),
                false, "", null,
                App.getInstance().getString(R.string.question_target_days),
                buildThreeEleSteps(
                    intArrayOf(
                        R.drawable.icon_t_z_z,
                        R.drawable.icon_twenty_one,
                        R.drawable.icon_twenty_eight,
                        R.drawable.icon_fourty_five
                    ),
                    App.getInstance().resources.getStringArray(R.array.target_days),
                    App.getInstance().resources.getStringArray(R.array.target_days_desc)
                )
            )
        )

        // Step 19 is kind 0, yet it carries the five-item list from createSportTransitionSteps and
        // an empty question title.
        guides.add(
            GuideConfigData(
                19, true, 0, 50,
                App.getInstance().getString(R.string.about_sport),
                true,
                App.getInstance().resources.getString(R.string.guide_sport_transition_btn),
                null,
                "",
                createSportTransitionSteps()
            )
        )

        guides.add(
            GuideConfigData(
                50, true, 2, 25,
                App.getInstance().getString(R.string.about_sport),
                true,
                App.getInstance().getString(R.string.guide_sport_transition1_btn),
                null,
                App.getInstance().getString(R.string.guide_sport_transition1_desc),
                isTransition = true
            )
        )

        // Keyed by 11, the first meal question added next.
        primaryGuides.put(
            11,
            GuideConfigData(10, false, 2, 50, "", false, "", null, null)
        )

        // 第三部分 饮食
        guides.add(
            GuideConfigData(
                11, true, 0, 75,
                App.getInstance().getString(R.string.about_meat),
                true,
                App.getInstance().getString(R.string.next_step),
                "08:00",
                App.getInstance().getString(R.string.question_first_meal)
            )
        )

        // Like step 11 with "08:00", step 12 passes a clock time, "20:00", in the slot that other
        // questions leave null.
        guides.add(
            GuideConfigData(
                12, true, 0, 75,
                App.getInstance().getString(R.string.about_meat),
                true,
                App.getInstance().getString(R.string.next_step),
                "20:00",
                App.getInstance().getString(R.string.question_last_meal)
            )
        )


        guides.add(
            GuideConfigData(
                13, true, 1, 75,
                App.getInstance().getString(R.string.about_meat),
                false, "", null,
                App.getInstance().getString(R.string.question_where_eat),
                buildThreeEleSteps(
                    intArrayOf(
                        R.drawable.icon_eat_where_first,
                        R.drawable.icon_eat_where_second,
                        R.drawable.icon_eat_where_third,
                        R.drawable.icon_eat_where_fourth
                    ),
                    App.getInstance().resources.getStringArray(R.array.eat_places),
                    null
                )
            )
        )

        // Passing null icons and descriptions gives each problem option icon 0 and an empty
        // description.
        guides.add(
            GuideConfigData(
                14, true, 1, 75,
                App.getInstance().getString(R.string.about_meat),
                false, "", null,
                App.getInstance().getString(R.string.question_problem),
                buildThreeEleSteps(
                    null,
                    App.getInstance().resources.getStringArray(R.array.problem),
                    null
                )
            )
        )

        // Step 15 raises the fourth argument to 100 while keeping the diet section title, and
        // transition steps 20 to 23 keep both.
        guides.add(
            GuideConfigData(
                15, true, 1, 100,
                App.getInstance().getString(R.string.about_meat),
                false, "", null,
                App.getInstance().getString(R.string.question_knowledge),
                buildThreeEleSteps(
                    intArrayOf(
                        R.drawable.icon_knowledge_first,
                        R.drawable.icon_knowledge_second,
                        R.drawable.icon_knowledge_third
                    ),
                    App.getInstance().resources.getStringArray(R.array.fasting_knowle),
                    App.getInstance().resources.getStringArray(R.array.fasting_knowle_desc)

                )
            )
        )

        // 禁食讲解 4个步骤引导

        guides.add(
            GuideConfigData(
                20, true, 2, 100,
                App.getInstance().getString(R.string.about_meat),
                true,
                App.getInstance().getString(R.string.question_knowledge_transition_step_1_btn),
                null,
                App.getInstance().getString(R.string.question_knowledge_transition_step_1),
                isTransition = true
            )
        )


        guides.add(
            GuideConfigData(
                21, true, 2, 100,
                App.getInstance().getString(R.string.about_meat),
                true,
                App.getInstance().getString(R.string.question_knowledge_transition_step_2_btn),
                null,
                App.getInstance().getString(R.string.question_knowledge_transition_step_2),
                isTransition = true
            )
        )

        guides.add(
            GuideConfigData(
                22, true, 2, 100,
                App.getInstance().getString(R.string.about_meat),
                true,
                App.getInstance().getString(R.string.question_knowledge_transition_step_3_btn),
                null,
                App.getInstance().getString(R.string.question_knowledge_transition_step_3),
                isTransition = true
            )
        )

        // Step 23 differs from steps 20 to 22 only in passing false for the sixth argument, which
        // they pass as true.
        guides.add(
            GuideConfigData(
                23, true, 2, 100,
                App.getInstance().getString(R.string.about_meat),
                false,
                App.getInstance().getString(R.string.question_knowledge_transition_step_4_btn),
                null,
                App.getInstance().getString(R.string.question_knowledge_transition_step_4),
                isTransition = true
            )
        )

        // Int.MAX_VALUE matches no step number in the list, and since a SparseArray keeps its keys
        // sorted, this entry is always the last in primaryGuides.
        primaryGuides.put(
            Int.MAX_VALUE,
            GuideConfigData(16, false, 2, 75, "", false, "", null, null)
        )

        return guides
    }

    /**
     * Empties only guides; primaryGuides and secondaryGuides keep their entries until the next
     * loadGuides.
     */
    fun clearGuides() {
        guides.clear()
    }

    /**
     * Builds one unselected option per title, taking the icon and description from the same
     * position; null iconIds gives icon 0 and null descriptions gives "", while non-null arrays
     * must be at least as long as titles, or get throws ArrayIndexOutOfBoundsException.
     */
    fun buildThreeEleSteps(
        iconIds: IntArray?,
        titles: Array<String>,
        descriptions: Array<String>?
    ): List<ThreeEleData> {
        val total = titles.size

        val steps = mutableListOf<ThreeEleData>()

        for (index in 0 until total) {
            steps.add(
                ThreeEleData(
                    iconIds?.get(index) ?: 0,
                    titles[index],
                    descriptions?.get(index) ?: "",
                    false
                )
            )
        }

        return steps
    }

    /**
     * Returns five unselected entries whose first argument is their position 0 to 4, the slot
     * where buildThreeEleSteps puts an icon resource id; each title and content is read through
     * StringUtils.getString.
     */
    fun createSportTransitionSteps(): List<ThreeEleData> {
        val steps = ArrayList<ThreeEleData>()

        steps.add(
            ThreeEleData(
                0,
                StringUtils.getString(R.string.question_target_transition_title_1),
                StringUtils.getString(R.string.question_target_transition_content_1),
                false
            )
        )

        steps.add(
            ThreeEleData(
                1,
                StringUtils.getString(R.string.question_target_transition_title_2),
                StringUtils.getString(R.string.question_target_transition_content_2),
                false
            )
        )

        steps.add(
            ThreeEleData(
                2,
                StringUtils.getString(R.string.question_target_transition_title_3),
                StringUtils.getString(R.string.question_target_transition_content_3),
                false
            )
        )

        steps.add(
            ThreeEleData(
                3,
                StringUtils.getString(R.string.question_target_transition_title_4),
                StringUtils.getString(R.string.question_target_transition_content_4),
                false
            )
        )

        steps.add(
            ThreeEleData(
                4,
                StringUtils.getString(R.string.question_target_transition_title_5),
                StringUtils.getString(R.string.question_target_transition_content_5),
                false
            )
        )

        return steps
    }
}
