package tw.com.altabex.ems.client.ftp.swing;

//+----------------------------
//| JLocalEventQueue
//+----------------------------

final class JLocalEventQueue extends JCoEventQueue{
}
