/*
 * Drives MainActivity under Robolectric, clicking the Collect Sushi button through the Compose
 * test rule and checking the texts, toasts, background colour and saved state that result. Each
 * test gets a fresh activity from the rule, so counts start at zero. The collect and shows helpers
 * wrap the clicks and the existence checks, and background reads the colour from inspector data.
 * ShadowToast records every toast raised during a test, so toast counts add up across calls within
 * one test.
 */
package com.example.myapplication

import androidx.activity.compose.setContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.InspectableValue
import androidx.compose.ui.platform.isDebugInspectorInfoEnabled
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.printToString
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SushiCounterTest {
    init {
        // lets the background modifier tell its colour; set before the activity composes
        isDebugInspectorInfoEnabled = true
    }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private fun collect(times: Int) = repeat(times) { rule.onNodeWithText("Collect Sushi").performClick() }

    private fun shows(vararg texts: String) = texts.forEach { rule.onNodeWithText(it).assertExists() }

    /**
     * Walks from the title's layout node up to the root and keeps the value of each background
     * modifier it meets; since ancestors are visited later, the outermost background wins, and
     * null comes back if there is none.
     */
    private fun background(): Any? {
        var layout = rule.onNodeWithText("🍣 Sushi Counter").fetchSemanticsNode().layoutInfo
        var color: Any? = null
        while (true) {
            for (info in layout.getModifierInfo()) {
                val element = info.modifier as? InspectableValue ?: continue
                if (element.nameFallback == "background") color = element.valueOverride
            }
            layout = layout.parentInfo ?: return color
        }
    }

    @Test
    fun startShowsTheFirstScreen() {
        // Dumps the semantics tree to standard output so a failure is easier to read.
        println(rule.onRoot().printToString())
        shows("🍣 Sushi Counter", "0", "Livello di stasera: 0", "🏆 rank: non classificato", "Collect Sushi",
            "Nota: se chiudi l'app perderai i progressi", "Achievement ancora da sbloccare")
        assertEquals(R.style.Theme_MyApplication, rule.activity.applicationInfo.theme)
        assertEquals("Sushi Counter", rule.activity.getString(R.string.app_name))
    }

    @Test
    fun collectSushiCountsAndRaisesLevelAndRank() {
        collect(20)
        shows("20", "Livello di stasera: 2", "🏆 rank: bronzo")
    }

    @Test
    fun firstSushiUnlocksAnAchievementWithAToast() {
        collect(1)
        assertEquals("ACHIVEMENT SBLOCCATO! 🔥", ShadowToast.getTextOfLatestToast())
        shows("ACHIVEMENT SBLOCCATI\nStarter: mangia il primo sushi!")
    }

    @Test
    fun backgroundTurnsGreenWithTheLevel() {
        // The background is white at zero sushi, and after ten clicks (level 1) it must be the
        // light green.
        assertEquals(Color.White, background())
        collect(10)
        assertEquals(Color(0xFFE8F5E9), background())
    }

    @Test
    fun countersSurviveRecreation() {
        collect(3)
        // Recreate destroys and rebuilds the activity, so the count shown afterwards must come
        // from state kept across recreation.
        rule.activityRule.scenario.recreate()
        shows("3", "Livello di stasera: 0")
    }

    @Test
    fun previewShowsTheScreen() {
        rule.runOnUiThread { rule.activity.setContent { SushiCounterPreview() } }
        shows("🍣 Sushi Counter", "0", "Collect Sushi", "Achievement ancora da sbloccare")
    }

    @Test
    fun levelAndRankRiseOnlyAtTheirMultiples() {
        // Traces 9 clicks at level 0, 10 at level 1, and 19 still at level 1 with no rank, pinning
        // both changes to exact counts.
        collect(9)
        shows("Livello di stasera: 0")
        collect(1)
        shows("Livello di stasera: 1", "🏆 rank: non classificato")
        collect(9)
        shows("Livello di stasera: 1", "🏆 rank: non classificato")
    }

    @Test
    fun onlyAClickThatRaisesTheAchievementShowsAToast() {
        // Toasts recorded so far: one within the first 29 clicks, a second at 30, a third at 50
        // and two more by 666, five in all.
        collect(29)
        assertEquals(1, ShadowToast.shownToastCount())
        collect(1)
        assertEquals(2, ShadowToast.shownToastCount())
        shows("ACHIVEMENT SBLOCCATI\nStarter: mangia il primo sushi!\nNigiri Rookie: mangia i tuoi primi 10 sushi!\nLa Grande Onda: Mangia 30 sushi")
        collect(20)
        assertEquals(3, ShadowToast.shownToastCount())
        rule.onNodeWithText("Mezza Granata!: Mangia 50 sushi", substring = true).assertExists()
        collect(616)
        assertEquals(5, ShadowToast.shownToastCount())
        rule.onNodeWithText("😈🔥: mangia 666 sushi", substring = true).assertExists()
        rule.onNodeWithText("Competitivo", substring = true).assertDoesNotExist()
    }
}
