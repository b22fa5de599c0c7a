package app.quiz.handlers;

import java.util.Date;

/**
 * One played quiz as ScoreStore.saveScore stores it in the SCORES table: the quiz code, how many
 * questions it had, when it started and ended, the wrong answers and the score reached.
 */
public class QuizResult {
    public String quiz;
    public int numberOfQuestions;
    public Date startTime;
    public Date endTime;
    public int errors;
    public int score;
}
