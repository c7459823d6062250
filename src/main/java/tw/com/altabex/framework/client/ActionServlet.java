package tw.com.altabex.framework.client;

import java.rmi.RemoteException;
import java.util.HashMap;

/**
 * Client of the server's ActionServlet: runs a server action with a request map
 * and returns its response map.
 */
public interface ActionServlet {

  /**
   * @param action full class name of the server action
   * @param request request parameters
   * @return response parameters
   */
  public HashMap execute(String action, HashMap request) throws RemoteException;

  /** Client address sent with every later call. */
  public void setAddress(String address);

  /** Login user sent with every later call. */
  public void setUser(String user);
}
