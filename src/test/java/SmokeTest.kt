import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals

@RunWith(RobolectricTestRunner::class)
class SmokeTest {
    @Test fun appName() {
        assertEquals("Bodii", RuntimeEnvironment.getApplication().getString(com.solnevik.bodiihealth.R.string.app_name))
    }
}
