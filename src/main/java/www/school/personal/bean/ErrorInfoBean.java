/*
 * Mutable holder for an int icon, an error name and an int errorWhich, all set by the constructor
 * and replaceable through setters; nothing is validated, so a null name is stored as given.
 */
package www.school.personal.bean;

public class ErrorInfoBean {

   private String errorName;
   private int icon;
   private int errorWhich;

   public ErrorInfoBean(int icon, String errorName, int errorWhich) {
      this.icon = icon;
      this.errorName = errorName;
      this.errorWhich = errorWhich;
   }

   public int getErrorWhich() {
      return errorWhich;
   }

   public void setErrorWhich(int errorWhich) {
      this.errorWhich = errorWhich;
   }

   public int getIcon() {
      return icon;
   }

   public void setIcon(int icon) {
      this.icon = icon;
   }

   public String getErrorName() {
      return errorName;
   }

   public void setErrorName(String errorName) {
      this.errorName = errorName;
   }
}
