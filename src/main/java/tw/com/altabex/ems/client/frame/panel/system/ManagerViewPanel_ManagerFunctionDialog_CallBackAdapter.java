/*
 * Forwards dialog callbacks to ManagerViewPanel, which runs the delete or filter query based on
 * the command.
 */
package tw.com.altabex.ems.client.frame.panel.system;

import tw.com.altabex.framework.lisener.CallBackEvent;
import tw.com.altabex.framework.lisener.CallBackListener;

class ManagerViewPanel_ManagerFunctionDialog_CallBackAdapter implements CallBackListener {
   ManagerViewPanel adaptee;

   ManagerViewPanel_ManagerFunctionDialog_CallBackAdapter(ManagerViewPanel adaptee) {
      this.adaptee = adaptee;
   }

   public void callBackPerformed(CallBackEvent e) {
      this.adaptee.ManagerFunctionDialog_callBackPerformed(e);
   }
}
