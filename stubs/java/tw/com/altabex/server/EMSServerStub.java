/*
 * Stand-in for the EMS management server (a server that commands other
 * machines, so it is not rebuilt): an HTTP endpoint on this machine that
 * answers the client's ActionServlet calls from in-memory state and an
 * embedded database. Part of the server stand-in, see README.
 *
 * Transport: POST /EMSServer/ActionServlet, the body is one Java object
 * stream holding (String action name, String user, String client address,
 * HashMap request); the answer is one object stream holding the response
 * HashMap. A failure answers HTTP 500 with the message as text.
 */
package tw.com.altabex.server;

import java.io.*;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class EMSServerStub {

  public static final String ACTION_PREFIX = "tw.com.altabex.server.servlet.actions.";

  /** One handler per action name (the simple name after ACTION_PREFIX). */
  public interface Action {
    HashMap execute(HashMap request, String user, String address) throws Exception;
  }

  /** Receives what a simulated device reports (see trap). */
  public interface TrapListener {
    void trap(HashMap trap);
  }

  private final Map actions = new ConcurrentHashMap();
  private TrapListener trapListener;
  private HttpServer http;
  private int port;

  public void register(String name, Action action) {
    actions.put(name, action);
  }

  /** The handler registered under a name, or null. */
  public Action getAction(String name) {
    return (Action) actions.get(name);
  }

  public void setTrapListener(TrapListener listener) {
    trapListener = listener;
  }

  /**
   * A simulated device reports an event. Keys (all String): IP, COMMUNITY
   * (base read community), SLAVE ("-1" or the slave index), PORT ("0" for the
   * device), TYPE (e.g. "linkDown", "linkUp", "coldStart"), SEVERITY
   * ("Critical", "Major", "Minor", "Warning"; "Clear" clears), TEXT.
   */
  public void trap(HashMap trap) {
    if (trapListener != null) {
      trapListener.trap(trap);
    }
  }

  public HttpServer getHttpServer() {
    return http;
  }

  public int getPort() {
    return port;
  }

  public HashMap execute(String name, HashMap request, String user, String address) throws Exception {
    if (name.startsWith(ACTION_PREFIX)) {
      name = name.substring(ACTION_PREFIX.length());
    }
    Action action = (Action) actions.get(name);
    if (action == null) {
      throw new IllegalArgumentException("Unknown action " + name);
    }
    return action.execute(request == null ? new HashMap() : request, user, address);
  }

  public void start(int port) throws IOException {
    http = HttpServer.create(new InetSocketAddress(port), 50);
    this.port = http.getAddress().getPort();
    http.createContext("/EMSServer/ActionServlet", new HttpHandler() {
      public void handle(HttpExchange exchange) throws IOException {
        serve(exchange);
      }
    });
    http.setExecutor(Executors.newCachedThreadPool());
    http.start();
  }

  public void stop() {
    if (http != null) {
      http.stop(0);
    }
  }

  private void serve(HttpExchange exchange) throws IOException {
    Object response;
    try {
      ObjectInputStream in = new ObjectInputStream(exchange.getRequestBody());
      String name = (String) in.readObject();
      String user = (String) in.readObject();
      String address = (String) in.readObject();
      HashMap request = (HashMap) in.readObject();
      response = execute(name, request, user, address);
    }
    catch (Exception ex) {
      response = ex;
    }
    reply(exchange, response);
  }

  /**
   * Answers the object as one Java object stream, or HTTP 500 with the
   * message when it is an exception.
   */
  public static void reply(HttpExchange exchange, Object response) throws IOException {
    byte[] answer;
    int status = 200;
    try {
      if (response instanceof Exception) {
        throw (Exception) response;
      }
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      ObjectOutputStream out = new ObjectOutputStream(bytes);
      out.writeObject(response);
      out.close();
      answer = bytes.toByteArray();
    }
    catch (Exception ex) {
      ex.printStackTrace();
      status = 500;
      answer = String.valueOf(ex).getBytes("UTF-8");
    }
    exchange.sendResponseHeaders(status, answer.length);
    OutputStream out = exchange.getResponseBody();
    out.write(answer);
    out.close();
  }
}
