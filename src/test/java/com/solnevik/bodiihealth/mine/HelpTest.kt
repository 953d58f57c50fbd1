package com.solnevik.bodiihealth.mine

import com.solnevik.bodiihealth.activity.HelpFeedbackDetailActivity
import com.solnevik.bodiihealth.start.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.BackendServer

/**
 * Job 45: help and feedback from Mine: the server's FAQ and an answer. (Contact us goes into the WeChat SDK, whose classes
 * fail bytecode verification under Robolectric unless the JVM runs with -XX:-BytecodeVerificationRemote.)
 */
@RunWith(RobolectricTestRunner::class)
class HelpTest {
    private val server = BackendServer.start(0)

    @After
    fun stop() = server.stop()

    @Test
    fun theFaqComesFromTheServerWithItsAnswers() {
        val d = AppDriver(server).signIn().homeGuided().launch().also { home(it) }.tap("personBlurView").tap("clContactUs").idle(1000)
        assertTrue(d.texts().containsAll(listOf("如何记录饮食？", "金币有什么用？")))
        d.tap("金币有什么用？").idle(1000)
        assertEquals(HelpFeedbackDetailActivity::class.java, d.top.javaClass)
        assertTrue(d.texts().contains("金币可以在房间里购买家具。每天记录饮食、喝水、体重、运动都能获得金币。"))
    }
}
