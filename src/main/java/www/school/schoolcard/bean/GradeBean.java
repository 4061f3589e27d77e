package www.school.schoolcard.bean;

/**
 * One row of the score table, all texts: subject, the student's score, and the class and
 * grade averages. The first row holds the column titles.
 */
public class GradeBean {
    private String subject;
    private String score;
    private String classesScore;
    private String gradeScore;

    public GradeBean(String subject, String score, String classesScore, String gradeScore) {
        this.subject = subject;
        this.score = score;
        this.classesScore = classesScore;
        this.gradeScore = gradeScore;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getClassesScore() {
        return classesScore;
    }

    public void setClassesScore(String classesScore) {
        this.classesScore = classesScore;
    }

    public String getGradeScore() {
        return gradeScore;
    }

    public void setGradeScore(String gradeScore) {
        this.gradeScore = gradeScore;
    }
}
