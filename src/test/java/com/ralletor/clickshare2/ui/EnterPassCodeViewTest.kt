package com.ralletor.clickshare2.ui

import android.view.View
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EnterPassCodeViewTest {
    @Test
    fun fourthDigitReportsTheCodeAndEmptiesTheSlots() {
        val view = EnterPassCodeView(RuntimeEnvironment.getApplication(), null)
        val codes = mutableListOf<String>()
        view.listener = EnterPassCodeView.PassCodeListener { codes.add(it) }

        "1234".forEach { view.appendDigit(it) }

        assertEquals(listOf("1234"), codes)
        assertEquals(0, view.enteredDigits.size)
        assertEquals(View.GONE, view.inputDigitViews[0].visibility)
        assertEquals(View.VISIBLE, view.digitViews[3].visibility)
    }
}
