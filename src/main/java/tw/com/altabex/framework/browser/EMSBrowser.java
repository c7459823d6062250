/*
 * Each setURL() starts a daemon thread that downloads the whole page, takes a charset from the
 * Content-Type header and hands the bytes to show(), which builds an HTML document on the event
 * thread. A load counter read and changed under the panel's monitor tags each request, and show()
 * drops any result whose tag is no longer the latest, so only the newest request is displayed.
 * Clicked links load through the same path.
 */
package tw.com.altabex.framework.browser;

import java.awt.BorderLayout;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.Document;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

/**
 * Shows a device's web pages in a Swing HTML pane. Pages are fetched in the
 * background, so an unreachable device does not hold up the window.
 */
public class EMSBrowser extends JPanel {

  /** Host of the EMS server the device is managed from. */
  String serverHost;
  BorderLayout borderLayout1 = new BorderLayout();
  JEditorPane editorPane = new JEditorPane();
  JScrollPane scrollPane = new JScrollPane();
  HTMLEditorKit editorKit = new HTMLEditorKit();
  /** Counts the loads; a page that arrives after a later load or removeBrowser is dropped. */
  private int loads = 0;

  public EMSBrowser(String serverHost, String url) {
    this.serverHost = serverHost;
    try {
      jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
    setURL(url);
  }

  void jbInit() throws Exception {
    setLayout(borderLayout1);
    editorPane.setEditable(false);
    editorPane.setEditorKit(editorKit);
    editorPane.addHyperlinkListener(new HyperlinkListener() {
      public void hyperlinkUpdate(HyperlinkEvent e) {
        if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED && e.getURL() != null) {
          setURL(e.getURL().toString());
        }
      }
    });
    scrollPane.getViewport().add(editorPane);
    add(scrollPane, BorderLayout.CENTER);
  }

  /**
   * Loads and shows the page.
   */
  public void setURL(final String url) {
    final int load;
    synchronized (this) {
      // Tag of this request; a later setURL or removeBrowser raises loads so this result is
      // dropped.
      load = ++loads;
    }
    editorPane.setText("Loading " + url + " ...");
    Thread loader = new Thread("EMSBrowser " + url) {
      public void run() {
        String error = null;
        byte[] page = null;
        String charset = "ISO-8859-1";
        try {
          URLConnection connection = new URL(url).openConnection();
          // Bounds the connect at 5 seconds and each read at 30 seconds, so an unreachable device
          // ends the thread with an error text.
          connection.setConnectTimeout(5000);
          connection.setReadTimeout(30000);
          String type = connection.getContentType();
          if (type != null && type.toLowerCase().indexOf("charset=") >= 0) {
            // Takes the text after charset= up to the next ';', without quotes: text/html;
            // charset="UTF-8" gives UTF-8; with no charset ISO-8859-1 stays.
            charset = type.substring(type.toLowerCase().indexOf("charset=") + 8).split(";")[0].replace("\"", "").trim();
          }
          InputStream in = connection.getInputStream();
          ByteArrayOutputStream bytes = new ByteArrayOutputStream();
          in.transferTo(bytes);
          in.close();
          page = bytes.toByteArray();
        }
        catch (Exception ex) {
          error = "Can not open " + url + "\n" + ex;
        }
        show(load, url, page, charset, error);
      }
    };
    loader.setDaemon(true);
    loader.start();
  }

  private void show(final int load, final String url, final byte[] page, final String charset,
                    final String error) {
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        synchronized (EMSBrowser.this) {
          // Another load started or the browser was removed after this request, so its page is not
          // shown.
          if (load != loads) {
            return;
          }
        }
        HTMLDocument document = (HTMLDocument) editorKit.createDefaultDocument();
        try {
          if (error != null) {
            document.insertString(0, error, null);
          }
          else {
            // The base URL lets relative links and images resolve against the page's own address.
            document.setBase(new URL(url));
            document.putProperty(Document.StreamDescriptionProperty, new URL(url));
            // The bytes are already decoded with the header charset, so a charset meta tag in the
            // page must not make the kit restart reading.
            document.putProperty("IgnoreCharsetDirective", Boolean.TRUE);
            editorKit.read(new InputStreamReader(new ByteArrayInputStream(page), charset), document, 0);
          }
        }
        catch (Exception ex) {
          ex.printStackTrace();
        }
        editorPane.setDocument(document);
        editorPane.setCaretPosition(0);
      }
    });
  }

  /**
   * Drops the page and any load still running (the device frame is closing).
   */
  public void removeBrowser() {
    synchronized (this) {
      loads++;
    }
    // A fresh empty document clears the pane; any page still loading is dropped by the raised
    // counter.
    editorPane.setDocument(editorKit.createDefaultDocument());
  }
}
