/*
 * Serializable data holder for one common question: question text, answer and a start time, all
 * plain strings. Being Serializable lets it go into an Intent or Bundle extra.
 */
package com.torrarel.hyperreality.modules.mine.bean;

import java.io.Serializable;

/**
 * 常见问题（data.COMQUESTION）
 */
public class ComQuestionBean implements Serializable {

    private String question;
    private String answer;
    private String startTime;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
