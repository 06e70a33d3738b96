/*
 * Room entity for one quiz question in the questions table, holding its text, up to four options,
 * the answer, page, explanation and picture, plus the user's chosen answer. option1 decides the
 * kind of question: if it is non-empty the question is multiple choice, otherwise it is
 * true/false. getFormattedCorrectAnswer turns the stored answer into a letter, and isCorrect
 * compares that letter with userAnswer. userAnswer must therefore be stored in the same letter
 * form to count as correct.
 */
package com.example.wzcxd2b.study.model;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Entity(tableName = "questions")
public class Question implements Serializable {
    /**
     * Left at 0 until insert so that Room generates the key.
     */
    @PrimaryKey(autoGenerate = true)
    private int dbId;

    private String type;
    private String question;
    private String option1;
    private String option2;
    private String option3;
    private String option4;
    private String answer;
    private String pagenum;
    private String explain;
    private String pic;

    private String userAnswer;
    private boolean isAnswered;

    // Getters and Setters

    public int getDbId() {
        return dbId;
    }

    public void setDbId(int dbId) {
        this.dbId = dbId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getOption1() {
        return option1;
    }

    public void setOption1(String option1) {
        this.option1 = option1;
    }

    public String getOption2() {
        return option2;
    }

    public void setOption2(String option2) {
        this.option2 = option2;
    }

    public String getOption3() {
        return option3;
    }

    public void setOption3(String option3) {
        this.option3 = option3;
    }

    public String getOption4() {
        return option4;
    }

    public void setOption4(String option4) {
        this.option4 = option4;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getPagenum() {
        return pagenum;
    }

    public void setPagenum(String pagenum) {
        this.pagenum = pagenum;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
        // Any non-null value, even an empty string, marks the question answered, and null clears
        // it.
        this.isAnswered = userAnswer != null;
    }

    public boolean isAnswered() {
        return isAnswered;
    }

    public void setAnswered(boolean answered) {
        isAnswered = answered;
    }

    // Helper methods for UI
    @Ignore
    public String getDisplayType() {
        // 根据不同类型返回对应的显示文本
        if (option1 != null && !option1.isEmpty()) {
            return "单选题";
        } else {
            return "判断题";
        }
    }

    @Ignore
    public List<String> getOptionsList() {
        List<String> options = new ArrayList<>();
        // When option1 is non-empty, option2 must also be non-null, since it is used without a
        // check.
        if (option1 != null && !option1.isEmpty()) {
            // 选择题：移除ABCD前缀
            options.add(option1.replaceFirst("^[A-D]、", ""));
            options.add(option2.replaceFirst("^[A-D]、", ""));
            if (option3 != null && !option3.isEmpty()) {
                // Only a leading capital A to D followed by 、 is removed, so A、Paris becomes
                // Paris, while a. Paris is left unchanged.
                options.add(option3.replaceFirst("^[A-D]、", ""));
            }
            if (option4 != null && !option4.isEmpty()) {
                options.add(option4.replaceFirst("^[A-D]、", ""));
            }
        } else if (answer != null && (answer.equals("对") || answer.equals("错"))) {
            // 判断题：只显示对和错
            options.add("对");
            options.add("错");
        }
        // The list is empty when option1 is empty and answer is neither 对 nor 错.
        return options;
    }

    // 获取格式化的正确答案
    public String getFormattedCorrectAnswer() {
        if (answer != null) {
            // For example, 对 gives A, 错 gives B, c gives C, BD gives B, 1 gives 1, and null or an
            // empty answer gives "".
            if (answer.equals("对")) {
                return "A";
            } else if (answer.equals("错")) {
                return "B";
            } else if (answer.length() > 0) {
                // 如果答案是字母表示，提取字母部分
                char firstChar = answer.charAt(0);
                if (Character.isLetter(firstChar)) {
                    return String.valueOf(firstChar).toUpperCase();
                }
                // An answer that does not start with a letter is returned whole.
                return answer;
            }
        }
        return "";
    }

    public boolean isCorrect() {
        if(isAnswered()){
            // The comparison is exact and case-sensitive, so a stored b does not match B, and an
            // unanswered question is never correct.
            return getFormattedCorrectAnswer().equals(userAnswer);
        }
        return false;
    }

}
