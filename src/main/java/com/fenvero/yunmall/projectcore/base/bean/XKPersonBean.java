/*
 * Carries the profile as flat fields plus small nested beans, with no logic: every getter returns
 * the value that was set. The same class serves both roles, so a field the server leaves out for
 * one role still exists. A missing String or nested bean reads null, a missing int reads 0 and a
 * missing money value reads 0.0.
 */
package com.fenvero.yunmall.projectcore.base.bean;

/**
 * Data of auth/info, the logged-in user's profile. A parent's profile is the student's card: id,
 * name, number, grade, class_alias and the head teacher are the student's, nickname, head_img and
 * the VIP fields the account's. A teacher's own data is under staff, with id, money and school at
 * the top. Nested beans stay null when the server sends none.
 */
public class XKPersonBean {
    /**
     * The same id field means different things depending on the role, so it must be read together
     * with the account's role; it is 0 when absent.
     */
    private int id;//家长：学生id；老师：账号id
    private String device_no;//校牌设备号（家长）
    private String name;//学生姓名
    private String nickname;//昵称
    /**
     * sex is kept as text rather than as a number or enum, so it holds whatever the server sends.
     */
    private String sex;
    private String number;//学号
    /**
     * register_time is text as well; nothing here parses it into a year or date.
     */
    private String register_time;//入学年份
    private String head_img;//头像
    /**
     * An int flag rather than a boolean: any value other than 1 fails a check against 1, including
     * the 0 that a missing key leaves.
     */
    private int is_vip;//1 = VIP会员
    /**
     * vip_time is text, so any expiry check has to parse it first; nothing here compares it with
     * the clock.
     */
    private String vip_time;//VIP有效期
    /**
     * A double, so an amount such as 0.1 is held as the nearest binary value; a missing key leaves
     * 0.0.
     */
    private double money;//余额（老师）
    /**
     * The school, grade and class beans each pair an id with a name. They are separate types even
     * though their shapes match, so one cannot be passed where another is expected.
     */
    private SchoolBean school;
    private GradeBean grade;
    private ClassAliasBean class_alias;
    /**
     * teacher belongs to a parent's profile and staff to a teacher's. Whichever one the role does
     * not use is null when the server omits it.
     */
    private TeacherBean teacher;
    private StaffBean staff;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDevice_no() {
        return device_no;
    }

    public void setDevice_no(String device_no) {
        this.device_no = device_no;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getRegister_time() {
        return register_time;
    }

    public void setRegister_time(String register_time) {
        this.register_time = register_time;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public String getVip_time() {
        return vip_time;
    }

    public void setVip_time(String vip_time) {
        this.vip_time = vip_time;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public SchoolBean getSchool() {
        return school;
    }

    public void setSchool(SchoolBean school) {
        this.school = school;
    }

    public GradeBean getGrade() {
        return grade;
    }

    public void setGrade(GradeBean grade) {
        this.grade = grade;
    }

    public ClassAliasBean getClass_alias() {
        return class_alias;
    }

    public void setClass_alias(ClassAliasBean class_alias) {
        this.class_alias = class_alias;
    }

    public TeacherBean getTeacher() {
        return teacher;
    }

    public void setTeacher(TeacherBean teacher) {
        this.teacher = teacher;
    }

    public StaffBean getStaff() {
        return staff;
    }

    public void setStaff(StaffBean staff) {
        this.staff = staff;
    }

    public static class SchoolBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class GradeBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class ClassAliasBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * The class's head teacher (parent profile).
     */
    public static class TeacherBean {
        private String name;
        /**
         * mobile is kept as text, so leading zeros or a plus sign are preserved as sent.
         */
        private String mobile;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }

    /**
     * The teacher's own data (teacher profile).
     */
    public static class StaffBean {
        /**
         * These fields share names with the top-level fields but hold separate values; reading the
         * outer name on a teacher's profile does not reach them.
         */
        private String name;
        private String nickname;
        private String sex;
        private String number;
        private String head_img;
        /**
         * pay_account is text as sent; nothing here checks its form.
         */
        private String pay_account;
        /**
         * department and position each hold only a name and stay null when absent, so reading the
         * teacher's department name takes two null checks: staff, then department.
         */
        private DepartmentBean department;
        private PositionBean position;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getHead_img() {
            return head_img;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }

        public String getPay_account() {
            return pay_account;
        }

        public void setPay_account(String pay_account) {
            this.pay_account = pay_account;
        }

        public DepartmentBean getDepartment() {
            return department;
        }

        public void setDepartment(DepartmentBean department) {
            this.department = department;
        }

        public PositionBean getPosition() {
            return position;
        }

        public void setPosition(PositionBean position) {
            this.position = position;
        }
    }

    /**
     * DepartmentBean and PositionBean are nested in the profile class, but StaffBean is the only
     * type here that refers to them.
     */
    public static class DepartmentBean {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class PositionBean {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
