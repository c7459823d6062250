/*
 * Worker that runs the panel's port refresh once or, with the poll box ticked, repeats it every N
 * seconds, read from the text field at start, until interrupted or stopped.
 */
package tw.com.altabex.ems.client.frame.panel.device.V3600;

import tw.com.altabex.framework.util.StringUtil;

class DeviceSummaryPanel_SummaryThread
    extends Thread {
  DeviceSummaryPanel adaptee;

  DeviceSummaryPanel_SummaryThread(DeviceSummaryPanel adaptee) {
    this.adaptee = adaptee;
  }

  public void run() {
    if (adaptee.jCheckBox1.isSelected()) {
      int repeatTime = StringUtil.parseInt(adaptee.jTextField1.getText());
      while (!Thread.interrupted() && !adaptee.summaryReadStop) {
        adaptee.updateSummary();
        try {
          sleep(repeatTime * 1000);
        }
        catch (InterruptedException ex) {
          // Restores the interrupt status that sleep cleared, so the loop test then ends polling.
          Thread.currentThread().interrupt();
        }
      }
    }
    else {
      adaptee.updateSummary();
    }
  }
}
