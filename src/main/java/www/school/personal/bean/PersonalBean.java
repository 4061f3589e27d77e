/*
 * One row of the personal menu: personalFragment builds each with a drawable id, a label and one
 * of its option constants, and PersonAdapter receives the resulting list.
 */
package www.school.personal.bean;

public class PersonalBean {

   private int option_img;
   private String option_name;
   /**
    * Holds an id such as personalFragment.MESSAGE (9), not the row's position, which comes from
    * the order of adds.
    */
   private int option_number;

   public PersonalBean(int option_img, String option_name, int option_number) {
      this.option_img = option_img;
      this.option_name = option_name;
      this.option_number = option_number;
   }

   public int getOption_img() {
      return option_img;
   }

   public void setOption_img(int option_img) {
      this.option_img = option_img;
   }

   public String getOption_name() {
      return option_name;
   }

   public void setOption_name(String option_name) {
      this.option_name = option_name;
   }

   public int getOption_number() {
      return option_number;
   }

   public void setOption_number(int option_number) {
      this.option_number = option_number;
   }
}
