package www.school.schoolcard.bean;

/**
 * One subject's homework of a task/add request. The list of these goes out as the JSON
 * array "subject", so the field names are the keys the server reads: subject_id (the
 * subject's id as text) and content.
 */
public class TaskAddBean {
    private String subject_id;
    private String content;

    public TaskAddBean(String subject_id, String content) {
        this.subject_id = subject_id;
        this.content = content;
    }

    public String getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(String subject_id) {
        this.subject_id = subject_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
