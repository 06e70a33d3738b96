/*
 * Checks Question without Android: how options lose their letter prefix, how true/false questions
 * get two options, how the answer is turned into a letter, and when an answer counts as correct.
 * question() sets only the options it is given and leaves the rest unset.
 */
package com.example.wzcxd2b.study.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;

public class QuestionTest {
    private static Question question(String answer, String... options) {
        Question q = new Question();
        q.setAnswer(answer);
        if (options.length > 0) q.setOption1(options[0]);
        if (options.length > 1) q.setOption2(options[1]);
        if (options.length > 2) q.setOption3(options[2]);
        return q;
    }

    @Test
    public void optionsDropTheirLetterAndTrueFalseGetsTwo() {
        Question choice = question("B", "A、北京", "B、上海", "C、D、广州");
        // Only the first letter prefix is removed, so "C、D、广州" becomes "D、广州". With options given,
        // the question is shown as single choice.
        assertEquals(Arrays.asList("北京", "上海", "D、广州"), choice.getOptionsList());
        assertEquals("单选题", choice.getDisplayType());
        Question judge = question("错");
        // With no options and a true/false answer, two fixed options are supplied and the type is
        // true/false.
        assertEquals(Arrays.asList("对", "错"), judge.getOptionsList());
        assertEquals("判断题", judge.getDisplayType());
        // An answer that is neither a letter nor true/false, with no options, gives an empty list.
        assertTrue(question("?").getOptionsList().isEmpty());
    }

    @Test
    public void formattedAnswerMapsTrueFalseAndLetters() {
        // True and false map to A and B, and "bc" gives its first letter upper-cased. A digit
        // passes through, and null gives an empty string.
        assertEquals("A", question("对").getFormattedCorrectAnswer());
        assertEquals("B", question("错").getFormattedCorrectAnswer());
        assertEquals("B", question("bc").getFormattedCorrectAnswer());
        assertEquals("1", question("1").getFormattedCorrectAnswer());
        assertEquals("", question(null).getFormattedCorrectAnswer());
    }

    @Test
    public void correctOnlyWhenAnsweredWithTheSameLetter() {
        Question q = question("错");
        assertFalse(q.isCorrect());
        q.setUserAnswer("B");
        assertTrue(q.isAnswered());
        // A user answer of B matches the formatted answer for 错. The comparison is case-sensitive,
        // so "b" does not match.
        assertTrue(q.isCorrect());
        q.setUserAnswer("b");
        assertFalse(q.isCorrect());
        q.setUserAnswer(null);
        assertFalse(q.isAnswered());
    }
}
