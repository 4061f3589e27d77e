/*
 * Mutable record of one withdrawal, with its number, status, amount and date all kept as strings,
 * so no parsing or formatting happens here.
 */
package www.school.personal.bean;

public class WithdrawRecordBean {

   private String withdrawNumber;
   private String withdrawStatus;
   private String withdrawMoney;
   private String withdrawDate;

   /**
    * All four parameters are Strings, so the compiler cannot catch swapped arguments; the order is
    * number, status, money, date.
    */
   public WithdrawRecordBean(String withdrawNumber,String withdrawStatus, String withdrawMoney, String withdrawDate) {
      this.withdrawNumber = withdrawNumber;
      this.withdrawStatus = withdrawStatus;
      this.withdrawMoney = withdrawMoney;
      this.withdrawDate = withdrawDate;
   }

   public String getWithdrawNumber() {
      return withdrawNumber;
   }

   public void setWithdrawNumber(String withdrawNumber) {
      this.withdrawNumber = withdrawNumber;
   }

   public String getWithdrawStatus() {
      return withdrawStatus;
   }

   public void setWithdrawStatus(String withdrawStatus) {
      this.withdrawStatus = withdrawStatus;
   }

   public String getWithdrawMoney() {
      return withdrawMoney;
   }

   public void setWithdrawMoney(String withdrawMoney) {
      this.withdrawMoney = withdrawMoney;
   }

   public String getWithdrawDate() {
      return withdrawDate;
   }

   public void setWithdrawDate(String withdrawDate) {
      this.withdrawDate = withdrawDate;
   }
}
