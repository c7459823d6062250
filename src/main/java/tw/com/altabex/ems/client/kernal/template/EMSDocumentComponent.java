/*
 * Wraps a component as a document that keeps an entry in the main frame's Windows menu and tells
 * its own CallBackListeners about its life cycle. init creates a radio menu item with the document
 * title and registers an adapter that passes the opened, closing and closed events back to this
 * object. Opening adds the item to the Windows menu and its button group and fires
 * FRAME_ACTIVATED. Closing takes the item out and fires FRAME_CLOSING. Closed first drops the
 * component's client data in GlobalDataManager, then fires FRAME_CLOSED and clears all listeners.
 * Choosing the item brings the document forward.
 */
package tw.com.altabex.ems.client.kernal.template;

import com.jidesoft.document.DocumentComponent;
import com.jidesoft.document.DocumentComponentAdapter;
import com.jidesoft.document.DocumentComponentEvent;
import com.jidesoft.document.DocumentPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.event.EventListenerList;

import tw.com.altabex.ems.client.EMSMainFrame;
import tw.com.altabex.ems.client.kernal.GlobalDataManager;
import tw.com.altabex.framework.lisener.CallBackEvent;
import tw.com.altabex.framework.lisener.CallBackListener;
import tw.com.altabex.framework.util.EMSClientUtil;

public class EMSDocumentComponent extends DocumentComponent{

 /**
  * Cache of the CallBackListener Class object, filled on first use through class$ and used as the
  * key for every entry in listenerList.
  */
 static Class class$tw$com$altabex$framework$lisener$CallBackListener;
 /**
  * Holds listeners as class and listener pairs; being transient, it is not kept if the component
  * is serialized.
  */
 protected transient EventListenerList listenerList = new EventListenerList();

 JMenuItem menuItem = null;

 public EMSDocumentComponent(JComponent component, String key, String title) {
    super(component, key, title);
    init();
 }

 public synchronized void addCallBackListener(CallBackListener l) {
   listenerList.add(class$tw$com$altabex$framework$lisener$CallBackListener == null ? (class$tw$com$altabex$framework$lisener$CallBackListener = class$(
       "tw.com.altabex.framework.lisener.CallBackListener")) : class$tw$com$altabex$framework$lisener$CallBackListener, l);
 }
 /**
  * Loads a class by name, turning ClassNotFoundException into NoClassDefFoundError.
  */
 static Class class$(String str) {
     try {
         return Class.forName(str);
     } catch(ClassNotFoundException classnotfoundexception) {
         throw new NoClassDefFoundError(classnotfoundexception.getMessage());
     }
 }

 public void documentComponentClosed(DocumentComponentEvent e) {
    CallBackEvent event = new CallBackEvent(this, "FRAME_CLOSED");
    fireCallBackChanged(event);
    // Listeners are removed only after FRAME_CLOSED has been delivered, so each one still hears
    // the close.
    EMSClientUtil.removeAllListener(listenerList);
 }

 public void documentComponentClosing(DocumentComponentEvent e) {
     // The menu item leaves the Windows menu and its group before listeners get FRAME_CLOSING.
     EMSMainFrame.getInstance().getWindowsMenu().remove(menuItem);
     EMSMainFrame.getInstance().getWindowsGroup().remove(menuItem);
     CallBackEvent event = new CallBackEvent(this, "FRAME_CLOSING");
     fireCallBackChanged(event);
 }

 public void documentComponentOpened(DocumentComponentEvent e) {
    EMSMainFrame.getInstance().setWindowsMenu(menuItem);
    EMSMainFrame.getInstance().getWindowsGroup().add(menuItem);
    CallBackEvent event = new CallBackEvent(this, "FRAME_ACTIVATED");
    fireCallBackChanged(event);
 }

 public void fireCallBackChanged(CallBackEvent e) {
     Object listenerList[] = this.listenerList.getListenerList();
     // The flat array alternates class and listener, so the loop steps by two from the end and
     // calls the newest listener first. For example, with A then B added, the array is [C, A, C,
     // B], and B is called at index 2 before A at index 0.
     for(int i = listenerList.length - 2; i >= 0; i -= 2)
         if(listenerList[i] == (class$tw$com$altabex$framework$lisener$CallBackListener == null ? (class$tw$com$altabex$framework$lisener$CallBackListener = class$("tw.com.altabex.framework.lisener.CallBackListener")) : class$tw$com$altabex$framework$lisener$CallBackListener))
             ((CallBackListener)listenerList[i + 1]).callBackPerformed(e);

 }

 public void init() {
    menuItem = new JRadioButtonMenuItem(getTitle());
    // The adapter receives the document events and calls back into this object, so the opened,
    // closing and closed methods above run at those points.
    this.addDocumentComponentListener(new EMSDocumentComponentAdapter(this, this));
    menuItem.addActionListener(new EMSDocumentComponent_menuItem_actionAdapter(this));

 }
 void menuItem_actionPerformed(ActionEvent e) {
   EMSMainFrame.getInstance().setSelectedMainPanel();
   // Picking the menu item shows the main tab whose pane holds this document and makes it active
   // there. The pane is found by the document itself, for an alarm view may share a device's name.
   DocumentPane pane = (DocumentPane) SwingUtilities.getAncestorOfClass(DocumentPane.class, getComponent());
   EMSMainFrame.getInstance().getMainPanel().setSelectedTab(pane);
   pane.setActiveDocument(getName());
 }

 public synchronized void removeCallBackListener(CallBackListener l) {
     listenerList.remove(class$tw$com$altabex$framework$lisener$CallBackListener == null ? (class$tw$com$altabex$framework$lisener$CallBackListener = class$(
         "tw.com.altabex.framework.lisener.CallBackListener")) : class$tw$com$altabex$framework$lisener$CallBackListener, l);
 }

 /**
  * Static, so it reaches the document only through adaptee. On close it removes the component's
  * client data before delegating, so FRAME_CLOSED listeners run after that data is gone.
  */
 static class EMSDocumentComponentAdapter extends DocumentComponentAdapter {
   EMSDocumentComponent adaptee;
   private final EMSDocumentComponent owner;

   EMSDocumentComponentAdapter(EMSDocumentComponent owner, EMSDocumentComponent adaptee) {
     this.owner = owner;
     this.adaptee = adaptee;
   }

   public void documentComponentClosed(DocumentComponentEvent e) {
     GlobalDataManager.getInstance().removeClientData(adaptee.
         getComponent());
     adaptee.documentComponentClosed(e);
   }

   public void documentComponentClosing(DocumentComponentEvent e) {
     adaptee.documentComponentClosing(e);
   }

   public void documentComponentOpened(DocumentComponentEvent e) {
     adaptee.documentComponentOpened(e);
   }

 }

 class EMSDocumentComponent_menuItem_actionAdapter implements ActionListener {
   EMSDocumentComponent adaptee;

   EMSDocumentComponent_menuItem_actionAdapter(EMSDocumentComponent adaptee) {
     this.adaptee = adaptee;
   }

   public void actionPerformed(ActionEvent e) {
     adaptee.menuItem_actionPerformed(e);
   }
 }

}
