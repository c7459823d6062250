/*
 * Builds an HTTP client for server actions: the locator checks the host and port and turns them
 * into a URL, and the HttpActionServlet it returns sends one serialized request per execute call
 * and reads back the response map. User and address set on the client stay in its fields and go
 * into every later request body. Any failure from connecting to reading the answer reaches the
 * caller as RemoteException.
 */
package tw.com.altabex.framework.client;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.HashMap;

import javax.xml.rpc.ServiceException;

/**
 * Locates the ActionServlet of a server: http://server:port/EMSServer/ActionServlet.
 * Each call is one POST whose body is a Java object stream of (action name, user,
 * client address, request map); the answer is an object stream of the response map.
 */
public class ActionServletServiceLocator {

  public static final String SERVLET_PATH = "/EMSServer/ActionServlet";
  /**
   * Both are in milliseconds: at most 5 seconds to connect, then up to two minutes waiting for
   * data from the server.
   */
  static final int CONNECT_TIMEOUT = 5000;
  static final int READ_TIMEOUT = 120000;

  private String server;
  private String port;

  public ActionServletServiceLocator(String server, String port) {
    this.server = server;
    this.port = port;
  }

  /**
   * The connection is made by each call, so a server that is down shows up as
   * RemoteException of execute.
   */
  public ActionServlet getActionServlet() throws ServiceException {
    try {
      // A null, empty or blank host fails here with MalformedURLException, which the first catch
      // wraps as ServiceException.
      if (server == null || server.trim().length() == 0) {
        throw new MalformedURLException("no server host");
      }
      // A port that is not a number makes Integer.parseInt throw, and a null port makes trim
      // throw; both are RuntimeExceptions and land in the second catch, so port "80a" gives "Bad
      // server port 80a".
      return new HttpActionServlet(new URL("http", server.trim(), Integer.parseInt(port.trim()), SERVLET_PATH));
    }
    catch (MalformedURLException ex) {
      throw new ServiceException(ex);
    }
    catch (RuntimeException ex) {
      throw new ServiceException("Bad server port " + port, ex);
    }
  }

  static class HttpActionServlet implements ActionServlet {
    private URL url;
    /**
     * Both stay null until set and are then written as null objects into each request body.
     */
    private String user = null;
    private String address = null;

    HttpActionServlet(URL url) {
      this.url = url;
    }

    public void setAddress(String address) {
      this.address = address;
    }

    public void setUser(String user) {
      this.user = user;
    }

    public HashMap execute(String action, HashMap request) throws RemoteException {
      try {
        // A new connection per call, so each execute is one separate request and nothing is kept
        // between calls.
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(CONNECT_TIMEOUT);
        connection.setReadTimeout(READ_TIMEOUT);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-java-serialized-object");
        // The four objects go in this fixed order, so the receiving side must read them in the
        // same order.
        ObjectOutputStream out = new ObjectOutputStream(connection.getOutputStream());
        out.writeObject(action);
        out.writeObject(user);
        out.writeObject(address);
        out.writeObject(request);
        // Closing flushes the object stream so the whole body is written before the response code
        // is asked for.
        out.close();
        // On any status other than 200 the error body becomes the message, or, when it is missing
        // or empty, a text such as "HTTP 500" followed by the status message.
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
          InputStream error = connection.getErrorStream();
          ByteArrayOutputStream text = new ByteArrayOutputStream();
          if (error != null) {
            error.transferTo(text);
            error.close();
          }
          throw new RemoteException(text.size() > 0 ? text.toString("UTF-8")
                                    : "HTTP " + connection.getResponseCode() + " " + connection.getResponseMessage());
        }
        ObjectInputStream in = new ObjectInputStream(connection.getInputStream());
        try {
          // An answer that is not a HashMap throws ClassCastException here, which the generic
          // catch below turns into RemoteException.
          return (HashMap) in.readObject();
        }
        finally {
          in.close();
        }
      }
      catch (RemoteException ex) {
        // Rethrown as it is so the HTTP error message built above is not wrapped a second time.
        throw ex;
      }
      catch (Exception ex) {
        // The message is the exception's class name with its own message, e.g. for a refused
        // connection or a timeout.
        throw new RemoteException(String.valueOf(ex), ex);
      }
    }
  }
}
