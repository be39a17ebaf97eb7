/*
 * Parses a quiz question from XML and offers static helpers for answers written as strings of
 * option letters. parseQuestion reads up to eight option texts and copies the non-empty ones, in
 * order, into options. optionLetter maps a list index to its letter, and joinWithComma,
 * insertSorted and removeFirstChar edit letter strings such as "ACD".
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;

import org.w3c.dom.Node;

public final class Question {
    public String id;
    public String topic;
    public String option1;
    public String option2;
    public String option3;
    public String option4;
    public String option5;
    public String option6;
    public String option7;
    public String option8;
    public String multiAnswer;
    public int answerTime;
    public boolean isAnswer;
    public boolean isHidden;
    public String bgUrl;
    public String answerLogId;
    public String explain;
    public AdItem ad;

    /**
     * Index 0 to 7 maps to A to H; any other index throws ArrayIndexOutOfBoundsException.
     */
    public static String optionLetter(int index) {
        return (new String[]{"A", "B", "C", "D", "E", "F", "G", "H"})[index];
    }

    public int selectedIndex = -1;
    public ArrayList options;

    /**
     * Puts a comma between every pair of characters: "ACD" becomes "A,C,D"; null or empty input
     * gives an empty string.
     */
    public static String joinWithComma(String multiAnswer) {
        String result = "";
        if (!TextUtils.isEmpty(multiAnswer)) {
            char[] cs = multiAnswer.toCharArray();
            for (int i = 0; i < cs.length; i++) {
                if (i == cs.length - 1) {
                    result += cs[i];
                } else {
                    result += cs[i] + ",";
                }
            }
        }
        return result;
    }

    /**
     * Inserts insertStr before the first character greater than its first character, keeping the
     * letters in order: "ACD" plus "B" gives "ABCD", plus "E" gives "ACDE", and plus "C" gives
     * "ACCD", so duplicates are not filtered.
     */
    public static String insertSorted(String answer, String insertStr) {
        if (TextUtils.isEmpty(answer)) {
            return insertStr;
        }
        if (TextUtils.isEmpty(insertStr)) {
            return answer;
        }
        String result = "";
        boolean inserted = false;
        char[] cs = answer.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            char c = insertStr.toCharArray()[0];
            if (cs[i] > c) {
                result = answer.substring(0, i) + insertStr + answer.substring(i);
                inserted = true;
                break;
            }
        }
        if (!inserted) {
            result = answer + insertStr;
        }
        return result;
    }

    /**
     * Removes a single character at the first index where insertStr occurs: "ABCD" with "B" gives
     * "ACD". When answer is empty or insertStr is not found, the result is an empty string, not
     * the original answer.
     */
    public static String removeFirstChar(String answer, String insertStr) {
        String result = "";
        if (!TextUtils.isEmpty(answer)) {
            int index = answer.indexOf(insertStr);
            if (index >= 0) {
                result = answer.substring(0, index) + answer.substring(index + 1);
            }
        }
        return result;
    }

    public static Question parseQuestion(Node nodeOfQuestion) {
        if (nodeOfQuestion == null) return null;

        // explain, ad and selectedIndex are not read from the node; selectedIndex starts at -1.
        Question question = new Question();
        question.id = XmlUtil.getValue(nodeOfQuestion, "id");
        question.topic = XmlUtil.getValue(nodeOfQuestion, "topic");
        question.option1 = XmlUtil.getValue(nodeOfQuestion, "option1");
        question.option2 = XmlUtil.getValue(nodeOfQuestion, "option2");
        question.option3 = XmlUtil.getValue(nodeOfQuestion, "option3");
        question.option4 = XmlUtil.getValue(nodeOfQuestion, "option4");
        question.option5 = XmlUtil.getValue(nodeOfQuestion, "option5");
        question.option6 = XmlUtil.getValue(nodeOfQuestion, "option6");
        question.option7 = XmlUtil.getValue(nodeOfQuestion, "option7");
        question.option8 = XmlUtil.getValue(nodeOfQuestion, "option8");
        question.multiAnswer = XmlUtil.getValue(nodeOfQuestion, "multianswer");
        // answerTime is passed 10 as the fallback argument.
        question.answerTime = AppUtils.parseInt(XmlUtil.getValue(nodeOfQuestion, "answertime"), 10);
        //需要转化为毫秒
        question.showPoint = AppUtils.parseInt(XmlUtil.getValue(nodeOfQuestion, "show_point"), 0) *1000;
        question.isAnswer = "1".equalsIgnoreCase(XmlUtil.getValue(nodeOfQuestion, "is_answer"));
        question.isHidden = "1".equalsIgnoreCase(XmlUtil.getValue(nodeOfQuestion, "is_hidden"));
        question.bgUrl = XmlUtil.getValue(nodeOfQuestion, "bg_url");
        question.answerLogId = XmlUtil.getValue(nodeOfQuestion, "answer_log_id");

        // Empty options are skipped, so list positions close up: with option3 empty, option4 sits
        // at index 2 and optionLetter(2) gives "C" for it.
        question.options = new ArrayList();
        if (!TextUtils.isEmpty(question.option1)) {
            question.options.add(question.option1);
        }
        if (!TextUtils.isEmpty(question.option2)) {
            question.options.add(question.option2);
        }
        if (!TextUtils.isEmpty(question.option3)) {
            question.options.add(question.option3);
        }
        if (!TextUtils.isEmpty(question.option4)) {
            question.options.add(question.option4);
        }
        if (!TextUtils.isEmpty(question.option5)) {
            question.options.add(question.option5);
        }
        if (!TextUtils.isEmpty(question.option6)) {
            question.options.add(question.option6);
        }
        if (!TextUtils.isEmpty(question.option7)) {
            question.options.add(question.option7);
        }
        if (!TextUtils.isEmpty(question.option8)) {
            question.options.add(question.option8);
        }

        return question;
    }

    /**
     * 问题显示的时间点，单位：毫秒
     */
    public int showPoint;
}
