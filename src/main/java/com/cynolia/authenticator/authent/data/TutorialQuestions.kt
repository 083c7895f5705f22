package com.cynolia.authenticator.authent.data

import androidx.annotation.StringRes
import com.cynolia.authenticator.authent.R

/**
 * The help questions: [question] is the title's string resource (0 for a page listed nowhere but
 * opened from a help icon), [htmlAnswer] the address of the answer page the web view loads.
 */
enum class TutorialQuestions(@StringRes val question: Int, val htmlAnswer: String) {
    QUESTION_1(R.string.tutorial_question_1, "file:///android_asset/tutorial/answer_1.html"),
    QUESTION_2(R.string.tutorial_question_2, "file:///android_asset/tutorial/answer_2.html"),
    QUESTION_3(R.string.tutorial_question_3, "file:///android_asset/tutorial/answer_3.html"),
    QUESTION_4(R.string.tutorial_question_4, "file:///android_asset/tutorial/answer_4.html"),
    QUESTION_5(R.string.tutorial_question_5, "file:///android_asset/tutorial/answer_5.html"),
    QUESTION_6(0, "file:///android_asset/tutorial/answer_6.html")
}
