/*
 * Builds the keypad view without an activity, taps 7 and 3, then presses delete three times. The
 * first delete leaves only 7, both in the entered digits and in the first digit box. The second
 * delete empties the entry and starts no animation, while the third, on an empty entry, starts the
 * entry's shake.
 */
package com.ralletor.clickshare2.ui

import com.ralletor.clickshare.presenter.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PassCodeViewTest {
    @Test
    fun deleteRemovesTheLastDigitAndShakesWhenEmpty() {
        val keypad = PassCodeView(RuntimeEnvironment.getApplication(), null)
        val entry = keypad.findCachedView(R.id.epcv_enter_pass_code) as EnterPassCodeView
        keypad.onClick(keypad.findCachedView(R.id.tv_number_7))
        keypad.onClick(keypad.findCachedView(R.id.tv_number_3))

        keypad.onClick(keypad.findCachedView(R.id.iv_delete))
        assertEquals(listOf('7'), entry.enteredDigits)
        assertEquals("7", entry.inputDigitViews[0].text.toString())
        keypad.onClick(keypad.findCachedView(R.id.iv_delete))
        assertNull(entry.animation)

        keypad.onClick(keypad.findCachedView(R.id.iv_delete))
        assertNotNull(entry.animation)
    }
}
